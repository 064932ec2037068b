// Stand-in for the ad network's full-screen video listener.
package com.meishu.sdk.core.ad.fullscreenvideo;

import com.meishu.sdk.core.loader.AdListener;

public interface FullScreenVideoAdListener extends AdListener<IFullScreenVideoAd> {
}
