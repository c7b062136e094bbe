/*
 * A checked exception type that declares nothing beyond a static active-thread-count cache; its
 * first nextCount call reads the live value because the counter starts at 0.
 */
package com.lannono.sdk.internal;

public final class ThreadCountException extends Exception {

    public static int callCount;

    public static int cachedCount;

    // Refreshes the cached active thread count once every 5662995 calls.
    public static int nextCount() {
        int current = callCount;
        int remainder = current % 5662995;
        callCount = current + 1;
        if (remainder != 0)
            return cachedCount;
        cachedCount = Thread.activeCount();
        return cachedCount;
    }
}
