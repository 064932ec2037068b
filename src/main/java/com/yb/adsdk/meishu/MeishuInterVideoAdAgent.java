/*
 * Adapts an interstitial placement for the mediation layer. It loads either a full-screen video ad
 * or an image-style interstitial, chosen by whether localExtras carries a "fullscreenAd" key.
 * loadCustomNetworkAd picks the mode, builds the matching loader on the bridge activity and starts
 * loading. The matching listener then stores the ready ad object, sets its ready flag and forwards
 * load, exposure, click, close and error events to the base class's load and impression listeners.
 * show() and isAdReady() read the same isFullScreenAd flag, so they only use the ad object and
 * ready flag of the mode chosen by the latest load.
 */
package com.yb.adsdk.meishu;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.meishu.sdk.core.ad.fullscreenvideo.FullScreenVideoAdListener;
import com.meishu.sdk.core.ad.fullscreenvideo.FullScreenVideoAdLoader;
import com.meishu.sdk.core.ad.fullscreenvideo.IFullScreenVideoAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.Map;

public class MeishuInterVideoAdAgent extends CustomInterstitialAdapter {
    public InterstitialAd meishuInterstitialAd;
    public IFullScreenVideoAd fullScreenVideoAd;
    public InterstitialAdLoader interstitialAdLoader;
    public FullScreenVideoAdLoader fullScreenVideoAdLoader;
    public String posId;
    /**
     * Set to true in the interstitial listener's onAdReady; nothing in this class sets it back to
     * false, so after one ready ad it stays true for later loads.
     */
    public boolean isImageReady;
    public boolean isVideoReady;
    /**
     * Recomputed on every load; it decides which loader, ad object and ready flag show() and
     * isAdReady() use.
     */
    private boolean isFullScreenAd = false;
    private boolean firstLoading = true;

    /**
     * Interstitial-mode callbacks: onAdReady keeps the ad object and hooks its click callback,
     * while only onAdLoaded reports the cache as loaded to the mediation layer.
     */
    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onAdReady(InterstitialAd interstitialAd) {
            isImageReady = true;
            meishuInterstitialAd = interstitialAd;
            // The click listener is attached to each ready ad object, so every newly ready ad
            // forwards its clicks as interstitial clicks.
            meishuInterstitialAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdClicked();
                        LogUtil.d("美数Inter点击");
                    }
                }
            });
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Load success is reported here rather than in onAdReady, so the ready flag and the
            // cache-loaded signal come from two separate callbacks.
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdError() {
            // Errors reach the load listener and the impression listener, with empty code and
            // message.
            if (mLoadListener != null) mLoadListener.onAdLoadError("", "");
            if (mImpressListener != null) mImpressListener.onInterstitialAdVideoError("", "");
        }

        @Override
        public void onAdPlatformError(AdPlatformError adPlatformError) {
        }

        @Override
        public void onAdClosed() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
                LogUtil.d("美数Inter关闭");
            }
        }

        @Override
        public void onAdExposure() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
                LogUtil.d("美数Inter曝光");
            }
        }

        @Override
        public void onAdRenderFail(String s, int i) {
        }
    };

    /**
     * Full-screen-mode callbacks mirror the interstitial ones but store into fullScreenVideoAd and
     * isVideoReady; clicks, closes and exposures are still reported as interstitial events.
     */
    FullScreenVideoAdListener fullScreenVideoAdListener = new FullScreenVideoAdListener() {

        @Override
        public void onAdReady(IFullScreenVideoAd fullScreenVideoAd) {
            isVideoReady = true;
            // The qualified name is needed because the parameter shadows the field of the same
            // name.
            MeishuInterVideoAdAgent.this.fullScreenVideoAd = fullScreenVideoAd;
            MeishuInterVideoAdAgent.this.fullScreenVideoAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdClicked();
                        LogUtil.d("美数全屏点击");
                    }
                }
            });
        }

        @Override
        public void onAdPlatformError(AdPlatformError adPlatformError) {
        }


        @Override
        public void onAdClosed() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
                LogUtil.d("美数全屏关闭");
            }
        }

        @Override
        public void onAdError() {
            if (mLoadListener != null) mLoadListener.onAdLoadError("", "");
            if (mImpressListener != null) mImpressListener.onInterstitialAdVideoError("", "");
        }

        @Override
        public void onAdExposure() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
                LogUtil.d("美数全屏曝光");
            }
        }

        @Override
        public void onAdRenderFail(String s, int i) {
            LogUtil.d("MeishuSdk_全屏渲染失败");
        }

        @Override
        public void onAdLoaded(IFullScreenVideoAd fullScreenVideoAd) {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }
    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        // The init callbacks are empty, and the loading below starts without waiting for them.
        MeishuInit.getInstance().initSDK(context, localExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String s) {

            }
        });

        // Only the key's presence matters: any non-null value, e.g. Boolean.FALSE, still selects
        // full-screen mode, and a missing key selects interstitial mode.
        isFullScreenAd = localExtras.get("fullscreenAd") != null;
        // The cast throws ClassCastException for a non-String value; a missing key gives a null
        // posId that is passed on to the loader.
        posId = (String) localExtras.get("posId");
        if (isFullScreenAd) {
            // Loaders are built on the bridge activity, not on the context argument that was
            // handed to SDK init.
            fullScreenVideoAdLoader = new FullScreenVideoAdLoader(SDKBridge.getActivity(), posId, fullScreenVideoAdListener);
            fullScreenVideoAdLoader.loadAd();
        } else {
            interstitialAdLoader = new InterstitialAdLoader(SDKBridge.getActivity(), posId, interstitialAdListener);
            interstitialAdLoader.loadAd();
        }
    }

    @Override
    public void destory() {
        // Both loaders are destroyed when present, since earlier loads with different extras may
        // have built either one.
        if (interstitialAdLoader != null) interstitialAdLoader.destroy();
        if (fullScreenVideoAdLoader != null) fullScreenVideoAdLoader.destroy();
    }

    @Override
    public String getNetworkName() {
        return MeishuInit.getInstance().getNetworkName();
    }

    @Override
    public void show(Activity activity) {
        // Uses the ad object stored by onAdReady for the current mode, so call it only after
        // isAdReady() returns true.
        if (isFullScreenAd) {
            fullScreenVideoAd.showAd();
        } else {
            meishuInterstitialAd.showAd();
        }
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
        // Only the current mode's flag counts: with isFullScreenAd true and only isImageReady set,
        // the result is false.
        if (isFullScreenAd) {
            return isVideoReady;
        } else {
            return isImageReady;
        }
    }

}
