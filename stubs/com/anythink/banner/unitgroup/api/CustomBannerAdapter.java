// Stand-in for the mediation SDK's banner adapter base: the host shows getBannerView() and hears
// the banner's events through mImpressionEventListener.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.CustomAdapter;

public abstract class CustomBannerAdapter extends CustomAdapter {
    public ImpressionListener mImpressionEventListener;

    public abstract View getBannerView();

    public interface ImpressionListener {
        void onBannerAdClicked();

        void onBannerAdShow();

        void onBannerAdClose();
    }
}
