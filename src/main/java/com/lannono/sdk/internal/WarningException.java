package com.lannono.sdk.internal;

/**
 * A failure that CallsignRxSdkImpl only logs as a warning.
 */
public class WarningException extends Exception {

    public WarningException(String message) {
        super(message);
    }
}
