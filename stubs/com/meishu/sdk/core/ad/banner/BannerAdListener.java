// Stand-in for the ad network's banner listener.
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.loader.AdListener;

public interface BannerAdListener extends AdListener<IBannerAd> {
}
