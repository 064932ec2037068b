/*
 * Adapts a native placement for the mediation layer by loading pre-rendered recycler ads.
 * loadCustomNetworkAd starts SDK init, keeps the context and position id, and starts a
 * PreRenderAdLoader. That loader's listener appends each ready batch to loadedAdDatas and reports
 * cache-loaded or load errors to the load listener. initItemView inflates a container onto the
 * activity from getUnityPlayerActivity, sizes and pads it from screen fractions held in
 * InitManager, and binds the ad at a given index to the supplied container view.
 */
package com.yb.adsdk.meishu;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.meishu.sdk.core.ad.prerender.PreRenderAdLoader;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.yb.adsdk.R;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeishuNativeAdAgent extends CustomNativeAdapter {
    private FrameLayout mNativeContainer;
    private String posId = "";
    Context nativeContext;
    private boolean isNativeAdLoad = false;

    private PreRenderAdLoader preRenderAdLoader;
    /**
     * Grows across ready callbacks and is never cleared here, so the indexes given to initItemView
     * run over every batch this agent has received.
     */
    private List<RecyclerAdData> loadedAdDatas = new ArrayList<>();
    int width_layoutParams;
    int height_layoutParams;

    private RecyclerAdListener recyclerAdListener = new RecyclerAdListener() {
        @Override
        public void onAdPlatformError(AdPlatformError adPlatformError) {

        }

        @Override
        public void onAdLoaded(List<RecyclerAdData> list) {
            // Cache-loaded is signalled from onAdLoaded, independent of whether onAdReady has
            // already filled loadedAdDatas.
            if (mLoadListener != null) mLoadListener.onAdCacheLoaded();

        }

        @Override
        public void onAdReady(List<RecyclerAdData> list) {
            // addAll appends: a batch of two arriving after a batch of three lands at indexes 3
            // and 4.
            loadedAdDatas.addAll(list);
        }

        @Override
        public void onAdError() {
            if (mLoadListener != null) mLoadListener.onAdLoadError("", "");
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdExposure() {

        }

        @Override
        public void onAdRenderFail(String s, int i) {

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

        posId = (String) localExtras.get("posId");
        nativeContext = context;
        // The loader uses the bridge activity, while nativeContext keeps the passed context for
        // the later bindAdToView call.
        preRenderAdLoader = new PreRenderAdLoader(SDKBridge.getActivity(), posId, recyclerAdListener);
        preRenderAdLoader.loadAd();
    }

    /**
     * position must be a valid index into loadedAdDatas, otherwise get throws
     * IndexOutOfBoundsException.
     */
    private void initItemView(int position, ViewGroup nativeAdContainer) {
        // Each call inflates a new container and adds it to the activity's content view; this
        // container is separate from nativeAdContainer, which is the view that gets bound.
        mNativeContainer = (FrameLayout) SDKBridge.getUnityPlayerActivity().getLayoutInflater().inflate(R.layout.hf_activity_native, null);
        // These WRAP_CONTENT params only serve the addContentView call; the computed size replaces
        // them a few lines below.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        SDKBridge.getUnityPlayerActivity().addContentView(mNativeContainer, lp);
        DisplayMetrics dm = SDKBridge.getUnityPlayerActivity().getResources().getDisplayMetrics();
        // Sizes and paddings are screen fractions truncated by the int cast: a 1080 px width with
        // a WIDTH_NATIVE of 0.5 gives 540 px, and 0.333 would give 359 px.
        int width = (int) (dm.widthPixels * InitManager.WIDTH_NATIVE);
        int height = (int) (dm.heightPixels * InitManager.HEIGHT_NATIVE);
        int padding_left=(int) (dm.widthPixels * InitManager.LEFT_PADDING_NATIVE);
        int padding_top=(int) (dm.heightPixels * InitManager.TOP_PADDING_NATIVE);
        int padding_right=(int) (dm.widthPixels * InitManager.RIGHT_PADDING_NATIVE);
        int padding_bottom=(int) (dm.heightPixels * InitManager.BOTTOM_PADDING_NATIVE);
        mNativeContainer.setPadding(padding_left,padding_top,padding_right,padding_bottom);
        // Gravity TOP|LEFT pins the sized container to the top-left of the content frame, and the
        // padding insets its content.
        mNativeContainer.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT));

        RecyclerAdData recyclerAdData = loadedAdDatas.get(position);
        // Binding happens only for this one pattern type; an ad of any other type is left unbound,
        // yet isNativeAdLoad is still set.
        if (recyclerAdData.getAdPatternType() == 100000) {
            List<View> clickViews = new ArrayList<>();
            // The whole supplied container is the click area handed to the SDK.
            clickViews.add(nativeAdContainer);

            recyclerAdData.bindAdToView(nativeContext, nativeAdContainer, clickViews, new RecylcerAdInteractionListener() {
                @Override
                public void onAdClicked() {

                }
            });
        }
        isNativeAdLoad = true;
    }

    @Override
    public void destory() {
        // Only the loader is destroyed; ads already in loadedAdDatas stay in the list.
        if (preRenderAdLoader != null) preRenderAdLoader.destroy();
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
}
