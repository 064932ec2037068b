package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.yb.adsdk.R;

public class PrivacyEnter {
    /** On the app's first launch, shows the privacy notice with one button that closes it. */
    public static void init(Activity activity) {
        if (InitManager.isFirstBlood()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.privacy_notice)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
