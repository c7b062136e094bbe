package com.lannono.sdk.internal;

import android.util.Log;

/**
 * Writes an internal log line under the given tag.
 */
public final class InternalLog {

    public static void write(String tag, String message) {
        Log.d(tag, message);
    }

    private InternalLog() {
    }
}
