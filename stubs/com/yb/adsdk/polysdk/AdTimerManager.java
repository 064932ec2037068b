// Stand-in for the timed ad delivery service: start() is recorded.
package com.yb.adsdk.polysdk;

import com.yb.adsdk.polybridge.SDKBridge;

public class AdTimerManager {
    public static void start() {
        SDKBridge.record("AdTimerManager.start");
    }
}
