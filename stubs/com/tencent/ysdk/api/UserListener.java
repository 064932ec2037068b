// Stand-in for the YSDK service's sign-in callback.
package com.tencent.ysdk.api;

public interface UserListener {
    void onLogin(boolean success);
}
