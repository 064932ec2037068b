// Stand-in for the ad network's loaded splash ad: shown into a container, it adds a plain view to it.
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

public class ISplashAd extends BaseAd {
    ISplashAd(AdListener<?> listener) {
        super(listener);
    }

    public void showAd(ViewGroup container) {
        container.addView(makeView(container.getContext()));
        showAd();
    }
}
