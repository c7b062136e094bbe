package com.lannono.sdk;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.TransactionResult;
import com.lannono.sdk.common.domain.error.CallsignErrorDetails;

/**
 * Exception carrying a {@link CallsignError} and the related transaction result.
 */
public class CallsignException extends RuntimeException {

    @NonNull
    private final CallsignError mErrorCode;
    private final TransactionResult mTransactionResult;

    /**
     * The developer message becomes the exception message. Only getErrorCode is annotated
     * non-null; the transaction result carries no such contract.
     */
    public CallsignException(@NonNull CallsignErrorDetails details) {
        super(details.getDeveloperMessage());
        mErrorCode = details.getCode();
        mTransactionResult = details.getTransactionResult();
    }


    /**
     * Returns the error code.
     *
     * @return error code: see {@link CallsignError} for possible values.
     */
    @NonNull
    public CallsignError getErrorCode() {
        return mErrorCode;
    }

    public TransactionResult getTransactionResult() {
        return mTransactionResult;
    }

    /**
     * An exception for the given error with the given developer message and no transaction result.
     */
    @NonNull
    public static CallsignException onCancel(@NonNull CallsignError error, String developerMessage) {
        return new CallsignException(new CallsignErrorDetails(error, developerMessage, null));
    }

}
