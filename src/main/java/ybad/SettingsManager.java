/*
 * Loads one entry of a JSON settings asset from a given package into a Config held by a singleton,
 * which callers read back through getConfig. Each load first replaces the Config with defaults, so
 * a missing file, missing entry or read error leaves both switches off and the level at Low.
 */
package ybad;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The per-channel settings kept in the asset yb_settings.json: one entry per key, each switch off when absent.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private Config config = new Config();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** Reads entry key of the package's yb_settings.json; no file or entry leaves all off. */
    public void load(PackageInfo packageInfo, String key) {
        // Reset before reading so values from an earlier load never survive a later load that
        // fails or finds no entry.
        config = new Config();
        try (InputStream in = SDKBridge.getActivity().getPackageManager()
                .getResourcesForApplication(packageInfo.applicationInfo).getAssets().open("yb_settings.json")) {
            // The delimiter \A matches only the start of input, so next() returns the whole stream
            // as one string.
            JSONObject entry = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optJSONObject(key);
            if (entry != null) {
                config.antiAddictEnabled = entry.optBoolean("antiAddictEnabled");
                config.skipPermissionCheck = entry.optBoolean("skipPermissionCheck");
                // valueOf needs an exact constant name such as "High"; the default "Low" is used
                // only when the key is absent.
                config.antiAddictLv = EnumUtil.AntiAddictLv.valueOf(entry.optString("antiAddictLv", "Low"));
            }
        } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
            LogUtil.d("no settings: " + e);
        }
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public boolean antiAddictEnabled;
        public boolean skipPermissionCheck;
        private EnumUtil.AntiAddictLv antiAddictLv = EnumUtil.AntiAddictLv.Low;

        public EnumUtil.AntiAddictLv getAntiAddictLv() {
            return antiAddictLv;
        }
    }
}
