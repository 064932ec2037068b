/*
 * Checks each ad network adapter by playing the mediation host: it sets proxy listeners, loads
 * with extras, then asks isAdReady, shows and destroys where the type has those calls. All proxies
 * write into one shared `heard` list, and `heard()` drains it, so each assertion sees only the
 * callbacks since the last drain, in order. With the ad network classes used here, a load with a
 * null posId fails through onAdError and any other posId succeeds at once, so each test pairs a
 * good load with a failing one.
 */
package com.yb.adsdk.meishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.CustomAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.yb.adsdk.polybridge.SDKBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives each adapter as the mediation host does: listeners, load, isAdReady, show, destory. */
@RunWith(RobolectricTestRunner.class)
public class MeishuAdaptersTest {
    /**
     * Every proxy from listener() appends here, so callbacks from the host's load and impression
     * listeners interleave in true call order.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views can be attached to
        // its content root and findViewById works.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKBridge.setActivity(activity);
        SDKBridge.setUnitPlayerActivity(activity);
    }

    /** A host listener that notes the name of every call it hears, with its code where it has one. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Only an Integer first argument is kept. onSplashAdDismiss(3) keeps its code, but
            // onAdLoadError has a String first argument and shows as its bare name. Returning null
            // fits because every listener method here is void.
            heard.add(m.getName() + (a != null && a[0] instanceof Integer ? "(" + a[0] + ")" : ""));
            return null;
        });
    }

    /**
     * Writes appId and posId into the caller's map, so each call needs its own map. Server extras
     * are always empty. The adapter is returned so the caller can chain isAdReady().
     */
    private <A extends CustomAdapter> A load(A adapter, String posId, Map<String, Object> extras) {
        adapter.mLoadListener = listener(CustomAdapter.LoadListener.class);
        extras.put("appId", "app");
        extras.put("posId", posId);
        adapter.loadCustomNetworkAd(activity, extras, new HashMap<>());
        return adapter;
    }

    private List<String> heard() {
        // Copies before clearing so the returned list is not emptied by the next drain.
        List<String> names = new ArrayList<>(heard);
        heard.clear();
        return names;
    }

    @Test
    public void bannerViewIsSizedAndShowsOnceAttached() {
        MeishuBannerAdAgent banner = new MeishuBannerAdAgent();
        banner.mImpressionEventListener = listener(CustomBannerAdapter.ImpressionListener.class);
        load(banner, "b", new HashMap<>());
        View view = banner.getBannerView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Expects the banner height to be width*5/32 with integer division; a 320-pixel-wide
        // screen gives 50.
        assertEquals(width * 5 / 32, view.getLayoutParams().height);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // Adding the view to the content root fires its attach listener, which reports exposure
        // and so onBannerAdShow; the click then goes through the view's click listener to
        // onBannerAdClicked.
        view.performClick();
        // A second adapter with a null posId; its failure lands in the same shared list after the
        // first adapter's events.
        load(new MeishuBannerAdAgent(), null, new HashMap<>());
        assertEquals(List.of("onAdCacheLoaded", "onBannerAdShow", "onBannerAdClicked", "onAdLoadError"), heard());
        // Expects the network init to have been recorded with the appId put into extras by load().
        assertTrue(SDKBridge.calls.contains("AdSdk.init(Activity, app)"));
    }

    @Test
    public void interstitialAndFullScreenVideoShowToTheirCloseWhenReadyAndFailToBothListeners() {
        // The false pass takes the interstitial path, and the true pass sets fullscreenAd and
        // expects isVideoReady to be true.
        for (boolean fullScreen : new boolean[]{false, true}) {
            Map<String, Object> extras = new HashMap<>();
            if (fullScreen) extras.put("fullscreenAd", true);
            MeishuInterVideoAdAgent ad = new MeishuInterVideoAdAgent();
            ad.mImpressListener = listener(CustomInterstitialAdapter.ImpressionListener.class);
            assertTrue(load(ad, "i", extras).isAdReady());
            assertEquals(fullScreen, ad.isVideoReady);
            ad.show(activity);
            ad.destory();
            MeishuInterVideoAdAgent failed = new MeishuInterVideoAdAgent();
            // Shares the impression listener so the test can check that a failed load reaches both
            // the load and the impression listener.
            failed.mImpressListener = ad.mImpressListener;
            assertFalse(load(failed, null, extras).isAdReady());
            // The list is drained on each pass, so both passes expect the same five names.
            assertEquals(List.of("onAdCacheLoaded", "onInterstitialAdShow", "onInterstitialAdClose",
                    "onAdLoadError", "onInterstitialAdVideoError"), heard());
        }
    }

    @Test
    public void nativeCollectsTheLoadedAdData() throws Exception {
        // The same adapter is loaded twice, first with a posId that succeeds and then with null,
        // which fails.
        MeishuNativeAdAgent ad = load(new MeishuNativeAdAgent(), "n", new HashMap<>());
        load(ad, null, new HashMap<>());
        ad.destory();
        // loadedAdDatas is private, so reflection reads it. One item must remain after the failed
        // load and after destory.
        Field datas = MeishuNativeAdAgent.class.getDeclaredField("loadedAdDatas");
        datas.setAccessible(true);
        assertEquals(1, ((List<?>) datas.get(ad)).size());
        assertEquals(List.of("onAdCacheLoaded", "onAdLoadError"), heard());
    }

    @Test
    public void rewardVideoRewardsAndClosesWhenShownAndFailsToBothListeners() {
        MeishuRewardVideoAdAgent ad = new MeishuRewardVideoAdAgent();
        ad.mImpressionListener = listener(CustomRewardVideoAdapter.ImpressionListener.class);
        assertTrue(load(ad, "r", new HashMap<>()).isAdReady());
        // Showing reports exposure, then a reward, then a close, which the adapter is expected to
        // turn into play start, play end, onReward and closed.
        ad.show(activity);
        MeishuRewardVideoAdAgent failed = new MeishuRewardVideoAdAgent();
        failed.mImpressionListener = ad.mImpressionListener;
        assertFalse(load(failed, null, new HashMap<>()).isAdReady());
        assertEquals(List.of("onAdCacheLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd", "onReward",
                "onRewardedVideoAdClosed", "onAdLoadError", "onRewardedVideoAdPlayFailed"), heard());
    }

    @Test
    public void splashAppearsInTheSplashContainerOnShowAndDismissesAfterItsCountdown() {
        MeishuSplashAdAgent ad = new MeishuSplashAdAgent();
        ad.mImpressionListener = listener(CustomSplashAdapter.ImpressionListener.class);
        assertTrue(load(ad, "s", new HashMap<>()).isAdReady());
        // The container is empty before show, and show must add exactly one view to it.
        assertEquals(0, SDKBridge.getSplashContainer().getChildCount());
        ad.show(activity, SDKBridge.getSplashContainer());
        assertEquals(1, SDKBridge.getSplashContainer().getChildCount());
        assertFalse(load(new MeishuSplashAdAgent(), null, new HashMap<>()).isAdReady());
        assertEquals(List.of("onAdCacheLoaded", "onSplashAdShow", "onAdLoadError"), heard());
        // Moves the main looper clock 5 seconds ahead, which runs the delayed removal and
        // onAdTimeOver posted at show; reason code 3 is expected for that dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, SDKBridge.getSplashContainer().getChildCount());
        assertEquals(List.of("onSplashAdDismiss(3)"), heard());
    }
}
