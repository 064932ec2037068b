// Stand-in for the ad network's native ad data: bound to views, it reports its exposure, and a
// click on any click view reports the click.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

import java.util.List;

public class RecyclerAdData extends BaseAd {
    public RecyclerAdData(AdListener<?> listener) {
        super(listener);
    }

    public int getAdPatternType() {
        return 0; // a plain ad of no particular pattern
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        showAd();
    }
}
