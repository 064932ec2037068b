/*
 * Receives login and anti-addiction callbacks: logins are only logged, and anti-addiction messages
 * appear as long toasts on the current activity.
 */
package ybad;

import com.tencent.ysdk.api.AntiAddictListener;
import com.tencent.ysdk.api.UserListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

public class YSDKListener implements UserListener, AntiAddictListener {
    @Override
    public void onLogin(boolean success) {
        LogUtil.d("YSDK login: " + success);
    }

    @Override
    public void onAntiAddictMessage(String message) {
        LogUtil.exShowToast(SDKBridge.getActivity(), message);
    }
}
