/*
 * Supplies a value reported under the name httpUserAgent. The key http.agent is looked up through
 * setExternalSecret.onCancel, passed through patternBackOne.onError and wrapped by
 * setUserIdBlocking.onBind. call() returns that value directly. onError(createHashStrategy)
 * computes it again, hands it to the strategy's getId, and then reports the name with the
 * milliseconds the lookup took.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

public final class RequirementsCombinationResultBuilder extends copy {

    @NonNull
    private final patternBackOne onError;

    @NonNull
    private final forReactivation onConfirm;

    @NonNull
    private final setExternalSecret onAuthenticate;

    public RequirementsCombinationResultBuilder(@NonNull patternBackOne onError, @NonNull setExternalSecret onAuthenticate) {
        this.onError = onError;
        patternIsSameAsSavedPattern onBind = ((patternIsSameAsSavedPattern.onBind) null).onBind;
        this.onConfirm = new forReactivation();
        this.onAuthenticate = onAuthenticate;
    }

    @Override
    @NonNull
    public final String onError() {
        return "httpUserAgent";
    }

    @Override
    public final Object call() {
        return setUserIdBlocking.onBind(this.onError.onError(this.onAuthenticate.onCancel("http.agent")));
    }

    @Override
    public final void onError(@NonNull createHashStrategy strategy) {
        // The start time lives in the per-instance forReactivation, and the elapsed time also
        // covers the onError() name call, which is evaluated before the second uptimeMillis read.
        this.onConfirm.onAuthenticate = SystemClock.uptimeMillis();
        strategy.getId(setUserIdBlocking.onBind(this.onError.onError(this.onAuthenticate.onCancel("http.agent"))));
        strategy.onConfirm(onError(), SystemClock.uptimeMillis() - this.onConfirm.onAuthenticate);
    }
}
