package com.lannono.sdk.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that reads the wrapped stream in fixed-size blocks, XORs each
 * block with a keystream derived from two seeded state arrays, and strips the
 * padding given by the last byte of the final block.
 */
public final class FieldType extends FilterInputStream {
    // Integer.MAX_VALUE marks that no byte has been read ahead yet.
    private int nextByte = Integer.MAX_VALUE;
    /**
     * Cycles 1 to wrapLimit; read only when resetThreshold and wrapLimit differ.
     */
    private int blockIndex = 1;
    private byte[] block;
    private final int blockSize;
    /** Keystream state; bytes of state1 get XORed into each block when advancing. */
    private long[] state1;
    private long[] state2;
    /** Position of the next byte to hand to the reader. */
    private int bufferPos;
    /**
     * End of readable bytes in block: blockSize, or fewer on the final block once padding is
     * dropped.
     */
    private int bufferLimit;
    /** Blocks up to this index advance the keystream. */
    private final int resetThreshold;
    private final int wrapLimit;
    /**
     * Index 0 to 3 into both state arrays, advanced mod 4 after every block.
     */
    private short position;

    public FieldType(InputStream in, int blockSeed1, int blockSeed2,
                      short maxLength, int seed3, int seedMask) {
        this(in, blockSeed1, blockSeed2, maxLength, seed3, seedMask, (byte) 0);
    }

    private FieldType(InputStream in, int blockSeed1, int blockSeed2,
                       short maxLength, int seed3, int seedMask,
                       byte unused) {
        // Buffered because fillBuffer reads one byte ahead with single-byte reads.
        super(new BufferedInputStream(in, 4096));

        // The block size is clamped to [4, 8] bytes.
        blockSize = Math.min(Math.max(maxLength, 4), 8);
        // For example, maxLength 2 gives 4-byte blocks and 16 gives 8-byte blocks.
        block = new byte[blockSize];
        state1 = new long[4];
        state2 = new long[4];
        // With bufferPos at blockSize, the first read fills a block.
        bufferPos = blockSize;
        bufferLimit = blockSize;

        // Seed the two state arrays, each argument XORed with seedMask.
        state1 = VerificationStatus.onAuthenticate(blockSeed1 ^ seedMask, blockSize ^ seedMask);
        state2 = VerificationStatus.onAuthenticate(blockSeed2 ^ seedMask, seed3 ^ seedMask);

        // These are equal, so fillBuffer advances the keystream on every block.
        resetThreshold = 100;
        wrapLimit = 100;
    }

    @Override
    public final int available() throws IOException {
        // Fills first, so this may block on upstream; counts only the current block.
        fillBuffer();
        return bufferLimit - bufferPos;
    }

    @Override
    public final boolean markSupported() {
        // Consumed blocks and advanced keystream state cannot be rewound.
        return false;
    }

    @Override
    public final int read() throws IOException {
        fillBuffer();
        if (bufferPos >= bufferLimit) {
            return -1;
        }
        return block[bufferPos++] & 0xFF;
    }

    @Override
    public final int read(byte[] dest, int destOffset, int count) throws IOException {
        final int start = destOffset;
        for (int i = destOffset; i < start + count; i++) {
            fillBuffer();
            if (bufferPos >= bufferLimit) {
                // Returns the bytes copied so far, i - start, or -1 when none were.
                return i == start ? -1 : count - (start + count - i);
            }
            dest[i] = block[bufferPos++];
        }
        return count;
    }

    @Override
    public final long skip(long count) throws IOException {
        long skipped;
        // Reads byte by byte so skipped blocks still advance the keystream; a count of 0 or less
        // skips nothing.
        for (skipped = 0L; skipped < count; skipped++) {
            if (read() == -1) {
                return skipped;
            }
        }
        return skipped;
    }

    /**
     * Replenish {@link #block} once it has been fully consumed:
     *
     *   1. Store the read-ahead byte at block[0] and fill the remaining
     *      {@code blockSize - 1} bytes from the upstream stream.
     *   2. Advance the keystream: always when {@code resetThreshold == wrapLimit};
     *      otherwise only while {@code blockIndex <= resetThreshold}, with
     *      {@code blockIndex} cycling from 1 up to {@code wrapLimit}.
     *   3. Read one byte ahead; at end of stream the last byte of the block
     *      gives the number of padding bytes to drop.
     */
    private int fillBuffer() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        if (bufferPos == blockSize) {
            block[0] = (byte) nextByte;
            // The input must hold at least one whole block; an empty stream throws here.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int total = 1;
            int got;
            // Upstream may return short reads, so loop until the block is full or the stream ends.
            while (total < blockSize && (got = in.read(block, total, blockSize - total)) > 0) {
                total += got;
            }
            // The total length must be a multiple of blockSize; a trailing partial block throws.
            if (total < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }

            if (resetThreshold == wrapLimit) {
                advanceState();
            } else {
                if (blockIndex <= resetThreshold) {
                    advanceState();
                }
                if (blockIndex < wrapLimit) {
                    blockIndex++;
                } else {
                    blockIndex = 1;
                }
            }

            // The byte after this block decides whether this is the last block.
            nextByte = in.read();
            bufferPos = 0;
            // For example, blockSize 8 with a last byte of 3 leaves 5 readable bytes.
            bufferLimit = (nextByte < 0)
                    ? blockSize - (block[blockSize - 1] & 0xFF)
                    : blockSize;
        }
        return bufferLimit;
    }

    /**
     * The keystream advance step. Combines state1[position] * 2147483085 with
     * state2[position + 2] modulo 2147483647 into state1[position + 3], and
     * stores the quotient of state1[position + 3] * 2147483085 + state2[position + 2]
     * by 2147483647 in state2[position + 3]. Then the block is XORed with the
     * bytes of state1[position].
     */
    private void advanceState() {
        long addend = state2[(position + 2) % 4];
        long hi = state1[position % 4] * 2147483085L + addend;
        // state2 is computed first because it reads the old state1[(position + 3) % 4], which the
        // next line overwrites.
        state2[(position + 3) % 4] =
                (state1[(position + 3) % 4] * 2147483085L + addend) / 2147483647L;
        state1[(position + 3) % 4] = hi % 2147483647L;

        for (int i = 0; i < blockSize; i++) {
            int shift = i << 3;
            // Shifts 0 to 56 take the low blockSize bytes of the long, least significant first.
            block[i] = (byte) (block[i] ^ ((state1[position] >> shift) & 0xFF));
        }
        position = (short) ((position + 1) % 4);
    }

}
