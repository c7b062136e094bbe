/*
 * Holds three public int words, plus static helpers for in-place array reversal and a round
 * function that mixes four table lookups.
 */
package com.lannono.sdk.internal;

public final class BlockState {

    public int third;
    public int first;
    public int second;

    /**
     * Swaps pairs from both ends toward the middle. For odd lengths the centre stays put, and
     * empty or one-element arrays are unchanged.
     */
    public static void reverse(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = tmp;
        }
    }

    // Round function over the four substitution tables.
    public static int substitute(int x) {
        int[][] sboxes = CipherTables.Holder.sboxes;
        // Because + binds tighter than ^, this is ((t0 + t1) ^ t2) + t3. Int overflow wraps.
        return (sboxes[0][(x >>> 24) & 0xFF] + sboxes[1][(x >>> 16) & 0xFF] ^
                sboxes[2][(x >>> 8) & 0xFF]) + sboxes[3][x & 0xFF];
    }
}
