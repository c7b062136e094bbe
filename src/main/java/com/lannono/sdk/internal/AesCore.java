/*
 * Builds the AES lookup tables once, when the class initializes, and turns a 16-byte key into a
 * decryption key schedule. The static initializer fills the S-box (held in hash), its inverse
 * invSbox, four decryption tables that are byte rotations of one InvMixColumns column, and the
 * round constants. expandKey runs the AES-128 key expansion from the S-box and rcon, then orders
 * the round keys last to first and passes the inner ones through InvMixColumns, giving the
 * schedule that a table-driven decryption routine consumes. The tables are static and
 * package-visible, so other classes in this package read them directly.
 */
package com.lannono.sdk.internal;

public final class AesCore {
    private static byte[] hash = new byte[256];
    static final byte[] invSbox = new byte[256];
    static final int[] table0 = new int[256];
    static final int[] table1 = new int[256];
    static final int[] table2 = new int[256];
    static final int[] table3 = new int[256];
    private static int[] rcon = new int[10];

    static {
        byte p = 1;
        byte q = 1;
        // p walks the nonzero field elements by repeated multiplication by 3, while q is divided
        // by 3 at each step, so q stays the multiplicative inverse of p.
        while (true) {
            p = (byte) (((p & 0x80) != 0 ? 27 : 0) ^ (p << 1 ^ p));
            byte step1 = (byte) (q ^ q << 1);
            byte step2 = (byte) (step1 ^ step1 << 2);
            byte step4 = (byte) (step2 ^ step2 << 4);
            q = (byte) (step4 ^ ((step4 & 0x80) != 0 ? 9 : 0));
            byte[] box = hash;
            int index = p & 0xff;
            int value = q & 0xff;
            // This is the affine step of the S-box: q XOR its left rotations by 1 to 4 bits XOR
            // 0x63, with bits above the low byte dropped by the cast.
            box[index] = (byte) (q ^ 0x63 ^ (value << 1 | value >> 7) ^ (value << 2 | value >> 6)
                    ^ (value << 3 | value >> 5) ^ (value >> 4 | value << 4));
            // Multiplying by 3 returns p to 1 only after all 255 nonzero values have been visited,
            // so every nonzero entry is set by then; 0 has no inverse and gets 0x63 directly.
            if (index == 1) {
                box[0] = 99;
                for (int x = 0; x < 256; x++) {
                    int s = hash[x] & 0xff;
                    invSbox[s] = (byte) x;
                    // Each doubling is a GF(2^8) xtime: a carry out of bit 7 is reduced by XOR
                    // with 0x11b, e.g. x = 0x80 gives 0x100 ^ 0x11b = 0x1b.
                    int times2 = x << 1;
                    if (times2 >= 256) {
                        times2 ^= 0x11b;
                    }
                    int times4 = times2 << 1;
                    if (times4 >= 256) {
                        times4 ^= 0x11b;
                    }
                    int times8 = times4 << 1;
                    if (times8 >= 256) {
                        times8 ^= 0x11b;
                    }
                    // From 2x, 4x, 8x and 9x the column packs 14x, 9x, 13x and 11x from the high
                    // byte down, the InvMixColumns coefficients; the tables are indexed by s, the
                    // S-box value of x, so each entry holds that column for invSbox[s].
                    int times9 = times8 ^ x;
                    int column = (times2 ^ (times4 ^ times8)) << 24 | times9 << 16 | (times9 ^ times4) << 8
                            | times9 ^ times2;
                    table0[s] = column;
                    // table1 to table3 hold the same column rotated right by one, two and three
                    // bytes, so one column word serves all four row positions.
                    table1[s] = column >>> 8 | column << 24;
                    table2[s] = column >>> 16 | column << 16;
                    table3[s] = column << 8 | column >>> 24;
                }
                // rcon[k] holds 2^k in the field in its top byte: 0x01, 0x02 up to 0x80, then
                // 0x100 reduces to 0x1b and the last entry is 0x36.
                rcon[0] = 16777216;
                int r = 1;
                for (int k = 1; k < 10; k++) {
                    r <<= 1;
                    if (r >= 256) {
                        r ^= 0x11b;
                    }
                    rcon[k] = r << 24;
                }
                break;
            }
        }
    }

    public static byte[][] createBlocks(int value) {
        byte[][] blocks = new byte[4][];
        for (int index = 0; index < 4; index++) {
            int shifted = value >>> (index << 3);
            blocks[index] = new byte[]{};
        }
        return blocks;
    }

    // Expands a 16-byte key and returns the round keys in decryption order
    static int[] expandKey(byte[] key, int rounds) {
        // rounds fixes the schedule at (rounds + 1) * 4 words, e.g. 10 rounds gives 44, and each
        // group of four words after the first uses one rcon entry, so rounds above 10 would run
        // past rcon.
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int outPos = 4;
        int wordCount = (rounds + 1) * 4;
        int[] words = new int[wordCount];
        int offset = 0;
        // Key bytes are packed big-endian; key[offset] needs no mask because the shift by 24
        // discards its sign-extended bits.
        for (int k = 0; k < 4; k++) {
            int high = key[offset] << 24;
            int upper = (key[offset + 1] & 0xff) << 16 | high;
            int lastIndex = offset + 3;
            int combined = upper | (key[offset + 2] & 0xff) << 8;
            offset += 4;
            words[k] = combined | key[lastIndex] & 0xff;
        }
        int pos = 4;
        int remaining = 0;
        int rconIndex = 0;
        while (pos < wordCount) {
            int temp = words[pos - 1];
            // At each multiple of four the previous word is rotated left one byte, substituted
            // through the S-box and XORed with the next round constant; temp >>> 24 is already in
            // 0..255.
            if (remaining == 0) {
                byte[] box = hash;
                int rotated = box[temp >>> 16 & 0xff] << 24 | (box[temp >>> 8 & 0xff] & 0xff) << 16
                        | (box[temp & 0xff] & 0xff) << 8;
                temp = (box[temp >>> 24] & 0xff | rotated) ^ rcon[rconIndex];
                rconIndex++;
                remaining = 4;
            }
            words[pos] = temp ^ words[pos - 4];
            pos++;
            remaining--;
        }
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int[] decryptWords = new int[wordCount];
        // The decryption schedule opens with the final round key unchanged.
        int source = rounds * 4;
        decryptWords[0] = words[source];
        int second = words[source + 1];
        int round = 1;
        decryptWords[1] = second;
        decryptWords[2] = words[source + 2];
        decryptWords[3] = words[source + 3];
        int from = source - 4;
        // Inner round keys are taken from round rounds-1 down to 1; an S-box lookup followed by a
        // table lookup cancels the S-box, so each word leaves as InvMixColumns of the key word,
        // e.g. byte 0 goes to 0x63 and table0[0x63] is 0.
        for (; round < rounds; round++) {
            int w0 = words[from];
            int[] t0 = table0;
            byte[] box = hash;
            int part0 = t0[box[w0 >>> 24] & 0xff];
            int[] t1 = table1;
            int part1 = part0 ^ t1[box[w0 >>> 16 & 0xff] & 0xff];
            int[] t2 = table2;
            int part2 = part1 ^ t2[box[w0 >>> 8 & 0xff] & 0xff];
            int[] t3 = table3;
            decryptWords[outPos] = t3[box[w0 & 0xff] & 0xff] ^ part2;
            int w1 = words[from + 1];
            int first1 = t0[box[w1 >>> 24] & 0xff];
            decryptWords[outPos + 1] = t1[box[w1 >>> 16 & 0xff] & 0xff] ^ first1 ^ t2[box[w1 >>> 8 & 0xff] & 0xff]
                    ^ t3[box[w1 & 0xff] & 0xff];
            int w2 = words[from + 2];
            int fourthPos = outPos + 3;
            int mix2 = t0[box[w2 >>> 24] & 0xff] ^ t1[box[w2 >>> 16 & 0xff] & 0xff]
                    ^ t2[box[w2 >>> 8 & 0xff] & 0xff];
            decryptWords[outPos + 2] = t3[box[w2 & 0xff] & 0xff] ^ mix2;
            int w3 = words[from + 3];
            outPos += 4;
            int mix3 = t0[box[w3 >>> 24] & 0xff] ^ t1[box[w3 >>> 16 & 0xff] & 0xff]
                    ^ t2[box[w3 >>> 8 & 0xff] & 0xff];
            decryptWords[fourthPos] = t3[box[w3 & 0xff] & 0xff] ^ mix3;
            from -= 4;
        }
        // from has reached 0 here, so the schedule ends with the original key words unchanged.
        decryptWords[outPos] = words[from];
        decryptWords[outPos + 1] = words[from + 1];
        decryptWords[outPos + 2] = words[from + 2];
        decryptWords[outPos + 3] = words[from + 3];
        return decryptWords;
    }
}
