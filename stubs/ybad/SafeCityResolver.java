// Stand-in for the ad layer's city lookup: calls are recorded; every city counts as safe.
package ybad;

import android.app.Activity;

import com.yb.adsdk.polybridge.SDKBridge;

public class SafeCityResolver {
    public static void preload(Activity activity, int timeout) {
        SDKBridge.record("SafeCityResolver.preload", activity, timeout);
    }

    public static boolean resolve(Activity activity) {
        SDKBridge.record("SafeCityResolver.resolve", activity);
        return true;
    }
}
