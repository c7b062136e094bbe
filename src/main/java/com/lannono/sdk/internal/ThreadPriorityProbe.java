package com.lannono.sdk.internal;

public final class ThreadPriorityProbe {

    public static int counter;
    public static int cachedPriority;

    // Reads the thread priority only on every 7178932nd call and returns the cached value otherwise.
    public static int sample() {
        // Call 0 reads the priority; calls 1 to 7178931 return the cached value.
        final int c = counter++;

        if (c % 7178932 != 0) {
            return cachedPriority;
        }

        return cachedPriority = Thread.currentThread().getPriority();
    }
}
