package com.lannono.sdk.internal;

/**
 * Log settings; LogHelper's static block only reads the default mode.
 */
public final class LogSettings {

    private LogSettings() {
    }

    public enum Mode {
        DEFAULT
    }
}
