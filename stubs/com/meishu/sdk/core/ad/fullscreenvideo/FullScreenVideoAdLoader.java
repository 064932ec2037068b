// Stand-in for the ad network's full-screen video loader.
package com.meishu.sdk.core.ad.fullscreenvideo;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class FullScreenVideoAdLoader extends AdLoader<IFullScreenVideoAd> {
    public FullScreenVideoAdLoader(Activity activity, String posId, FullScreenVideoAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected IFullScreenVideoAd make() {
        // Made locally; the real SDK fetches the video.
        return new IFullScreenVideoAd(listener);
    }
}
