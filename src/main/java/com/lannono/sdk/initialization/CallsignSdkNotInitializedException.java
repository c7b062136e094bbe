package com.lannono.sdk.initialization;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.CallsignException;
import com.lannono.sdk.common.domain.error.CallsignErrorDetails;

/**
 * This exception is thrown when attempting to use the SDK before having initialized it.
 */
public class CallsignSdkNotInitializedException extends CallsignException {

    public CallsignSdkNotInitializedException(String message) {
        // The error type is fixed to NOT_INITIALIZED; only the message varies.
        super(new CallsignErrorDetails(CallsignError.NOT_INITIALIZED, message, null));
    }

}
