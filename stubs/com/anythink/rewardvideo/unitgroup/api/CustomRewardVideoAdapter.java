// Stand-in for the mediation SDK's reward video adapter base: the host asks isAdReady(), calls
// show() and hears the video's events through mImpressionListener.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.CustomAdapter;

public abstract class CustomRewardVideoAdapter extends CustomAdapter {
    public ImpressionListener mImpressionListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public interface ImpressionListener {
        void onRewardedVideoAdPlayClicked();

        void onRewardedVideoAdPlayStart();

        void onRewardedVideoAdPlayEnd();

        void onRewardedVideoAdClosed();

        void onReward();

        void onRewardedVideoAdPlayFailed(String code, String message);
    }
}
