// Stand-in for the ad network's loaded full-screen video ad: shown, it reports its exposure, plays
// to its end and closes.
package com.meishu.sdk.core.ad.fullscreenvideo;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

public class IFullScreenVideoAd extends BaseAd {
    IFullScreenVideoAd(AdListener<?> listener) {
        super(listener);
    }

    @Override
    public void showAd() {
        super.showAd();
        listener.onAdClosed();
    }
}
