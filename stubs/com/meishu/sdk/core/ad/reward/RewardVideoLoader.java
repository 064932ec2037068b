// Stand-in for the ad network's reward video loader.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class RewardVideoLoader extends AdLoader<RewardVideoAd> {
    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected RewardVideoAd make() {
        // Made locally; the real SDK fetches videos.
        return new RewardVideoAd(listener);
    }
}
