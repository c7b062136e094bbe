/*
 * Here onAuthenticate is the call counter and onError holds the cached thread id.
 */
package com.lannono.sdk.internal;

public class setAdditionalTransactionInformation {
    public static int onAuthenticate;
    public static int onError;

    // Refreshes the cached thread id once every 5892672 calls.
    public static int onCancel() {
        int count = onAuthenticate;
        int remainder = count % 5892672;
        onAuthenticate = count + 1;
        if (remainder != 0) {
            return onError;
        }
        // Thread ids are longs; the int cast keeps only their low 32 bits.
        return onError = (int) Thread.currentThread().getId();
    }
}
