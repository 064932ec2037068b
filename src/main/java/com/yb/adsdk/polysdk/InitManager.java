/*
 * Holds SDK-wide settings as public static fields that other code assigns and reads directly, and
 * wraps the private "yb_adsdk" preferences file for a few per-user flags. The flag readers fetch
 * the preferences through SDKBridge's context on every call, so that context must be set before
 * any of them runs. isFirstBlood is the one reader that caches, so its answer is fixed for the
 * rest of the process after its first call.
 */
package com.yb.adsdk.polysdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.yb.adsdk.polybridge.SDKBridge;

/**
 * The game's settings for the SDK, set before InitUtils runs, and the user flags kept in the
 * SDK's preferences.
 */
public class InitManager {
    public static String PROJECT_NAME = "";
    public static String PLATFORM = "";
    public static String um_app_channel = "";
    public static String um_app_key = "";
    public static String um_message_secret = "";
    public static String REYUN_KEY = "";
    public static boolean AQY_ENABLE = false;
    public static String AQY_APPID = "";
    public static String AQY_CHANNELID = "";
    public static String AQY_OAID = "";
    public static boolean IS_NEED_TT_ANALYSIS = false;
    public static String TT_TRACK_APP_KEY = "";
    public static boolean IS_NEED_GB_ANALYSIS = false;
    public static boolean PUSH_ENABLE = false;
    public static String NETWORK = "";
    public static String APP_SECRET = "";
    public static String TOPON_APP_KEY = "";
    public static String mi_app_id = "";
    public static String mi_app_key = "";
    public static boolean CUSTOM_DEEP_ACTIVE = false;
    public static boolean isInitWaterfall = false;
    public static boolean HAS_FIRST_SPLASH_AD = false;
    public static boolean HAS_SPLASH_AD = false;
    public static String FIRST_SPLASH_NET_WORK = "";
    public static boolean SAFE_CITY = false;
    public static boolean HAS_FILTER_PERMISSION = false;
    public static String GB_PLAN_ID = "";

    public static float T_BANNER_WIDTH = 1f;
    public static float T_BANNER_HEIGHT = 1f;
    public static float WIDTH_NATIVE = 1f;
    public static float HEIGHT_NATIVE = 1f;
    public static float LEFT_PADDING_NATIVE = 1f;
    public static float TOP_PADDING_NATIVE = 1f;
    public static float RIGHT_PADDING_NATIVE = 1f;
    public static float BOTTOM_PADDING_NATIVE = 1f;

    /** This process's answer to isFirstBlood(), read once from the preferences. */
    static Boolean firstBlood;

    /**
     * Opened on each call rather than kept; "yb_adsdk" is also the file the tests write their
     * flags into.
     */
    private static SharedPreferences preferences() {
        return SDKBridge.getContext().getSharedPreferences("yb_adsdk", Context.MODE_PRIVATE);
    }

    /** True on the app's first launch: the stored flag is read and cleared on the first call. */
    public static synchronized boolean isFirstBlood() {
        // Null means not read yet, which is why the field is a Boolean and not a boolean.
        if (firstBlood == null) {
            SharedPreferences preferences = preferences();
            firstBlood = preferences.getBoolean("first_blood", true);
            // Writing false right after the read means the next process start sees false, while
            // this process keeps returning the cached value; commit writes synchronously.
            preferences.edit().putBoolean("first_blood", false).commit();
        }
        return firstBlood;
    }

    public static boolean isVIPUser() {
        return preferences().getBoolean("vip_user", false);
    }

    public static boolean isDeepUser() {
        return preferences().getBoolean("deep_user", false);
    }

    /**
     * Stored under "safe_city"; commit blocks until the write is done.
     */
    public static void saveCityStatus(boolean safeCity) {
        preferences().edit().putBoolean("safe_city", safeCity).commit();
    }

    /**
     * An ad user is one with a non-empty plan id, so the empty default gives false until
     * GB_PLAN_ID is assigned.
     */
    public static boolean isAdUser() {
        return !GB_PLAN_ID.isEmpty();
    }
}
