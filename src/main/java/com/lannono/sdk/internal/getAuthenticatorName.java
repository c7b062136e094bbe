package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that the error handlers (CallsignErrorHandler, AuthenticatorFetcher,
 * getTransactionResult, pinIsSameDigits) hand to DisplayFlags' dispatcher: the current thread id,
 * refreshed once every 4216871 calls.
 */
public final class getAuthenticatorName {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4216871);

    public static int onError() {
        return KEYS.next();
    }

    private getAuthenticatorName() {
    }
}
