// Stand-in for the ad network's banner loader.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class BannerAdLoader extends AdLoader<IBannerAd> {
    public BannerAdLoader(Activity activity, String posId, BannerAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected IBannerAd make() {
        // Made locally; the real SDK fetches ads.
        return new IBannerAd(activity, listener);
    }
}
