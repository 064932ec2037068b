// Stand-in for the ad network's loaded interstitial ad: shown, it reports its exposure, plays to
// its end and closes.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

public class InterstitialAd extends BaseAd {
    InterstitialAd(AdListener<?> listener) {
        super(listener);
    }

    @Override
    public void showAd() {
        super.showAd();
        listener.onAdClosed();
    }
}
