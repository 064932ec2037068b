// Stand-in for the ad network's click listener of a native ad bound to views.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.InteractionListener;

public interface RecylcerAdInteractionListener extends InteractionListener {
}
