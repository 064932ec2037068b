// Stand-in for the ad network's loaded splash ad: shown into a container, it adds a plain view to
// it and counts down; 5 seconds later, on the main looper, it takes the view out and times over.
package com.meishu.sdk.core.ad.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

public class ISplashAd extends BaseAd {
    private static final long COUNTDOWN_MILLIS = 5000;

    ISplashAd(AdListener<?> listener) {
        super(listener);
    }

    public void showAd(ViewGroup container) {
        View view = makeView(container.getContext());
        container.addView(view);
        showAd();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(view);
            ((SplashAdListener) listener).onAdTimeOver(this);
        }, COUNTDOWN_MILLIS);
    }
}
