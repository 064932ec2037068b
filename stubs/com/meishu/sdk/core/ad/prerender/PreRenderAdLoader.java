// Stand-in for the ad network's pre-rendered native ad loader; a load hands over a one-item list.
package com.meishu.sdk.core.ad.prerender;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.loader.AdLoader;

import java.util.Collections;
import java.util.List;

public class PreRenderAdLoader extends AdLoader<List<RecyclerAdData>> {
    public PreRenderAdLoader(Activity activity, String posId, RecyclerAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    protected List<RecyclerAdData> make() {
        return Collections.singletonList(new RecyclerAdData(listener));
    }
}
