/*
 * Posts one UTF-8 JSON body per call with HttpURLConnection, and tries again only when an attempt
 * throws an IOException.
 */
package com.supersonic.wisdom.library.data.framework.network.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON bodies. Returns the HTTP status, -6 when the device is offline, or -1 when every try
 * failed with an IOException.
 */
public class NetworkManager {

    public int post(String url, String body, NetworkConfig config) {
        // The offline check runs once, before any attempt, so no connection is opened when it
        // fails.
        if (!config.networkUtils.isOnline()) {
            return -6;
        }
        // One try plus up to maxRetries more.
        for (int attempt = 0; attempt <= config.maxRetries; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(config.timeoutMillis);
                connection.setReadTimeout(config.timeoutMillis);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Any status, 500 included, is returned at once with no retry.
                return connection.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block disconnects both on the return path and after each failed try.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return -1;
    }
}
