/*
 * Drives each Meishu ad agent through its custom-adapter calls under Robolectric: banner,
 * interstitial in plain and full-screen form, native, rewarded video and splash. Every listener
 * the agents get is a proxy that prints each call with its arguments, so the output shows the
 * order of load, impression and other callbacks. SDKBridge is given the activity first. The splash
 * stage counts the views in its container before and after five seconds of main-looper time.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.CustomAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.yb.adsdk.meishu.MeishuBannerAdAgent;
import com.yb.adsdk.meishu.MeishuInterVideoAdAgent;
import com.yb.adsdk.meishu.MeishuNativeAdAgent;
import com.yb.adsdk.meishu.MeishuRewardVideoAdAgent;
import com.yb.adsdk.meishu.MeishuSplashAdAgent;
import com.yb.adsdk.polybridge.SDKBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The mediation host's part: loads and shows each Meishu adapter, printing what its listeners hear. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    /**
     * Set in run() and used by load(), so load is only valid after run has built the activity.
     */
    private Activity activity;

    /** A listener of the given type that prints every call. */
    private static <T> T printing(Class<T> type) {
        // A dynamic proxy implements the one given interface. Each call prints the method name and
        // its arguments, or "()" when there are none, and returns null, so it suits methods that
        // return void or an object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println("  " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            return null;
        }));
    }

    /**
     * Gives the adapter a printing load listener and adds the appId and posId keys before loading
     * with the activity, so every agent loads with the same ids. The caller's extras map is
     * changed in place.
     */
    private void load(CustomAdapter adapter, Map<String, Object> extras) {
        System.out.println(adapter.getClass().getSimpleName() + " (" + adapter.getNetworkName() + ")");
        adapter.mLoadListener = printing(CustomAdapter.LoadListener.class);
        extras.put("appId", "demo-app");
        extras.put("posId", "demo-pos");
        adapter.loadCustomNetworkAd(activity, extras, new HashMap<>());
    }

    @Test
    public void run() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SDKBridge gets the same activity in both roles, and its splash container is read from
        // SDKBridge later.
        SDKBridge.setActivity(activity);
        SDKBridge.setUnitPlayerActivity(activity);

        MeishuBannerAdAgent banner = new MeishuBannerAdAgent();
        banner.mImpressionEventListener = printing(CustomBannerAdapter.ImpressionListener.class);
        load(banner, new HashMap<>());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner.getBannerView());
        banner.destory();

        // Two interstitial passes: on false "fullscreenAd" is left unset, and on true it is put as
        // true into extras.
        for (boolean fullScreen : new boolean[]{false, true}) {
            MeishuInterVideoAdAgent inter = new MeishuInterVideoAdAgent();
            inter.mImpressListener = printing(CustomInterstitialAdapter.ImpressionListener.class);
            Map<String, Object> extras = new HashMap<>();
            if (fullScreen) extras.put("fullscreenAd", true);
            load(inter, extras);
            System.out.println("  isAdReady=" + inter.isAdReady());
            inter.show(activity);
            inter.destory();
        }

        MeishuNativeAdAgent nativeAd = new MeishuNativeAdAgent();
        load(nativeAd, new HashMap<>());
        nativeAd.destory();

        MeishuRewardVideoAdAgent reward = new MeishuRewardVideoAdAgent();
        reward.mImpressionListener = printing(CustomRewardVideoAdapter.ImpressionListener.class);
        load(reward, new HashMap<>());
        System.out.println("  isAdReady=" + reward.isAdReady());
        reward.show(activity);
        reward.destory();

        MeishuSplashAdAgent splash = new MeishuSplashAdAgent();
        splash.mImpressionListener = printing(CustomSplashAdapter.ImpressionListener.class);
        load(splash, new HashMap<>());
        System.out.println("  isAdReady=" + splash.isAdReady());
        // The splash is shown into SDKBridge's splash container, and its child count is printed
        // before and after time passes.
        splash.show(activity, SDKBridge.getSplashContainer());
        System.out.println("  views in the splash container: " + SDKBridge.getSplashContainer().getChildCount());
        System.out.println("  (5 seconds pass)");
        // idleFor runs every main-looper task due within five seconds, so any timed step the
        // splash posted in that span has run before the second count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("  views in the splash container: " + SDKBridge.getSplashContainer().getChildCount());
        splash.destory();

        // SDKBridge.calls is never cleared during this run, so it lists every bridge call made by
        // all the agents.
        System.out.println("SDKBridge.calls: " + SDKBridge.calls);
    }
}
