/*
 * Sends a message to OkHttp's platform logger at INFO level with no throwable; the static block
 * only assigns a log mode to a local variable.
 */
package com.lannono.sdk.internal;

import okhttp3.internal.platform.Platform;

public abstract class LogHelper {
    static {
        LogSettings.Mode mode = LogSettings.Mode.DEFAULT;
    }

    public static void log2(final String message) {
        Platform.get().log(message, Platform.INFO, null);
    }
}
