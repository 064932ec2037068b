package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;

import ybad.InitFlowHelper;

/**
 * The init screen: runs the init flow and ends with RESULT_OK once the flow is through.
 */
public class ExcuteInitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKBridge.setActivity(this);
        InitUtils.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InitFlowHelper.proceed();
    }
}
