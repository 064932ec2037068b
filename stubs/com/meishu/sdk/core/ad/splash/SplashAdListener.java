// Stand-in for the ad network's splash listener.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdListener;

public interface SplashAdListener extends AdListener<ISplashAd> {
    void onAdTimeOver(ISplashAd ad);

    void onAdSkip(ISplashAd ad);

    void onAdTick(long millisUntilFinished);

    void onAdPresent(ISplashAd ad);
}
