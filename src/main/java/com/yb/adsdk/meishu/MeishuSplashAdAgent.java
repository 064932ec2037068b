/*
 * Adapts a splash placement for the mediation layer, with loading and display split into separate
 * steps. loadCustomNetworkAd starts SDK init and a SplashAdLoader that only loads. onAdReady
 * stores the ad, sets isReady, hooks clicks and reports cache-loaded, and show() later draws the
 * stored ad. Exposure, click, skip and time-over callbacks become splash show, click and dismiss
 * events on the impression listener.
 */
package com.yb.adsdk.meishu;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.Map;

/**
 * The splash ad is displayed from show() into the bridge's splash container.
 */
public class MeishuSplashAdAgent extends CustomSplashAdapter {
    public ISplashAd splashAd;
    public SplashAdLoader splashAdLoader;
    public String posId;
    public boolean isReady = false;

    SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onAdReady(ISplashAd _splashAd) {
            isReady = true;
            splashAd = _splashAd;
            splashAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mImpressionListener != null) {
                        LogUtil.d("美树开屏点击");
                        mImpressionListener.onSplashAdClicked();
                    }
                }
            });
            // mLoadListener must be set by then, since it is called without a null check.
            mLoadListener.onAdCacheLoaded();
        }

        @Override
        public void onAdTimeOver(ISplashAd ad) {
            if (mImpressionListener != null) {
                // Time-over and skip are told apart by the code passed to onSplashAdDismiss: 3
                // here and 2 in onAdSkip.
                mImpressionListener.onSplashAdDismiss(3);
            }
        }

        @Override
        public void onAdSkip(ISplashAd ad) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss(2);
            }
        }

        @Override
        public void onAdError() {
            // Errors reach only the load listener; the impression listener is not told.
            mLoadListener.onAdLoadError("", "");
        }

        @Override
        public void onAdExposure() {
            if (mImpressionListener != null) {
                LogUtil.d("美树开屏曝光");
                mImpressionListener.onSplashAdShow();
            }
        }

        // Close is not forwarded, so dismissal reaches the impression listener only through
        // onAdTimeOver and onAdSkip.
        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdLoaded(ISplashAd iSplashAd) {

        }

        @Override
        public void onAdTick(long millisUntilFinished) {

        }

        @Override
        public void onAdRenderFail(String s, int i) {

        }

        @Override
        public void onAdPresent(ISplashAd iSplashAd) {

        }

        @Override
        public void onAdPlatformError(AdPlatformError adPlatformError) {

        }

    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        MeishuInit.getInstance().initSDK(context, localExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String s) {

            }
        });

        // The cast throws ClassCastException for a non-String value; a missing key gives a null
        // posId.
        posId = (String) localExtras.get("posId");
        // loadAdOnly only loads. Display happens later in show().
        splashAdLoader = new SplashAdLoader(SDKBridge.getActivity(), posId, listener, 5000);
        splashAdLoader.loadAdOnly();
    }

    @Override
    public void destory() {
        // Only the loader is destroyed; the stored splashAd reference and isReady are left as they
        // are.
        if (splashAdLoader != null) splashAdLoader.destroy();
    }

    @Override
    public String getNetworkName() {
        // The name comes from the shared init singleton, as in the other agents.
        return MeishuInit.getInstance().getNetworkName();
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        LogUtil.d("美树开屏showshow");
        // The activity and viewGroup arguments are not used, and splashAd must already be set by
        // onAdReady before this runs.
        splashAd.showAd(SDKBridge.getSplashContainer());
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
    }

    /**
     * Becomes true only in onAdReady.
     */
    @Override
    public boolean isAdReady() {
        return isReady;
    }
}
