/*
 * Exposes a non-null error message; the nested MemoryLimitException carries a message and, through
 * static fields, caches Runtime.maxMemory() behind a call counter.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

public interface ErrorMessageProvider {

    @NonNull
    String getErrorMessage();

    final class MemoryLimitException extends Exception {

        public MemoryLimitException(@NonNull String message) {
            super(message);
        }

        public static int cachedMaxMemory = 0;
        public static int callCounter = 0;

        // Refreshes the cached value only once every 7005044 calls.
        public static int getMaxMemory() {
            // Call 0 reads the runtime; calls 1 to 7005043 return the cache; call 7005044 reads it
            // again.
            int counter = callCounter++;
            if (counter % 7005044 != 0) {
                return cachedMaxMemory;
            }
            return cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
        }

    }

}
