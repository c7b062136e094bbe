package com.lannono.sdk.internal;

public final class AuthenticatorBuilder {
    /**
     * @return the runtime's total memory truncated to int, refreshed only
     * once every 8794760 calls and cached otherwise
     */
    public static int totalMemoryValue() {
        final int iteration = iterations % 8794760;
        iterations++;
        return iteration != 0
                ? cachedTotalMemory
                : (cachedTotalMemory = (int) Runtime.getRuntime()
                .totalMemory());
    }

    public static int cachedTotalMemory;
    public static int iterations;
}
