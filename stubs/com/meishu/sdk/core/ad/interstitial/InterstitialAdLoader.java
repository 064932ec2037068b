// Stand-in for the ad network's interstitial loader.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class InterstitialAdLoader extends AdLoader<InterstitialAd> {
    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected InterstitialAd make() {
        // Made locally; the real SDK fetches ads.
        return new InterstitialAd(listener);
    }
}
