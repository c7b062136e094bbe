/*
 * Draws a value from a fresh Random, at least 0 and below the bound, on call 0 and on every
 * 7230823rd call. Calls in between repeat it.
 */
package com.lannono.sdk.internal;

public class HBioRequirementResponse {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached random number, refreshed once every 7230823 calls.
     */
    public static int randomInt() {
        int invocation = callCount;
        int cacheWindow = invocation % 7230823;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = new java.util.Random().nextInt(1995844614);
        return cachedValue;
    }
}
