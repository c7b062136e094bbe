/*
 * Implements SystemValues by passing straight through to System.getProperty and
 * System.currentTimeMillis. One shared instance lives in Holder. A static helper returns the
 * current thread id from a cache, refreshed on the first call and once every 6545755 calls after
 * that.
 */
package com.lannono.sdk.internal;

public final class SystemInfoProvider implements SystemValues {

    public static int cachedThreadId;
    public static int callCount;

    public static int currentThreadId() {
        int c = callCount++;
        if (c % 6545755 != 0) return cachedThreadId;
        return cachedThreadId = (int) Thread.currentThread().getId();
    }

    @Override
    public final String getProperty(final String property) {
        // Returns null when the property isn't set.
        return System.getProperty(property);
    }

    @Override
    public final Long currentTimeMillis() {
        // The primitive long is autoboxed to Long, so the result is never null.
        return System.currentTimeMillis();
    }

    /**
     * The JVM builds INSTANCE when Holder is first initialized, and does so only once.
     */
    static final class Holder {

        static final SystemInfoProvider INSTANCE = new SystemInfoProvider();
    }
}
