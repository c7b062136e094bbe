/*
 * XORs key into data in place at each index whose bit is set in mask.
 */
package com.lannono.sdk.internal;

public final class ByteMasker {

    public static void xorWithMask(byte[] data, byte key, long mask) {
        for (int i = 0; i < data.length; ++i) {
            // Java masks long shift counts to six bits, so index 64 tests bit 0 again.
            if ((mask & (1L << i)) != 0) {
                data[i] = (byte) (data[i] ^ key);
            }
        }
    }

}
