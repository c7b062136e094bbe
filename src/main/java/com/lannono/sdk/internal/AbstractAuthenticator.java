package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;

import java.util.Random;

/**
 * Base class for authenticators that report their result through a registered callback.
 * {@link #sendResult(AuthMechanismMode)} should be called to pass the result to the CallSign SDK.
 */
public abstract class AbstractAuthenticator implements AuthenticatorHandler {
    public static int callCount;
    public static int onBind;
    public AuthCallback mAuthCallback;

    /**
     * Returns a cached random value that is refreshed once every 9617637 calls.
     */
    public static int onError() {
        // The counter starts at 0, so the first call always draws a fresh value; results lie in
        // 0..715946019.
        int count = AbstractAuthenticator.callCount;
        int i = count % 9617637;
        AbstractAuthenticator.callCount = count + 1;
        if (i != 0) {
            return AbstractAuthenticator.onBind;
        }
        AbstractAuthenticator.onBind = new Random().nextInt(715946020);
        return AbstractAuthenticator.onBind;
    }

    public abstract void onCancel();

    public abstract void onAuthenticate(@NonNull Metadata authRequest);

    public abstract void onBind(@NonNull Metadata authRequest);

    public abstract void onConfirm(@NonNull Metadata authRequest);

    public abstract void onCancelConfirmed(@NonNull com.lannono.arocontroller.model.RequirementResultType resultType);

    public abstract void onError(@NonNull com.lannono.arocontroller.model.RequirementResultType errorType, String errorDesc);

    /**
     * Passes the {@link AuthMechanismMode} to the registered callback.
     *
     * @param result result to be passed to the SDK
     * @throws IllegalStateException if no callback is registered
     */
    public void sendResult(@NonNull AuthMechanismMode result) {
        if (mAuthCallback == null) {
            throw new IllegalStateException("No callback is registered");
        } else {
            // Logs before dispatching, so the entry is written even when the callback then throws.
            logSendResult(result.getFactorTypes());
            mAuthCallback.onAuthenticate(this, result);
        }
    }

    private void logSendResult(@NonNull FactorTypes type) {
        // The simple name of the concrete subclass tags the log entry.
        final String authClass = this.getClass().getSimpleName();
        com.lannono.arocontroller.model.RequirementResultType authResult = type.getResult();
        DependencyProvider.getInstance().getLogger().info(authClass, authClass + " result: " + authResult);
    }

    /**
     * Replaces any earlier callback, so an authenticator reports to only one callback at a time.
     */
    public final void setAuthenticatorCallback(@NonNull AuthCallback callback) {
        mAuthCallback = callback;
    }
}
