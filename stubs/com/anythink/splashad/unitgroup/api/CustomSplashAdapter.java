// Stand-in for the mediation SDK's splash adapter base: the host asks isAdReady(), calls show()
// and hears the splash's events through mImpressionListener.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.CustomAdapter;

public abstract class CustomSplashAdapter extends CustomAdapter {
    public ImpressionListener mImpressionListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);

    public interface ImpressionListener {
        void onSplashAdClicked();

        void onSplashAdShow();

        void onSplashAdDismiss(int reason);
    }
}
