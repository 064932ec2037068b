// Stand-in for the mediation SDK's callback that a network's init answers.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String error);
}
