// Stand-in for the YSDK sign-in and anti-addiction service: calls are recorded, the listeners kept,
// and a login answers the user listener with success.
package com.tencent.ysdk.api;

import com.tencent.ysdk.framework.common.ePlatform;
import com.yb.adsdk.polybridge.SDKBridge;

public class YSDKApi {
    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;

    public static void init(boolean debug) {
        SDKBridge.record("YSDKApi.init", debug);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
        SDKBridge.record("YSDKApi.setUserListener", listener.getClass().getSimpleName());
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
        SDKBridge.record("YSDKApi.setAntiAddictListener", listener.getClass().getSimpleName());
    }

    public static void login(ePlatform platform) {
        SDKBridge.record("YSDKApi.login", platform);
        userListener.onLogin(true);
    }
}
