// Stand-in for the YSDK service's anti-addiction message callback.
package com.tencent.ysdk.api;

public interface AntiAddictListener {
    void onAntiAddictMessage(String message);
}
