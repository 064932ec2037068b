// Stand-in for the mediation SDK's interstitial adapter base: the host asks isAdReady(), calls
// show() and hears the ad's events through mImpressListener.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.CustomAdapter;

public abstract class CustomInterstitialAdapter extends CustomAdapter {
    public ImpressionListener mImpressListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public interface ImpressionListener {
        void onInterstitialAdClicked();

        void onInterstitialAdShow();

        void onInterstitialAdClose();

        void onInterstitialAdVideoError(String code, String message);
    }
}
