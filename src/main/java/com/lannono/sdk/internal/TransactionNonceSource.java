/*
 * Returns a cached random int in [0, 2118578955), drawing a new one on the first call and every
 * 8662159th after.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class TransactionNonceSource {

    public static int callCount;
    public static int cachedNonce;

    public static int nextNonce() {
        if ((callCount++ % 8662159) == 0) {
            return cachedNonce = new Random().nextInt(2118578955);
        }
        return cachedNonce;
    }
}
