// Stand-in for the ad-network and analytics layer that the SDK hands its calls to. It keeps the
// activities and containers it is given, records every network or analytics call as "name(args)"
// in calls, and does nothing else.
package com.yb.adsdk.polybridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yb.adsdk.push.UMPushConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDKBridge {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static volatile Activity activity;
    private static volatile Activity unityPlayerActivity;
    private static volatile Application application;
    private static FrameLayout splashContainer;

    public static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(args[i] instanceof Context ? args[i].getClass().getSimpleName() : String.valueOf(args[i]));
        }
        calls.add(sb.append(')').toString());
    }

    public static void setActivity(Activity activity) {
        SDKBridge.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setUnitPlayerActivity(Activity activity) {
        unityPlayerActivity = activity;
    }

    public static Activity getUnityPlayerActivity() {
        return unityPlayerActivity;
    }

    public static Context getContext() {
        return activity != null ? activity : application;
    }

    /** A FrameLayout laid over the current activity's content, made once for each activity. */
    public static synchronized FrameLayout getSplashContainer() {
        if (splashContainer == null || splashContainer.getContext() != activity) {
            splashContainer = new FrameLayout(activity);
            activity.addContentView(splashContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return splashContainer;
    }

    public static void setPushConfig(UMPushConfig config) {
        record("setPushConfig", config.appId, config.appKey);
    }

    public static void initAnalysisManager(Application app, String projectName, String channel, String platform) {
        application = app;
        record("initAnalysisManager", app, projectName, channel, platform);
    }

    public static void initUMAnalysis(String appKey, String messageSecret) {
        record("initUMAnalysis", appKey, messageSecret);
    }

    public static void initReyunAnalysis(Application app, String key) {
        record("initReyunAnalysis", app, key);
    }

    public static void initTTAnalysis(String appKey) {
        record("initTTAnalysis", appKey);
    }

    public static void initGBAnalysis() {
        record("initGBAnalysis");
    }

    public static void initUMPush() {
        record("initUMPush");
    }

    public static void initPolySDK(Context context, String projectName, String channel) {
        record("initPolySDK", context, projectName, channel);
    }

    public static void initOppoPlatform(String appSecret) {
        record("initOppoPlatform", appSecret);
    }

    public static void initTopon(String nak, String appKey) {
        record("initTopon", nak, appKey);
    }

    public static void initMobrain(String nak) {
        record("initMobrain", nak);
    }

    public static void initOppo(String nak) {
        record("initOppo", nak);
    }

    public static void init233(String nak) {
        record("init233", nak);
    }

    public static void initxiaomi(String nak) {
        record("initxiaomi", nak);
    }

    public static void retention() {
        record("retention");
    }

    public static void initPolyAdProp(String network) {
        record("initPolyAdProp", network);
    }

    public static void regesiter() {
        record("regesiter");
    }

    public static void initWaterFall(Activity activity) {
        record("initWaterFall", activity);
    }

    public static void preloadAd(Activity activity) {
        record("preloadAd", activity);
    }
}
