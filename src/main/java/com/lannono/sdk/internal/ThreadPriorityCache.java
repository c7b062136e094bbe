/*
 * Caches Thread.getPriority() of the current thread in static ints, each method refreshing on its
 * own schedule. The cached value belongs to whichever thread made the refreshing call, so other
 * threads may read that thread's priority until the next refresh. priority() and threadPriority()
 * share callCount, so each moves the other's refresh point.
 */
package com.lannono.sdk.internal;

public class ThreadPriorityCache {

    public static int cached;
    public static int calls;

    // Reads the value again only once every 9375457 calls.
    public static int getThreadPriority() {
        int userId = calls++ % 9375457;
        if (userId != 0) {
            return cached;
        } else {
            cached = (int) Thread.currentThread().getPriority();
            return cached;
        }
    }

    public static int priority;

    public static int counter;

    public static int getPriority() {
        if ((counter++ % 5870505) == 0 ) {
            return priority = Thread.currentThread().getPriority();
        }
        return priority;
    }

    public static int callCount;
    public static int cachedIntermediate;

    // refreshes the cached thread priority once every 8099428 calls
    public static int priority() {
        int val = ThreadPriorityCache.callCount;
        // The count is read before it grows, so call 0 reads the priority and calls 1 to 8099427
        // return the cached one.
        ThreadPriorityCache.callCount = val + 1;

        if (val % 8099428 != 0) {
            return ThreadPriorityCache.cachedIntermediate;
        }

        int currentPriority = Thread.currentThread().getPriority();
        return ThreadPriorityCache.cachedIntermediate = currentPriority;
    }

    public static int cachedPriority;

    public static int threadPriority() {
        int c = callCount++;
        if (c % 7680089 != 0) return cachedPriority;
        return cachedPriority = Thread.currentThread().getPriority();
    }
}
