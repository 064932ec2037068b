// Stand-in for the ad layer's splash ad flow: show(...) is recorded.
package ybad;

import android.app.Activity;

import com.yb.adsdk.polybridge.SDKBridge;

public class SplashLauncher {
    public static void show(Activity activity, boolean first) {
        SDKBridge.record("SplashLauncher.show", activity, first);
    }
}
