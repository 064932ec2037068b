// Stand-in for the device id service: getOaid(...) is recorded and answers with the device's ANDROID_ID.
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.yb.adsdk.polybridge.SDKBridge;

public class UMConfigure {
    public static void getOaid(Context context, OnGetOaidListener listener) {
        SDKBridge.record("UMConfigure.getOaid", context);
        listener.onGetOaid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
