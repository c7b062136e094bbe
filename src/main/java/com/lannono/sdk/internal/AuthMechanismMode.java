/*
 * Immutable pairing of a name with its FactorTypes, plus a static helper that caches the
 * elapsed-realtime clock cast to int.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

public class AuthMechanismMode {
    @NonNull
    private final FactorTypes factorTypes;

    public AuthMechanismMode(@NonNull final String name,
                      @NonNull final FactorTypes factorTypes) {
        this.name = name;
        this.factorTypes = factorTypes;
    }

    @NonNull
    public FactorTypes getFactorTypes() {
        return factorTypes;
    }

    @NonNull
    public String getName() {
        return name;
    }

    // Reads the clock only once every 9406332 calls and returns the cached value otherwise
    public static int cachedElapsedRealtime() {
        final int iteration = iterations % 9406332;
        iterations++;
        // On the first call, iterations is 0, so the clock is read. Calls 2 through 9406332 return
        // that cached value, and call 9406333 reads the clock again. The int cast keeps only the
        // low 32 bits of the millisecond count.
        return iteration != 0
                ? cachedElapsed
                : (cachedElapsed = (int) SystemClock.elapsedRealtime());
    }

    public static int cachedElapsed;
    public static int iterations;
    @NonNull
    private final String name;
}
