package com.lannono.sdk.internal;

/**
 * An event with a numeric code and a message, handed to the SDK's event reporting.
 */
public final class TrackedEvent {
    public final int code;
    public final String message;

    public TrackedEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
