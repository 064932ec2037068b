/*
 * Robolectric tests for InitUtils and the activities around it, reading what InitUtils did from
 * SDKBridge.calls, a list of strings each naming one call made through the bridge. reset puts back
 * every static the tests change and clears the bridge's activity and the cached first-launch flag,
 * since statics outlive a single test. Tests cover the order and once-only rule of normalInit,
 * analytics gates on deep and VIP users, the init screen's permission step, the main activity's
 * first-launch path, splash, anti-addiction routing and exit.
 */
package com.yb.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.yb.adsdk.R;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.ysdk.ysdkAntiAddictActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import ybad.PackageInfoHelper;
import ybad.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class InitUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // Clearing isInit lets each test's first normalInit run in full.
        InitUtils.isInit = false;
        InitManager.NETWORK = "";
        InitManager.um_app_channel = "";
        InitManager.CUSTOM_DEEP_ACTIVE = false;
        InitManager.AQY_ENABLE = false;
        InitManager.isInitWaterfall = false;
        // WJ_ENABLE starts true so only wjIsDisabledByRemoteConfigOrVip turns it off.
        RemoteConfig.WJ_ENABLE = true;
        SDKBridge.setActivity(null);
        // Clearing the cached value makes isFirstBlood read the preferences again, which
        // Robolectric gives fresh per test, so the next read counts as a first launch.
        firstBlood(null);
        SDKBridge.calls.clear();
    }

    private static void firstBlood(Boolean value) throws Exception {
        // The field is package-private in another package, so reflection is needed to set it.
        java.lang.reflect.Field field = InitManager.class.getDeclaredField("firstBlood");
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Activity activity() {
        // setup() drives create, start and resume, so the bridge gets a resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKBridge.setActivity(activity);
        return activity;
    }

    private void flag(String name) {
        // Mode 0 is MODE_PRIVATE; the file name matches the one InitManager reads its flags from.
        app.getSharedPreferences("yb_adsdk", 0).edit().putBoolean(name, true).commit();
    }

    @Test
    public void normalInitRecordsTheSelectedInitsOnce() {
        InitManager.NETWORK = "topon";
        InitManager.AQY_ENABLE = true;
        InitUtils.normalInit(app);
        // Two calls with each step listed once show the second call records nothing.
        InitUtils.normalInit(app);
        // The expected list fixes the order: push and analytics setup, the QiLinTrans steps
        // present because AQY_ENABLE is set, poly SDK and the topon init chosen by NETWORK, then
        // remote config and the closing steps. Empty arguments are the empty-string fields left by
        // reset.
        assertEquals(List.of("setPushConfig(, )", "initAnalysisManager(Application, , , )", "initUMAnalysis(, )",
                "initReyunAnalysis(Application, )", "UMConfigure.getOaid(Application)",
                "QiLinTrans.init(Application, , , " + InitManager.AQY_OAID + ")", "QiLinTrans.uploadTrans(register)",
                "QiLinTrans.uploadTrans(purchase)", "initPolySDK(Application, , )", "initTopon(, )",
                "RemoteConfig.initConfig()", "retention()", "initPolyAdProp(topon)", "regesiter()"), SDKBridge.calls);
    }

    @Test
    public void deepActiveSkipsUmAndIqiyiUntilDeepUser() {
        InitManager.CUSTOM_DEEP_ACTIVE = true;
        InitManager.AQY_ENABLE = true;
        // With deep activation on and no deep_user flag stored, the UM init and the register
        // upload are held back.
        InitUtils.initAnalytics(app);
        assertFalse(SDKBridge.calls.contains("initUMAnalysis(, )"));
        assertFalse(SDKBridge.calls.contains("QiLinTrans.uploadTrans(register)"));
        // Once the flag is stored, the same call runs both.
        flag("deep_user");
        InitUtils.initAnalytics(app);
        assertTrue(SDKBridge.calls.contains("initUMAnalysis(, )"));
        assertTrue(SDKBridge.calls.contains("QiLinTrans.uploadTrans(register)"));
    }

    @Test
    public void wjIsDisabledByRemoteConfigOrVip() {
        InitUtils.initAnalytics(app);
        // WJ stays enabled with the remote switch on and no VIP flag.
        assertFalse(SDKBridge.calls.contains("WJADSBridge.setEnable(false)"));
        RemoteConfig.WJ_ENABLE = false;
        InitUtils.initAnalytics(app);
        // remove both asserts the call happened and clears it, so the VIP check below starts
        // clean.
        assertTrue(SDKBridge.calls.remove("WJADSBridge.setEnable(false)"));
        RemoteConfig.WJ_ENABLE = true;
        flag("vip_user");
        InitUtils.initAnalytics(app);
        assertTrue(SDKBridge.calls.contains("WJADSBridge.setEnable(false)"));
    }

    @Test
    public void initListenerRunsTheSameSteps() {
        InitManager.NETWORK = "oppo";
        InitListener listener = InitUtils.genInitListener(app);
        listener.OnInitAnalytics();
        listener.OnLoadedRemoteConfig();
        listener.OnInitEnd();
        List<String> steps = new ArrayList<>(SDKBridge.calls);
        SDKBridge.calls.clear();
        InitUtils.normalInit(app);
        assertEquals(SDKBridge.calls, steps);
    }

    @Test
    public void initScreenRequestsPermissionsThenOpensTheMainClass() {
        Activity launcher = activity();
        // Opens the init screen for a result and passes the main class name under the extra
        // "name".
        InitUtils.startInitActivity(launcher, "com.game.Main");
        Intent start = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(ExcuteInitActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("com.game.Main", start.getStringExtra("name"));

        // Building the init activity from that intent runs its onCreate, which sets it on the
        // bridge and starts InitUtils.
        Activity init = Robolectric.buildActivity(ExcuteInitActivity.class, start).setup().get();
        assertNotNull(init.findViewById(R.id.age_tip_imageView));
        // On the first launch the init screen asks for permissions through PermissionsActivity and
        // stays open until the answer comes.
        Intent request = shadowOf(init).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
        assertFalse(init.isFinishing());
        // Delivering the result calls onActivityResult, which runs InitFlowHelper.proceed and so
        // finishes the screen with RESULT_OK.
        shadowOf(init).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(init.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(init).getResultCode());

        // Back on the launcher, the given main class is started.
        InitUtils.onActivityResult(launcher, Activity.class);
        assertEquals(Activity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchAsksOnlyForMissingPermissionsUnlessSkipped() throws Exception {
        // A later launch: firstBlood false leaves the first-launch path.
        firstBlood(false);
        // Granting every permission the manifest requests leaves nothing to ask, so the screen
        // finishes without starting PermissionsActivity.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity init = Robolectric.buildActivity(ExcuteInitActivity.class).setup().get();
        assertNull(shadowOf(init).getNextStartedActivityForResult());
        assertTrue(init.isFinishing());

        // One denied permission makes the screen request again; the result is delivered so that
        // flow completes.
        shadowOf(app).denyPermissions("android.permission.READ_PHONE_STATE");
        init = Robolectric.buildActivity(ExcuteInitActivity.class).setup().get();
        shadowOf(init).receiveResult(shadowOf(init).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // With um_app_channel set to "demo", no request is expected although READ_PHONE_STATE is
        // still denied.
        InitManager.um_app_channel = "demo";
        init = Robolectric.buildActivity(ExcuteInitActivity.class).setup().get();
        assertNull(shadowOf(init).getNextStartedActivityForResult());
        assertTrue(init.isFinishing());
    }

    @Test
    public void permissionsActivityAnswersOkOnlyWhenAllGranted() {
        Activity caller = activity();
        // Two names passed as varargs should reach the system request unchanged and in order.
        PermissionsActivity.startActivityForResult(caller, 0, "a", "b");
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(List.of("a", "b"), List.of(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so one denial out of two gives
        // RESULT_CANCELED.
        screen.onRequestPermissionsResult(0, new String[]{"a", "b"}, new int[]{0, -1});
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void mainActivityInitSkipsWaterfallOnTheFirstLaunchOnly() throws Exception {
        // firstBlood is null after reset, so this first call counts as the first launch.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        InitUtils.needActivityInit(main);
        assertEquals(main, SDKBridge.getActivity());
        assertEquals(main, SDKBridge.getUnityPlayerActivity());
        // The privacy dialog appears on this first launch.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(SDKBridge.calls.contains("AdTimerManager.start()"));
        // The first launch starts the ad timer but not the waterfall.
        assertFalse(SDKBridge.calls.contains("initWaterFall(Activity)"));
        assertFalse(main.isFinishing());

        // A later launch: two calls must still init the waterfall exactly once.
        firstBlood(false);
        InitUtils.needActivityInit(main);
        InitUtils.needActivityInit(main);
        assertEquals(1, SDKBridge.calls.stream().filter(c -> c.equals("initWaterFall(Activity)")).count());
        assertTrue(SDKBridge.calls.contains("preloadAd(Activity)"));
    }

    @Test
    public void showSplashStartsTheSplashFlow() {
        activity();
        // Exactly one call is expected, SplashLauncher.show with the activity and true.
        InitUtils.showSplash();
        assertEquals(List.of("SplashLauncher.show(Activity, true)"), SDKBridge.calls);
    }

    @Test
    public void antiAddictOpensTheNoticeForHighElseLogsInThroughYsdk() {
        Activity main = activity();
        // The "demo" entry of the app's settings asset is expected to route to the notice screen,
        // ysdkAntiAddictActivity.
        SettingsManager.getInstance().load(PackageInfoHelper.forPackage(main.getPackageName()), "demo");
        InitUtils.startAntiAddict();
        assertEquals(ysdkAntiAddictActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // An empty key finds no entry, so defaults apply: no activity starts and a guest login is
        // recorded instead.
        SettingsManager.getInstance().load(PackageInfoHelper.forPackage(main.getPackageName()), "");
        InitUtils.startAntiAddict();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(SDKBridge.calls.contains("YSDKApi.login(Guest)"));
    }

    @Test
    public void exitFinishesAndKillsTheProcess() {
        Activity main = activity();
        // The activity on the bridge must end up finishing, and ShadowProcess must record a kill
        // of this process id rather than the test process actually dying.
        InitUtils.exit();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
