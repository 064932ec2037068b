/*
 * Runs the startup sequence of an ad and analytics SDK, keeping its shared state in static fields
 * of InitManager, RemoteConfig and SDKBridge. start() hands the flow to InitFlowHelper at the
 * permission-check step, and startPermissionChecker() either advances the flow or opens a
 * permissions screen. needActivityInit() binds the live activity into SDKBridge and later advances
 * the flow with InitFlowHelper.proceed(). Analytics and ad-network setup run through normalInit(),
 * which is guarded by isInit, or through the listener built by genInitListener(). Most methods
 * read SDKBridge.getActivity(), so an activity must be registered first, either by
 * needActivityInit() or by startInitActivity().
 */
package com.yb.adsdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.iqiyi.qilin.trans.QiLinTrans;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.yb.adsdk.R;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.listener.LifeCycleListener;
import com.yb.adsdk.plugin.PermissionsChecker;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polybridge.WJADSBridge;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PrivacyEnter;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.process.InitType;
import com.yb.adsdk.push.UMPushConfig;
import com.yb.core.AppMonitor;
import com.yb.ysdk.ysdkAntiAddictActivity;

import ybad.GbAnalytics;
import ybad.SplashLauncher;
import ybad.YSDKListener;
import ybad.SafeCityResolver;
import ybad.PackageInfoHelper;
import ybad.InitFlowHelper;
import ybad.UnityLayoutHelper;
import ybad.UnityViewHelper;
import ybad.SettingsManager;

@Keep
public class InitUtils {
    /**
     * 启动初始化页面和权限页面所用的requestCode
     */
    private static final int PERMISSIONS_ACTIVITY_CODE = 0;
    private static LifeCycleListener mLifeCycleListener;

    /*
     * 需要动态申请的权限
     */
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.INTERNET,   //访问网络
            Manifest.permission.WRITE_EXTERNAL_STORAGE,  //写入SD卡
            Manifest.permission.READ_EXTERNAL_STORAGE,   //读取SD卡
            Manifest.permission.ACCESS_NETWORK_STATE,    //访问网络状态
            Manifest.permission.READ_PHONE_STATE,  //访问电话状态
            Manifest.permission.ACCESS_FINE_LOCATION,    //访问精确定位
    };
    /**
     * Only normalInit sets this, and only after both initAnalytics and initAdProp have returned;
     * it is never reset here.
     */
    public static boolean isInit = false;


    @Deprecated
    public static void exit() {
        AppMonitor.get().exit();
    }

    /**
     * The returned callbacks run the analytics and ad-property steps. After remote config loads,
     * they also apply the WJ switch-off, because WJ_ENABLE can only be trusted at that point.
     */
    public static InitListener genInitListener(final Application application)
    {
        return new InitListener() {
            @Override
            public void OnInitAnalytics() {
                InitUtils.initAnalytics(application);
            }

            @Override
            public void OnLoadedRemoteConfig() {
                InitUtils.initAdProp(application);

                LogUtil.d("首次开关:"+ RemoteConfig.WJ_ENABLE);
                // The bridge is disabled when the remote flag is off or the user is a VIP. Nothing
                // in this class enables it again.
                if(!RemoteConfig.WJ_ENABLE||InitManager.isVIPUser()) {
                    WJADSBridge.setEnable(false);
                    LogUtil.d("关了");
                }
            }

            @Override
            public void OnInitEnd() {
                LogUtil.d("MainApplication:"+RemoteConfig.dumpParam());
                LogUtil.d("===================MainApplication:Init Complete===================");

            }
        };
    }

    /**
     * Reads InitManager.NETWORK, so that value must be set before this call. Being static
     * synchronized, it cannot overlap initAnalytics or normalInit.
     */
    public synchronized static void initAdProp(Context context) {
        SDKBridge.initPolyAdProp(InitManager.NETWORK);

        //注册媒体层广告
        SDKBridge.regesiter();
    }


    /**
     * The order matters: push config is set before the analysis manager starts, ad platforms start
     * before RemoteConfig.initConfig, and retention is recorded last, after every other SDK.
     */
    public synchronized static void initAnalytics(final Application application) {
        //推送配置
        SDKBridge.setPushConfig(new UMPushConfig()
                .setXiaomiPushConfig(InitManager.mi_app_id, InitManager.mi_app_key));

        //统计组件初始化
        SDKBridge.initAnalysisManager(application, InitManager.PROJECT_NAME, InitManager.um_app_channel, InitManager.PLATFORM);
        // When CUSTOM_DEEP_ACTIVE is false this block runs for every user. When it is true, the
        // block runs only for deep users.
        if (!InitManager.CUSTOM_DEEP_ACTIVE || InitManager.isDeepUser()) {
            SDKBridge.initUMAnalysis(InitManager.um_app_key, InitManager.um_message_secret);
            SDKBridge.initReyunAnalysis(application, InitManager.REYUN_KEY);


            if(InitManager.AQY_ENABLE) {
                LogUtil.d("爱奇艺激活中");
                 // The OAID arrives asynchronously, so QiLinTrans starts inside the callback and
                 // not in line with the calls above.
                 UMConfigure.getOaid(application.getApplicationContext(), new OnGetOaidListener() {
                     @Override
                     public void onGetOaid(String oaid) {
                         InitManager.AQY_OAID = oaid;

                         // QiLinTrans is initialised and both events are uploaded whether or not
                         // an OAID was obtained. The empty-or-null check below only chooses which
                         // line to log.
                         QiLinTrans.init(application, InitManager.AQY_APPID, InitManager.AQY_CHANNELID, InitManager.AQY_OAID);
                         QiLinTrans.uploadTrans("register"); //自定义注册成功行为
                         QiLinTrans.uploadTrans("purchase"); //自定义付费成功行为
                         if (InitManager.AQY_OAID == null ||InitManager.AQY_OAID.isEmpty()) {
                             LogUtil.d("爱奇艺激活失败");
                         } else
                         {
                             LogUtil.d("爱奇艺激活成功oaid=" + InitManager.AQY_OAID);

                         }
                     }
                 });

            }
        }
        if (InitManager.IS_NEED_TT_ANALYSIS) {
            SDKBridge.initTTAnalysis(InitManager.TT_TRACK_APP_KEY);
        }
        if (InitManager.IS_NEED_GB_ANALYSIS) {
            SDKBridge.initGBAnalysis();
        }
        if (InitManager.PUSH_ENABLE) {
            //推送初始化
            SDKBridge.initUMPush();
        }

        SDKBridge.initPolySDK(application.getApplicationContext(), InitManager.PROJECT_NAME, InitManager.um_app_channel);

        /**
         * 按所配置的广告平台初始化媒体平台
         */
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())) {
            // When NETWORK is oppo, two calls run: initOppoPlatform here and then initOppo below.
            // Every other name matches only its own branch.
            SDKBridge.initOppoPlatform(InitManager.APP_SECRET);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.topon.name())) {
            SDKBridge.initTopon(RemoteConfig.NAK, InitManager.TOPON_APP_KEY);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.mobrain.name())) {
            SDKBridge.initMobrain(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())) {
            SDKBridge.initOppo(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.two.name())) {
            SDKBridge.init233(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.xiaomi.name())) {
            SDKBridge.initxiaomi(RemoteConfig.NAK);
        }

        // RemoteConfig.initConfig runs after the platform inits. The WJ check that follows repeats
        // the one in OnLoadedRemoteConfig, so the switch-off holds whichever path runs.
        RemoteConfig.initConfig();
        LogUtil.d("多次执行");
        if(!RemoteConfig.WJ_ENABLE||InitManager.isVIPUser()) {
            WJADSBridge.setEnable(false);
            LogUtil.d("关了");
        }
        /**
         * 在所有SDK初始化完成后处理留存统计
         */
        SDKBridge.retention();
    }

    /**
     * This is skipped on the first run (isFirstBlood) and once the waterfall is ready. The flag is
     * set only after preloadAd returns, so later needActivityInit calls do nothing here.
     */
    private static void initPolyAndWaterFall() {
        if(InitManager.isFirstBlood())
        {
            return;
        }
        if(InitManager.isInitWaterfall)
        {
            return;
        }
        LogUtil.d("initUtils  initPolyAndWaterFall");

        //WaterFall初始化
        SDKBridge.initWaterFall(SDKBridge.getActivity());

        SDKBridge.preloadAd(SDKBridge.getActivity());
        InitManager.isInitWaterfall = true;
    }

    /**
     * The activity is registered first because every later step reads it back through SDKBridge.
     * It is stored both as the current activity and as the Unity player activity.
     */
    public static void needActivityInit(Activity activity) {
        SDKBridge.setActivity(activity);
        SDKBridge.setUnitPlayerActivity(activity);
        UnityViewHelper.setup(activity);
        UnityLayoutHelper.apply(activity);

        PrivacyEnter.init(activity);

        //启动投放计时器
        AdTimerManager.start();

        if (InitManager.IS_NEED_GB_ANALYSIS) {
            GbAnalytics.init();
        }
        initPolyAndWaterFall();

        // This advances InitFlowHelper to its next step once the activity-bound setup is done.
        InitFlowHelper.proceed();
    }

    /**
     * A second call only logs a message. Because the flag is set last, an exception in either step
     * leaves isInit false, so a later call retries.
     */
    public static synchronized void normalInit(final Application application) {
        if (isInit) {
            Log.i("InitUtils", "twice init!!!");
            return;
        }
        initAnalytics(application);
        initAdProp(application);
        isInit = true;
    }

    /**
     * Passing 0, 0 to overridePendingTransition removes the switch animation, so the main class
     * appears without a visible transition.
     */
    public static void onActivityResult(final Activity activity, final Class<?> mainClz) {
        activity.startActivity(new Intent(activity, mainClz));
        activity.overridePendingTransition(0, 0);
    }

    //展示开屏
    public static void showSplash() {
        SplashLauncher.show(SDKBridge.getActivity(), true);
    }

    public static void start() {
        // The city preload runs on a worker thread so the permission step below is not held up
        // waiting for it.
        new Thread(() -> SafeCityResolver.preload(SDKBridge.getActivity(), 0)).start();
        InitManager.isAdUser();
        InitFlowHelper.execute(InitType.PermissionChecker);
    }

    /**
     * The dedicated ysdkAntiAddictActivity opens only when anti-addiction is enabled and its level
     * is High. Every other case, including disabled, goes to the YSDK guest login.
     */
    public static void startAntiAddict() {
        if (SettingsManager.getInstance().getConfig().antiAddictEnabled) {
            if (SettingsManager.getInstance().getConfig().getAntiAddictLv() == EnumUtil.AntiAddictLv.High) {
                Intent intent = new Intent(SDKBridge.getActivity(), ysdkAntiAddictActivity.class);
                SDKBridge.getActivity().startActivity(intent);
            }
            else {
                startYSDKAntiAddict();
            }
        } else {
            startYSDKAntiAddict();
        }
    }


    public static void startInitActivity(final Activity activity, String mainClz) {
        SDKBridge.setActivity(activity);
        // The first-splash network is checked only when both splash flags are on. Any network
        // other than bytedance or qq triggers a toast, but startup continues anyway.
        if (InitManager.HAS_FIRST_SPLASH_AD && InitManager.HAS_SPLASH_AD) {
            if (!InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.bytedance.name()) && !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.qq.name())) {
                LogUtil.exShowToast(activity, "首次开屏广告平台配置错误");
            }
        }
        // The city is resolved and saved off the main thread. The Unity view and layout updates
        // are then posted back with runOnUiThread, because views must be changed on the UI thread.
        new Thread(() -> {
            InitManager.SAFE_CITY = SafeCityResolver.resolve(activity);
            InitManager.saveCityStatus(InitManager.SAFE_CITY);
            LogUtil.d("安全城市:" + InitManager.SAFE_CITY);
            SDKBridge.getActivity().runOnUiThread(() -> UnityViewHelper.setup(SDKBridge.getUnityPlayerActivity()));
            SDKBridge.getActivity().runOnUiThread(() -> UnityLayoutHelper.apply(SDKBridge.getUnityPlayerActivity()));
        }).start();

        final Intent intent = new Intent(activity, ExcuteInitActivity.class);
        intent.putExtra("name", mainClz);
        // ExcuteInitActivity receives the main class name in the "name" extra, so it can open that
        // class later.
        activity.startActivityForResult(intent, PERMISSIONS_ACTIVITY_CODE);

        activity.overridePendingTransition(0, 0);
    }

    public static void startPermissionChecker() {
        // Settings must be loaded before the getConfig() reads below. The key is the channel and
        // the plan id joined as one string.
        SettingsManager.getInstance().load(PackageInfoHelper.forPackage(SDKBridge.getActivity().getPackageName()), InitManager.um_app_channel + InitManager.GB_PLAN_ID);
        final View view = SDKBridge.getActivity().getLayoutInflater().inflate(R.layout.hf_age_tip, null);
        // The sizes are in raw pixels: a 70×95 age-tip badge in the bottom-right corner, 20 px
        // from the right edge and 23 px from the bottom.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(70, 95, Gravity.RIGHT | Gravity.BOTTOM);
        layoutParams.setMargins(0, 0, 20, 23);
        view.findViewById(R.id.age_tip_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Uri uri = Uri.parse(SDKBridge.getActivity().getString(R.string.age_tip_url));
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                SDKBridge.getActivity().startActivity(intent);
            }
        });
        SDKBridge.getActivity().addContentView(view, layoutParams);
        // With filtering on, the list drops ACCESS_FINE_LOCATION and keeps the other five
        // permissions.
        if (InitManager.HAS_FILTER_PERMISSION) {
            PERMISSIONS = new String[]{
                    Manifest.permission.INTERNET,   //访问网络
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,  //写入SD卡
                    Manifest.permission.READ_EXTERNAL_STORAGE,   //读取SD卡
                    Manifest.permission.ACCESS_NETWORK_STATE,    //访问网络状态
                    Manifest.permission.READ_PHONE_STATE,  //访问电话状态
            };
        }
        // The check is skipped only on a later run whose config says to skip it.
        if (!InitManager.isFirstBlood()&&SettingsManager.getInstance().getConfig().skipPermissionCheck) {
            InitFlowHelper.proceed();
            return;
        }

        // The flow moves on directly only when no permission is missing and this is not the first
        // run. A first run always shows PermissionsActivity.
        if (!new PermissionsChecker(SDKBridge.getActivity()).lacksPermissions(true, PERMISSIONS) && !InitManager.isFirstBlood()) {
            InitFlowHelper.proceed();
        } else {
            PermissionsActivity.startActivityForResult(SDKBridge.getActivity(), PERMISSIONS_ACTIVITY_CODE, PERMISSIONS);
        }
    }

    /**
     * One YSDKListener instance receives both user and anti-addiction events, and it is registered
     * before the guest login starts.
     */
    public static void startYSDKAntiAddict() {
        YSDKApi.init(false);

        YSDKListener ysdkListener = new YSDKListener();
        YSDKApi.setUserListener(ysdkListener);
        YSDKApi.setAntiAddictListener(ysdkListener);
        YSDKApi.login(ePlatform.Guest);
    }
}
