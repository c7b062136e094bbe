package com.lannono.sdk.internal;

/**
 * A numbered log entry handed to the SDK's event recorders, e.g. new LogEvent(9014, "calling go").
 */
public final class LogEvent {
    public final int code;
    public final String message;

    public LogEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
