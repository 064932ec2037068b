package com.yb.adsdk.push;

/**
 * Push settings handed to the analytics layer through SDKBridge.setPushConfig.
 */
public class UMPushConfig {
    public String appId;
    public String appKey;

    public UMPushConfig setXiaomiPushConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        return this;
    }
}
