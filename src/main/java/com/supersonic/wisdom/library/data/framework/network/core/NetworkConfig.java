/*
 * Bundles a retry limit, a timeout in milliseconds and the NetworkUtils connectivity checker as
 * public fields set by the constructor.
 */
package com.supersonic.wisdom.library.data.framework.network.core;

import com.supersonic.wisdom.library.data.framework.network.utils.NetworkUtils;

public class NetworkConfig {
    public NetworkUtils networkUtils;
    public int maxRetries;
    public int timeoutMillis;

    public NetworkConfig(NetworkManager networkManager, int maxRetries, int timeoutMillis, NetworkUtils networkUtils) {
        this.networkUtils = networkUtils;
        this.maxRetries = maxRetries;
        this.timeoutMillis = timeoutMillis;
    }
}
