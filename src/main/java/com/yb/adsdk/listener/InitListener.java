package com.yb.adsdk.listener;

/**
 * The game's three init steps, in order: analytics, then the ad setup once the remote config is in, then the end.
 */
public interface InitListener {
    void OnInitAnalytics();

    void OnLoadedRemoteConfig();

    void OnInitEnd();
}
