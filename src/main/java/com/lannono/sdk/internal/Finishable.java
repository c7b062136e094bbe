package com.lannono.sdk.internal;

/**
 * A pending binder that AuthenticatorChallengeData.confirm finishes once it is confirmed.
 */
public interface Finishable {
    void onFinish();
}
