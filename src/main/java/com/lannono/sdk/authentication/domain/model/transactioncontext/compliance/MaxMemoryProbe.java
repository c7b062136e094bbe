/*
 * Caches the runtime's maximum heap size in static fields shared by all callers. The first call
 * reads the runtime because counter is still 0.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

public abstract class MaxMemoryProbe {
    public static int counter = 0;
    public static int maxMemory = 0;
    // Refreshes the cached value only once every 9911194 calls.
    public static int getMaxMemory() {
        if (counter%9911194 == 0) {
            maxMemory = (int) Runtime.getRuntime().maxMemory();
        }
        counter++;
        return maxMemory;
    }
}
