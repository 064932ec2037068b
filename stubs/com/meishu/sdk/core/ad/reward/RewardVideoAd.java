// Stand-in for the ad network's loaded reward video ad: shown, it reports its exposure, plays to
// its end, rewards the player with no extras and closes.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

import java.util.HashMap;

public class RewardVideoAd extends BaseAd {
    RewardVideoAd(AdListener<?> listener) {
        super(listener);
    }

    @Override
    public void showAd() {
        super.showAd();
        ((RewardVideoAdListener) listener).onReward(new HashMap<>());
        listener.onAdClosed();
    }
}
