/*
 * Reports whether the device has a usable network connection, using the ConnectivityManager from
 * the stored application context.
 */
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
        // The application context is kept rather than the caller's context, so an Activity passed
        // in is not held by this object.
        this.context = context.getApplicationContext();
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before API 23 getActiveNetwork is unavailable, so the deprecated NetworkInfo connected
        // flag is used instead.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if(activeNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Wi-Fi, cellular or ethernet transport with the internet capability
            return capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        // Reached only on API 23 and later when there is no active network.
        return false;
    }
}
