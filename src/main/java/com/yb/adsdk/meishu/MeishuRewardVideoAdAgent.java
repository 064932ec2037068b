/*
 * Adapts a rewarded-video placement for the mediation layer. loadCustomNetworkAd starts SDK init
 * and a RewardVideoLoader on the bridge activity. The listener then stores the ready ad, marks it
 * ready and hooks its click callback. It translates load, exposure, close, reward and error
 * callbacks into the base class's load and impression listener calls. show() plays the stored ad,
 * so it depends on onAdReady having run first.
 */
package com.yb.adsdk.meishu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.Map;

public class MeishuRewardVideoAdAgent extends CustomRewardVideoAdapter {
    public RewardVideoAd ad;
    public RewardVideoLoader rewardVideoLoader;
    public String posId;
    /**
     * Set only in onAdReady and never reset here, so once one ad is ready, isAdReady() keeps
     * returning true.
     */
    public boolean isReady = false;

    RewardVideoAdListener listener = new RewardVideoAdListener() {
        @Override
        public void onAdReady(RewardVideoAd _rewardVideoAd) {
            isReady = true;
            ad = _rewardVideoAd;

            ad.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }
                }
            });
        }

        @Override
        public void onAdLoaded(RewardVideoAd _rewardVideoAd) {
            // Cache-loaded comes from onAdLoaded, a separate callback from the one that sets
            // isReady.
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdExposure() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onAdClosed() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            // Each reward callback is reported as two events in order: play end first, then the
            // reward itself.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onAdError() {
            // One error goes to both listeners, so the same failure can appear as a load error and
            // as a play failure, each with an empty code and message.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "");
            }
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "");
            }
        }

        @Override
        public void onAdPlatformError(AdPlatformError adPlatformError) {

        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onAdRenderFail(String s, int i) {

        }
    };

    /**
     * Writes to the Android log only when LogUtil reports logging enabled.
     */
    private void log(String tag, String msg) {
        if (LogUtil.isLogEnable()) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        MeishuInit.getInstance().initSDK(context, localExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
        posId = (String) localExtras.get("posId");
        // posId is read from localExtras without a check, so a missing key passes null to the
        // loader.
        rewardVideoLoader = new RewardVideoLoader(SDKBridge.getActivity(), posId, listener);
        rewardVideoLoader.loadAd();
    }

    @Override
    public void destory() {
        if (rewardVideoLoader != null) rewardVideoLoader.destroy();
    }

    @Override
    public String getNetworkName() {
        return MeishuInit.getInstance().getNetworkName();
    }

    @Override
    public void show(Activity activity) {
        // The activity argument is not used; the ad stored by onAdReady must exist, so call this
        // only after isAdReady() returns true.
        ad.showAd();
    }


    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
    }

    @Override
    public boolean isAdReady() {
        return isReady;
    }


}
