package ybad;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yb.adsdk.polybridge.SDKBridge;

public class PackageInfoHelper {
    /** The package's PackageInfo, or null when the package is unknown. */
    public static PackageInfo forPackage(String packageName) {
        try {
            return SDKBridge.getActivity().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
