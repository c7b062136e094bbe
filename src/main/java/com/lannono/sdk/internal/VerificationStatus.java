/*
 * Expands two ints into four 64-bit seeds: the first joins them as high and low words, and each
 * later one is derived from its predecessor.
 */
package com.lannono.sdk.internal;

public final class VerificationStatus {
    static long[] onAuthenticate(int high, int low) {
        long l0 = ((long) high) & 0xffffffffL;
        l0 <<= 32;
        l0 |= ((long) low) & 0xffffffffL;
        long[] seed = new long[4];
        seed[0] = l0;
        for (int i = 1; i < seed.length; i++) {
            // The shift is signed (>>) on a long and overflow wraps. For high = 0 and low = 1 the
            // seeds start with 1, then 1 + 1812433253 × 1 = 1812433254.
            seed[i] = (i + 1812433253L * (seed[i - 1] ^ (seed[i - 1] >> 30)));
        }
        return seed;
    }
}
