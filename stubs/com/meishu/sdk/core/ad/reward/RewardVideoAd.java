// Stand-in for the ad network's loaded reward video ad.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.BaseAd;

public class RewardVideoAd extends BaseAd {
    RewardVideoAd(AdListener<?> listener) {
        super(listener);
    }
}
