// Stand-in for the ad network's interstitial listener.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdListener;

public interface InterstitialAdListener extends AdListener<InterstitialAd> {
}
