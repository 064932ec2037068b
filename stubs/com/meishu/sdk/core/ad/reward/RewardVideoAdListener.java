// Stand-in for the ad network's reward video listener.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdListener;

import java.util.Map;

public interface RewardVideoAdListener extends AdListener<RewardVideoAd> {
    void onReward(Map<String, Object> extra);

    void onVideoCached();
}
