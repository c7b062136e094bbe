/*
 * Maps two fixed keys to empty string arrays, and computes a 32-bit hash over bytes.
 */
package com.lannono.sdk.internal;

public final class Hashes {

    /**
     * Any key other than the two listed returns null, so callers must handle null.
     */
    public static String[] emptyStrings(int mask) {
        switch (mask) {
            case -860837030:
                return new String[0];
            case -969613474:
                return new String[0];
            default:
                return null;
        }
    }

    // 32-bit FNV-1a hash.
    public static int hashBytes(byte[] bytes) {
        int hash = 0x811C9DC5;
        // Each signed byte is sign-extended before the XOR, so -1 flips all 32 bits. The multiply
        // wraps mod 2^32, and an empty array returns the start value.
        for (byte b : bytes) hash = (b ^ hash) * 0x01000193;
        return hash;
    }
}
