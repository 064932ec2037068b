// Stand-in for the ad network's click listener of a loaded ad.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
