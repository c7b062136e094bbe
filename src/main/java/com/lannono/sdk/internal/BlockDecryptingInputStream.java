/*
 * Decrypts a stream of 8-byte ciphertext blocks one block at a time, with CBC chaining when the
 * mode is CBC, which the public constructor always selects. fillBlock reads a full block, decrypts
 * it in place with decryptBlock, then reads one byte ahead so the final block can be recognised
 * and its padding cut off. read, skip and available all pull data through fillBlock and serve
 * bytes from the current block until blockPos reaches blockLen.
 */
package com.lannono.sdk.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered input stream that decrypts 8-byte blocks with a TEA-style cipher on the fly, optionally
 * chained in CBC mode, and strips the padding from the last block.
 */
public final class BlockDecryptingInputStream extends FilterInputStream {
    /**
     * The arithmetic shift keeps only the upper 16 bits of the constant, and the cast stores them
     * as a signed short.
     */
    private static final short TEA_DELTA = (short) (0x9E3779B9 >> 16);
    private static final int MODE_CBC = 3;
    private final int keyA;
    private final int keyB;
    private final int keyC;
    private final int keyD;
    private byte[] block;
    private int blockPos;
    private int blockLen;
    /**
     * Integer.MAX_VALUE marks that the look-ahead byte has not been read yet.
     */
    private int nextByte = Integer.MAX_VALUE;
    private final int rekeyLimit;
    private final int rekeyInterval;
    private int rounds;
    private int blockCount = 1;
    private int mode;
    private byte[] chain;
    private byte[] tmp;

    private BlockDecryptingInputStream(InputStream in, int[] key, int tableSize, byte[] iv, int rounds, int mode, byte zero) {

        // The look-ahead reads single bytes, so buffering keeps them from reaching the underlying
        // stream one call at a time.
        super(new BufferedInputStream(in, 4096));
        this.block = new byte[8];
        this.tmp = new byte[8];
        this.chain = new byte[8];
        // Starting at block.length makes the first fillBlock call read a block.
        this.blockPos = this.block.length;
        this.blockLen = this.block.length;
        // rounds are clamped to 5..16
        rounds = Math.max(rounds, 5);
        this.rounds = Math.min(rounds, 16);
        this.mode = mode;
        if (mode == MODE_CBC) {
            // The chain is seeded from the IV, so in CBC mode iv needs at least 8 bytes.
            System.arraycopy(iv, 0, this.chain, 0, 8);
        }
        // Packs key[0] as the high word and key[1] as the low word of one 64-bit value.
        long kk = key[0] & 0xffffffffL;
        kk <<= 32;
        kk |= key[1] & 0xffffffffL;
        // a zero tableSize derives the sub-keys from the delta, otherwise from tableSize
        if (tableSize == 0) {
            this.keyA = (int) kk;
            this.keyB = (int) (TEA_DELTA * (kk >> 3) >> 32);
            this.keyC = (int) (kk >> 32);
            this.keyD = (int) (TEA_DELTA + (kk >> 3));
        } else {
            this.keyA = (int) kk;
            this.keyB = this.keyA * tableSize;
            this.keyC = tableSize ^ this.keyA;
            this.keyD = (int) (kk >> 32);
        }
        rekeyInterval = 100;
        rekeyLimit = 100;
    }

    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        if (blockPos == this.block.length) {
            // Stores the look-ahead byte as the block's first byte, so only the other seven bytes
            // are read below.
            block[0] = (byte) nextByte;
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int n = 1;
            do {
                int r = in.read(this.block, n, this.block.length - n);
                if (r <= 0) {
                    break;
                }
                n += r;
            } while (n < 8);
            // The input length must be a multiple of 8; a short block raises this exception.
            if (n < this.block.length) {
                throw new IllegalStateException("unexpected block size");
            }
            // with equal limits every block is decrypted, otherwise only the first
            // rekeyInterval blocks of each cycle of rekeyLimit blocks
            if (rekeyInterval == rekeyLimit) {
                decryptBlock();
            } else {
                if (blockCount <= rekeyInterval) {
                    decryptBlock();
                }
                if (blockCount < rekeyLimit) {
                    blockCount++;
                } else {
                    blockCount = 1;
                }
            }
            // the last block carries its padding length in its final byte
            nextByte = in.read();
            blockPos = 0;
            // For example, a final byte of 3 gives blockLen 5, so read returns -1 after five
            // bytes.
            blockLen = (nextByte < 0) ? this.block.length - (this.block[this.block.length - 1] & 0xff) : this.block.length;
        }
        return blockLen;
    }

    private void decryptBlock() {
        if (mode == MODE_CBC) {
            // Keeps the ciphertext, because it becomes the chain value for the next block once
            // this one is decrypted.
            System.arraycopy(block, 0, tmp, 0, block.length);
        }
        //64-bit big-endian to int
        int v0 = ((block[0] << 24) & 0xFF000000) + ((block[1] << 16) & 0xFF0000) + ((block[2] << 8) & 0xFF00) + (block[3] & 0xFF);
        int v1 = ((block[4] << 24) & 0xFF000000) + ((block[5] << 16) & 0xFF0000) + ((block[6] << 8) & 0xFF00) + (block[7] & 0xFF);
        // Runs the rounds in reverse, with the sum falling from rounds times the delta down to one
        // delta. Each round undoes v1 and then v0.
        for (int i = 0; i < rounds; i++) {
            v1 -= (((v0 << 4) + keyC) ^ (v0 + TEA_DELTA * (rounds - i)) ^ ((v0 >>> 5) + keyD));
            v0 -= (((v1 << 4) + keyA) ^ (v1 + TEA_DELTA * (rounds - i)) ^ ((v1 >>> 5) + keyB));
        }
        //int to 64-bit big-endian
        block[0] = (byte) (v0 >> 24);
        block[1] = (byte) (v0 >> 16);
        block[2] = (byte) (v0 >> 8);
        block[3] = (byte) (v0);
        block[4] = (byte) (v1 >> 24);
        block[5] = (byte) (v1 >> 16);
        block[6] = (byte) (v1 >> 8);
        block[7] = (byte) (v1);
        //CBC
        if (mode == MODE_CBC) {
            for (int i = 0; i < 8; i++) {
                // XORs with the previous ciphertext block, or with the IV for the first block, to
                // undo the chaining.
                block[i] ^= chain[i];
            }
            System.arraycopy(tmp, 0, chain, 0, tmp.length);
        }
    }

    @Override
    public final int available() throws IOException {
        // Fills a block if needed, so this call can block or throw. The count covers only the rest
        // of the current block.
        fillBlock();
        return blockLen - blockPos;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        fillBlock();
        if (blockPos >= blockLen) {
            return -1;
        }
        return block[blockPos++] & 0xff;
    }

    @Override
    public final long skip(long amount) throws IOException {
        long count = 0;
        // Skips one byte at a time through read and returns fewer than amount at end of stream. A
        // non-positive amount returns 0.
        while (count < amount && read() != -1) {
            count++;
        }
        return count;
    }

    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException {
        final int end = off + len;
        for (int i = off; i < end; i++) {
            fillBlock();
            if (blockPos >= blockLen) {
                // Returns -1 if nothing was copied, otherwise i - off. For example, with off 0 and
                // len 10, data ending at i = 5 returns 5.
                return (i == off) ? -1 : len - (end - i);
            }
            buffer[i] = block[blockPos++];
        }
        return len;
    }

    public BlockDecryptingInputStream(InputStream in, int[] key, ActivityResponse behavior, int rounds) {
        // Uses behavior.onConfirm as the table size and behavior.onCancel as the IV, always in CBC
        // mode.
        this(in, key, behavior.onConfirm, behavior.onCancel, rounds, MODE_CBC, (byte) 0);
    }
}
