/*
 * Carries what an error display needs: the error code, a developer message, and optionally a deny
 * message and a transaction result. The two-argument constructor leaves the deny message and
 * transaction result null. The DisplayFlags constructor fills all four from the flags and their
 * exception.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignException;
import com.lannono.sdk.common.data.network.model.TransactionResult;

public class DisplayState extends BaseState {
    public static int callCount;
    public static int cachedValue;
    @NonNull
    private final CallsignError mError;
    private final String mDeveloperMessage;
    private String mDenyMessage = null;
    private TransactionResult mTransactionResult;

    public DisplayState(@NonNull CallsignError error, String developerMessage) {
        mError = error;
        mDeveloperMessage = developerMessage;
    }

    public DisplayState(@NonNull DisplayFlags detailFlags) {
        CallsignException exception = detailFlags.getException();
        mError = exception.getErrorCode();
        mDeveloperMessage = exception.getMessage();
        mDenyMessage = detailFlags.getDenyMessage();
        // The transaction result is resolved through the DisplayFlags dispatcher.
        Object[] args = {detailFlags};
        // Java evaluates these calls in this order: PresenterSeed, ResultBuilderSeed, then
        // AuthenticatorNameSeed and SegmentSeed inside the argument list. The dispatch result is
        // cast, so any type other than TransactionResult throws ClassCastException.
        int presenterSeed = PresenterSeed.next();
        int resultSeed = ResultBuilderSeed.next();
        mTransactionResult = (TransactionResult) DisplayFlags.dispatch(AuthenticatorNameSeed.next(),
                SegmentSeed.next(), -1480751071, args, presenterSeed, resultSeed, 1480751071);
    }

    /**
     * Returns true only for the network error and the seven PIN, security code and pattern input
     * errors listed, and false for every other error.
     */
    public static boolean isHandledInternally(@NonNull CallsignError error) {
        return error == CallsignError.NETWORK_ERROR
                || error == CallsignError.PIN_INVALID
                || error == CallsignError.PIN_CONSECUTIVE_DIGITS
                || error == CallsignError.PIN_IDENTICAL_DIGITS
                || error == CallsignError.PIN_NON_MATCHING
                || error == CallsignError.SECURITY_CODE_INVALID
                || error == CallsignError.PATTERN_INVALID
                || error == CallsignError.PATTERN_MISMATCH;
    }

    /**
     * Returns the cached total memory, refreshed once every 8610960 calls.
     */
    public static int totalMemory() {
        int invocation = callCount;
        int cacheWindow = invocation % 8610960;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        // The long is narrowed to int, so only its low 32 bits survive. It is re-read on call 0
        // and on every 8610960th call after that.
        cachedValue = (int) Runtime.getRuntime().totalMemory();
        return cachedValue;
    }

    public String getDenyMessage() {
        return mDenyMessage;
    }

    public String getDeveloperMessage() {
        return mDeveloperMessage;
    }

    @NonNull
    public CallsignError getError() {
        return mError;
    }

    public TransactionResult getTransactionResult() {
        return mTransactionResult;
    }
}
