// Stand-in for the ad network's ad loaders, the part they share: a load without a position id
// fails, otherwise it makes the ad and hands it to onAdReady, then onAdLoaded.
package com.meishu.sdk.core.loader;

import android.app.Activity;

public abstract class AdLoader<T> {
    protected final Activity activity;
    protected final AdListener<T> listener;
    private final String posId;

    protected AdLoader(Activity activity, String posId, AdListener<T> listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    protected abstract T make();

    public void loadAd() {
        if (posId == null || posId.isEmpty()) {
            listener.onAdError();
            return;
        }
        T ad = make();
        listener.onAdReady(ad);
        listener.onAdLoaded(ad);
    }

    public void destroy() {
        // the loader holds nothing to release
    }
}
