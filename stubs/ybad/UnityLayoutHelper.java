// Stand-in for the Unity player's layout set-up: apply(...) is recorded.
package ybad;

import android.app.Activity;

import com.yb.adsdk.polybridge.SDKBridge;

public class UnityLayoutHelper {
    public static void apply(Activity activity) {
        SDKBridge.record("UnityLayoutHelper.apply", activity);
    }
}
