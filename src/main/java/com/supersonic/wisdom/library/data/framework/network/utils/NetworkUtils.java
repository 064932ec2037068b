package com.supersonic.wisdom.library.data.framework.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    public Context context;

    public NetworkUtils(Context context) {
        // Keeps the application context so that no Activity is held beyond its lifetime.
        this.context = context.getApplicationContext();
    }

    /**
     * Below API 23 only NetworkInfo is available, so connected means online there.
     */
    public boolean isOnline() {
        boolean online = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
        if(Build.VERSION.SDK_INT < 23) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected()) {
                online = true;
            }

            return online;
        }

        // From API 23 a null active network or null capabilities gives false. The transport and
        // internet capability must both match.
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if(activeNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Wi-Fi (1), cellular (0) or ethernet (3) transport with the internet capability (12)
            if(capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(3)) && capabilities.hasCapability(12)) {
                return true;
            }

            return online;
        }

        return online;
    }
}
