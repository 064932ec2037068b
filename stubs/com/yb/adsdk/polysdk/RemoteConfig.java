// Stand-in for the remote parameters server: the parameters keep their defaults; initConfig() is recorded.
package com.yb.adsdk.polysdk;

import com.yb.adsdk.polybridge.SDKBridge;

public class RemoteConfig {
    public static boolean WJ_ENABLE = true;
    public static String NAK = "";

    public static void initConfig() {
        SDKBridge.record("RemoteConfig.initConfig");
    }

    public static String dumpParam() {
        return "WJ_ENABLE=" + WJ_ENABLE + ", NAK=" + NAK;
    }
}
