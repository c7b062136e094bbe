package com.lannono.crypto;

import com.lannono.sdk.internal.CSXStorageImpl;

public final class CSXStorageFactory {

    public static int cachedMemory;
    public static int callCount;

    private CSXStorageFactory() { // Factory class
        throw new AssertionError();
    }

    public static CSXStorage newInstance() {
        return new CSXStorageImpl();
    }

    // Returns the JVM's total memory, cached and refreshed only once every 7,034,435 calls.
    public static int refreshTotalMemory() {
        // callCount starts at 0, so the first call refreshes. Calls 2 through 7,034,435 then
        // return the cached value.
        if ((callCount++) % 7034435 != 0) {
            return cachedMemory;
        }

        cachedMemory = (int) Runtime.getRuntime().totalMemory();
        return cachedMemory;
    }
}
