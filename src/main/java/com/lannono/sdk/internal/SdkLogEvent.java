package com.lannono.sdk.internal;

/**
 * An event with a numeric code and a message, handed to the SDK's event reporting.
 */
public final class SdkLogEvent {
    public final int code;
    public final String message;

    public SdkLogEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
