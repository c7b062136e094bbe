package com.lannono.sdk.internal;

public class ChallengeDataMasker {

    // XORs every byte whose index bit is set in the mask
    public static void xorWithMask(byte[] challengeData, byte challengeId, long mask) {
        int i = 0;
        while (i < challengeData.length) {
            if (((1L << i) & mask) != 0) {
                challengeData[i] ^= challengeId;
            }
            i++;
        }
    }
}
