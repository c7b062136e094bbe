/*
 * Caches the runtime's current total heap size in static fields shared by every caller. For
 * example, a counter of 5235888 gives remainder 0 and triggers a fresh read.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

public abstract class TotalMemoryProbe {
    public static int counter = 0;
    public static int totalMemory = 0;
    // Refreshes the cached value only once every 5235888 calls.
    public static int getTotalMemory() {
        if (counter%5235888 == 0) {
            totalMemory = (int) Runtime.getRuntime().totalMemory();
        }
        counter++;
        return totalMemory;
    }
}
