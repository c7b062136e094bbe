/*
 * Stores six dependencies for subclasses and keeps a static, counter-driven cache of the active
 * thread count. The constructor is package-private, so only classes in this package can extend it
 * directly.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * Base class holding the dependencies shared by its subclasses.
 */
public abstract class processKeyExchange1Response {
    @NonNull
    public final sdkInitRequest AuthenticatorChallengeData;

    @NonNull
    public final isInitializationComplete onCancelConfirmed;

    @NonNull
    final validateServiceDiscoveryConfiguration discovery;

    @NonNull
    final getUserPinLength pinLength;

    @NonNull
    final waitToLoadAsync loader;

    @NonNull
    final getSerializedConfiguration configuration;

    /**
     * Two fields are public and four package-private; all six are final and assigned once here, so
     * subclasses cannot replace them.
     */
    processKeyExchange1Response(@NonNull final sdkInitRequest request,
                                @NonNull final waitToLoadAsync loader,
                                @NonNull final getUserPinLength pinLength,
                                @NonNull final getSerializedConfiguration configuration,
                                @NonNull final isInitializationComplete initState,
                                @NonNull final validateServiceDiscoveryConfiguration discovery) {
        this.AuthenticatorChallengeData = request;
        this.loader = loader;
        this.pinLength = pinLength;
        this.onCancelConfirmed = initState;
        this.configuration = configuration;
        this.discovery = discovery;
    }

    public static int describeContents = 0;

    public static int getAuthenticatorChallengeData = 0;


    /**
     * The check runs before the increment, so the first call (counter 0) reads
     * Thread.activeCount(). Later calls reread it only when the counter is a multiple of 7969637
     * and otherwise return the cached value.
     */
    public static int onAuthenticate() {
        int result;

        // Refresh the cached thread count only once every 7969637 calls
        if (describeContents++ % 7969637 == 0) {
            getAuthenticatorChallengeData = Thread.activeCount();
            result = getAuthenticatorChallengeData;
        } else {
            result = getAuthenticatorChallengeData;
        }
        return result;
    }
}
