/*
 * Holds one CancelHandler set once through a package-private constructor, beside a static helper
 * that caches Runtime.totalMemory, re-read only when its call count is a multiple of the limit.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

public class TotalMemoryHolder {
    public static int callCount = 0, totalMemoryValue = 0;
    public static int cachedTotalMemory() {
        int limit = 7404363;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return totalMemoryValue;
        totalMemoryValue = (int) Runtime.getRuntime().totalMemory();
        return totalMemoryValue;
    }
    @NonNull public final CancelHandler cancelHandler;

    TotalMemoryHolder(@NonNull CancelHandler cancelHandler) {
        this.cancelHandler = cancelHandler;
    }
}
