// Stand-in for the iQiyi conversion tracking service: its calls are recorded.
package com.iqiyi.qilin.trans;

import android.content.Context;

import com.yb.adsdk.polybridge.SDKBridge;

public class QiLinTrans {
    public static void init(Context context, String appId, String channelId, String oaid) {
        SDKBridge.record("QiLinTrans.init", context, appId, channelId, oaid);
    }

    public static void uploadTrans(String action) {
        SDKBridge.record("QiLinTrans.uploadTrans", action);
    }
}
