package com.lannono.sdk.internal;

import android.util.Log;

/**
 * Reports a value missing from the secret store: logs the message under the tag as a warning.
 */
public final class MissingValueHandler {

    public static void onCancel(String tag, String message) {
        Log.w(tag, message);
    }

    private MissingValueHandler() {
    }
}
