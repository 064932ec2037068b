// Stand-in for the ad network's listener of native ad lists.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdListener;

import java.util.List;

public interface RecyclerAdListener extends AdListener<List<RecyclerAdData>> {
}
