// Stand-in for the WJ ad layer's on/off switch: keeps the flag it is given and records the call.
package com.yb.adsdk.polybridge;

public class WJADSBridge {
    private static boolean enable = true;

    public static void setEnable(boolean enable) {
        WJADSBridge.enable = enable;
        SDKBridge.record("WJADSBridge.setEnable", enable);
    }
}
