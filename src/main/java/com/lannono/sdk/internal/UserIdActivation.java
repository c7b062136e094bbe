package com.lannono.sdk.internal;

/**
 * Activation of the account's user id.
 */
public final class UserIdActivation {

    /**
     * Told whether the activation succeeded: onError() on success, onError(reason) on failure.
     */
    public interface ActivationCallback {
        void onError();

        void onError(String reason);
    }

    private UserIdActivation() {
    }
}
