// Stand-in for the ad network's ad listeners, the part they share; T is what a load hands over.
package com.meishu.sdk.core.loader;

public interface AdListener<T> {
    void onAdReady(T ad);

    void onAdLoaded(T ad);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);
}
