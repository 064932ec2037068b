// Stand-in for the ad network's splash loader; its load is done at once, so the timeout is unused.
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class SplashAdLoader extends AdLoader<ISplashAd> {
    public SplashAdLoader(Activity activity, String posId, SplashAdListener listener, int timeout) {
        super(activity, posId, listener);
    }

    @Override
    protected ISplashAd make() {
        return new ISplashAd(listener);
    }

    public void loadAdOnly() {
        loadAd();
    }
}
