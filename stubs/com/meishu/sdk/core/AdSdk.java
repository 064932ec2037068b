// Stand-in for the ad network's SDK set-up call; it records the call in SDKBridge.calls.
package com.meishu.sdk.core;

import android.content.Context;

import com.yb.adsdk.polybridge.SDKBridge;

public class AdSdk {
    public static void init(Context context, String appId) {
        SDKBridge.record("AdSdk.init", context, appId);
    }
}
