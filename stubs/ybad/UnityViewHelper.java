// Stand-in for the Unity player's view set-up: setup(...) is recorded.
package ybad;

import android.app.Activity;

import com.yb.adsdk.polybridge.SDKBridge;

public class UnityViewHelper {
    public static void setup(Activity activity) {
        SDKBridge.record("UnityViewHelper.setup", activity);
    }
}
