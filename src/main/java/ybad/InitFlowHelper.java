package ybad;

import android.app.Activity;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.process.InitType;

/**
 * Runs the steps of the init screen; when the running step proceeds, the init activity ends with RESULT_OK.
 */
public class InitFlowHelper {
    private static InitType step;

    public static void execute(InitType type) {
        step = type;
        if (type == InitType.PermissionChecker) {
            InitUtils.startPermissionChecker();
        }
    }

    public static void proceed() {
        if (step == null) {
            return;
        }
        step = null;
        Activity activity = SDKBridge.getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
