/*
 * Runs a Feistel cipher over one 64-bit block held as two ints, with a Blowfish-style round
 * function built from four 256-entry S-box lookups; models false selects decryption.
 */
package com.lannono.sdk.internal;

public final class ActivityItem
{
    public static void onConfirm(int left, int right, boolean models, int rounds,
        int[] subkeys, int[][] sboxes, int[] out)
    {
        int value1 = 0, el, value2;

        // Decryption reverses subkeys in place and restores them at the end, so the caller's array
        // is altered while the call runs.
        if(!models)
        {
            reverse(subkeys);
        }

        // Needs subkeys.length >= rounds + 2, four S-boxes of 256 entries each, and out of length
        // 2 or more.
        for(int round = 0; round < rounds; round++)
        {
            value1 = left ^ subkeys[round];

            el = sboxes[0][value1 >>> 24] + sboxes[1][(value1 >>> 16) & 255];
            value2 = right ^ (sboxes[2][(value1 >>> 8) & 255] ^ el)
                + sboxes[3][value1 & 255];

            right = value1;
            left = value2;
        }

        value1 = left ^ subkeys[subkeys.length - 2];
        value2 = right ^ subkeys[subkeys.length - 1];

        if(!models)
        {
            reverse(subkeys);
        }

        // Halves are written swapped, which undoes the swap made by the last round.
        out[0] = value2;
        out[1] = value1;
    }

    private static void reverse(int[] array)
    {
        int temp;

        for(int i = 0; i < array.length / 2; i++)
        {
            temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }
}
