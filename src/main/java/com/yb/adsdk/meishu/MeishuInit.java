/*
 * Keeps one shared instance that initializes the Meishu SDK at most once, using the appId from
 * local extras, and reports success to every caller.
 */
package com.yb.adsdk.meishu;

import android.content.Context;

import com.anythink.core.api.MediationInitCallback;
import com.meishu.sdk.core.AdSdk;

import java.util.Map;

/**
 * Sets up the Meishu SDK once, on the first adapter's load.
 */
public class MeishuInit {
    private static final MeishuInit instance = new MeishuInit();
    /**
     * Set only after AdSdk.init returns, so an init that throws leaves it false and the next call
     * tries again.
     */
    private boolean inited = false;

    public static MeishuInit getInstance() {
        return instance;
    }

    /**
     * Later calls skip AdSdk.init whatever appId they pass, but still get onSuccess.
     */
    public void initSDK(Context context, Map<String, Object> localExtras, MediationInitCallback callback) {
        if (!inited) {
            // The "appId" value is cast to String, so a value of any other type throws
            // ClassCastException.
            AdSdk.init(context, (String) localExtras.get("appId"));
            inited = true;
        }
        callback.onSuccess();
    }

    public String getNetworkName() {
        return "Meishu";
    }
}
