/*
 * Wraps a Meishu banner as an AnyThink custom banner adapter. loadCustomNetworkAd asks MeishuInit
 * to start the SDK, measures the banner size on the first load only, and loads through a
 * BannerAdLoader bound to the SDKBridge activity, using the posId from localExtras. The shared
 * listener keeps the ad view when the ad is ready and forwards load, show, click and close events
 * to the AnyThink listeners held by the base class.
 */
package com.yb.adsdk.meishu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.MediationInitCallback;
import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.UIUtils;

import java.util.Map;

public  class MeishuBannerAdAgent extends CustomBannerAdapter {

    public BannerAdLoader bannerLoader;
    public boolean showCloseButton = true;

    public Context mActivity;
    public String posId="";
    boolean loaded = false;
    public IBannerAd meishuBannerAd;
    public View mBannerView;
    private Activity unityActivity;
    int width;
    int height;

    /**
     * Refetches the Unity player activity from SDKBridge whenever UIUtils.isDestroy reports the
     * cached one as destroyed.
     */
    private Activity getUnityActivity()
    {
        if(UIUtils.isDestroy(unityActivity))
        {
            unityActivity = SDKBridge.getUnityPlayerActivity();
        }
        return unityActivity;
    }

    /**
     * Uses the full screen width, or in landscape that width scaled by T_BANNER_WIDTH. The height
     * follows a 32:5 ratio, and width * 5 / 32 is integer division. Example: a width of 1080 gives
     * 5400 / 32 = 168, which becomes 168 after scaling by 1.0.
     */
    private void measureBannerSize()
    {
        width = getUnityActivity().getResources().getDisplayMetrics().widthPixels;
        if (getUnityActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width=  Math.round(width*InitManager.T_BANNER_WIDTH);
        }

        height = Math.round(width * 5 / 32 * InitManager.T_BANNER_HEIGHT);
    }

    /**
     * Clears the view and context first, then destroys the loader only if a load has already
     * created one.
     */
    @Override
    public void destory() {
        mBannerView = null;
        mActivity = null;
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
    }

    @Override
    public View getBannerView() {
        return mBannerView;
    }

    @Override
    public String getNetworkName() {
        return MeishuInit.getInstance().getNetworkName();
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
    public void loadCustomNetworkAd(Context activity, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        // Both callbacks are empty and the load goes ahead straight away, so the result of this
        // init is never awaited.
        MeishuInit.getInstance().initSDK(activity, localExtras, new MediationInitCallback() {
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onSuccess() {
            }
        });

        // Size is measured only on the first load. Later loads reuse it, even if the orientation
        // has changed.
        if(!loaded) {
            measureBannerSize();
        }
        posId = (String)localExtras.get("posId");
        bannerLoader = new BannerAdLoader(SDKBridge.getActivity(), posId, listener);
        bannerLoader.loadAd();
        loaded = true;
    }

    BannerAdListener listener = new BannerAdListener() {
        @Override
        public void onAdReady(IBannerAd iBannerAd) {
            // Width and height are set on the ad before its view is taken, so getBannerView
            // returns the view at the measured size.
            meishuBannerAd = iBannerAd;
            meishuBannerAd.setCloseButtonVisible(showCloseButton);
            LogUtil.d("美数Banner宽"+width+"高"+height);
            meishuBannerAd.setWidthAndHeight(width, height);

            mBannerView = iBannerAd.getAdView();
            meishuBannerAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mImpressionEventListener != null) {
                        mImpressionEventListener.onBannerAdClicked();
                    }
                }
            });
        }

        @Override
        public void onAdPlatformError(AdPlatformError adPlatformError) {

        }

        @Override
        public void onAdRenderFail(String s, int i) {

        }

        @Override
        public void onAdLoaded(IBannerAd bannerAd) {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdError() {
            // The load error is reported to AnyThink with an empty code and message.
            mLoadListener.onAdLoadError("","");
        }

        @Override
        public void onAdExposure() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        @Override
        public void onAdClosed() {

            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }
        }
    };

}
