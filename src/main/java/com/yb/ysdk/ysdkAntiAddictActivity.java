/*
 * Displays the anti-addiction notice text in a single TextView built in code, with no layout file.
 */
package com.yb.ysdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yb.adsdk.R;

/**
 * Shows the anti-addiction notice.
 */
public class ysdkAntiAddictActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setText(R.string.anti_addict_notice);
        setContentView(notice);
    }
}
