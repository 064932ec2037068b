// Stand-in for the mediation SDK's common part of its network adapters: the load listener the
// host sets and the methods the host calls on every adapter.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class CustomAdapter {
    public LoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public interface LoadListener {
        void onAdCacheLoaded();

        void onAdLoadError(String code, String message);
    }
}
