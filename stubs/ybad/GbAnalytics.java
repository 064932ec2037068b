// Stand-in for the ad layer's analytics service: init() is recorded.
package ybad;

import com.yb.adsdk.polybridge.SDKBridge;

public class GbAnalytics {
    public static void init() {
        SDKBridge.record("GbAnalytics.init");
    }
}
