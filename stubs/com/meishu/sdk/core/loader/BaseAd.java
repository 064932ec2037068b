// Stand-in for the ad network's loaded ads, the part they share: showing one reports its
// exposure to the listener it was loaded with; a click on its view reports the click.
package com.meishu.sdk.core.loader;

import android.content.Context;
import android.view.View;

public class BaseAd {
    protected final AdListener<?> listener;
    private InteractionListener interactionListener;

    protected BaseAd(AdListener<?> listener) {
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void showAd() {
        listener.onAdExposure();
    }

    protected View makeView(Context context) {
        View view = new View(context);
        view.setOnClickListener(v -> interactionListener.onAdClicked());
        return view;
    }
}
