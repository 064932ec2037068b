// Stand-in for the ad network's loaded banner: a plain view that reports its exposure once it is
// attached to a window.
package com.meishu.sdk.core.ad.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

public class IBannerAd extends BaseAd {
    private final View adView;

    IBannerAd(Context context, AdListener<?> listener) {
        super(listener);
        adView = makeView(context);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showAd();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setCloseButtonVisible(boolean visible) {
        // the plain view has no close button
    }

    public void setWidthAndHeight(int width, int height) {
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public View getAdView() {
        return adView;
    }
}
