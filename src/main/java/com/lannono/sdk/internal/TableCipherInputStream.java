/*
 * Reads 16-byte blocks from the wrapped stream and returns each after a keyed, table-driven block
 * transform, dropping the padding named by the last block's final byte. refill does the work,
 * reading one byte ahead to spot the final block and filling outputBlock and bufferLimit; read,
 * skip and available consume outputBlock from bufferPos. Round keys come from
 * CipherTables.keySchedule, and the index rows, inverted once in the constructor, pick which state
 * words feed each column.
 */
package com.lannono.sdk.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TableCipherInputStream extends FilterInputStream {
    private static final byte[] sBox = CipherTables.sBox;
    private static final int[] te0 = CipherTables.te0;
    private static final int[] te1 = CipherTables.te1;
    private static final int[] te2 = CipherTables.te2;
    private static final int[] te3 = CipherTables.te3;

    private final int[] state = new int[4];

    private final int[] roundKeys;
    private final byte[][] inverseIndex;

    private final int rounds;

    private final byte[] block = new byte[16];
    private final byte[] outputBlock = new byte[16];
    /**
     * Position in a 1..counterReset cycle, advanced per block only when counterLimit and
     * counterReset differ.
     */
    private int blockIndex = 1;
    private final int counterLimit;
    private final int counterReset;
    /**
     * Integer.MAX_VALUE means no byte has been read ahead yet; after that it holds the first byte
     * of the next block, or -1 at end of stream.
     */
    private int nextByte = Integer.MAX_VALUE;
    private int bufferPos = block.length;
    private int bufferLimit = block.length;

    public TableCipherInputStream(final InputStream in,
                                  int rounds,
                                  byte[] key,
                                  byte[][] index) {
        this(in, rounds, key, index, (byte) 0);
    }

    private int refill() throws IOException {
        // One byte is read ahead so that the padding of the last block can be stripped.
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        if (bufferPos == block.length) {
            block[0] = (byte) nextByte;
            // End of stream where a new block is wanted, including an empty input, raises
            // IllegalStateException rather than returning -1.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int c = 1;
            // InputStream.read may return fewer bytes than asked, so this loops until 15 more
            // bytes arrive or the stream ends; a short final block is rejected.
            do {
                int n = in.read(block, c, block.length - c);
                if (n <= 0) break;
                c += n;
            } while (c < block.length);
            if (c < block.length) {
                throw new IllegalStateException("unexpected block size");
            }

            // The constructor sets both limits to 100, so this branch is taken and every block is
            // transformed.
            if (counterLimit == counterReset) {
                processBlock(block, outputBlock);
            } else {
                if (blockIndex <= counterLimit)
                    processBlock(block, outputBlock);
                else
                    System.arraycopy(block, 0, outputBlock, 0, block.length);
                if (blockIndex < counterReset)
                  blockIndex++;
                else
                  blockIndex = 1;
            }
            nextByte = in.read();
            bufferPos = 0;
            // On the last block the final output byte gives the count to drop; for example a final
            // byte of 4 leaves bufferLimit 12, so only 12 bytes are returned.
            bufferLimit = nextByte >= 0 ? block.length : block.length - (outputBlock[block.length-1] & 0xff);
        }
        return (int)bufferLimit;
    }
    
    
    @Override
    public final int available() throws IOException {
       // May block while a new block is loaded, then reports only the bytes left in the current
       // block, at most 16.
       refill();
       return bufferLimit - bufferPos;
    }

    @Override
    public final void close() throws IOException {
      super.close();
    }

    @Override
    public final synchronized void mark(int readlimit) {}
    
    @Override
    public final boolean markSupported() {
      return false;
    }

    @Override
    public final int read() throws IOException {
        refill();
        if (bufferPos >= bufferLimit) return -1;
        return ((int)outputBlock[bufferPos++]) & 0xff;
    }

    @Override
    public final int read(byte[] b) throws IOException {
      return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int k = off + len;
        int i = off;
        for ( ; i < k; ++i) {
          refill();
          // Returns i - off, the bytes copied so far; for example off 2 and len 10 running out at
          // i 7 returns 5, and -1 only if nothing was copied.
          if (bufferPos >= bufferLimit) return i == off ? -1 : len - (k - i);
          b[i] = (byte)outputBlock[bufferPos++];
        }
        return len;
    }

    @Override
    public final synchronized void reset() {}

    @Override
    public final long skip(long n) throws IOException {
        long k = 0L;
        for ( ; k < n; ++k) {
            if (read() == -1) break;
        }
        return k;
    }

    private TableCipherInputStream(
            final InputStream in,
            int rounds,
            byte[] key,
            byte[][] index,
            byte reserved) {
        super(new BufferedInputStream(in, 4096));
        this.rounds = rounds;

        this.roundKeys = CipherTables.keySchedule(key, rounds);

        // Each row is inverted: if index[i][j] is v, inverseIndex[i][v] is j, so row {2,0,1}
        // becomes {1,2,0}. Rows must be permutations of 0..length-1, and processBlock reads rows
        // 0..3, entries 0..3, as state word positions.
        byte[][] indexNew = new byte[index.length][];
        for (int i = 0; i < index.length; i++) {
          indexNew[i] = new byte[index[i].length];
          for (int j = 0; j < index[i].length; j++) {
            indexNew[i][index[i][j]] = (byte) j;
          }
        }
        this.inverseIndex = indexNew;
        this.counterLimit = 100;
        this.counterReset = 100;
    }

    private void processBlock(byte[] input, byte[] output) {
        int[] state = this.state;
        byte[][] index = this.inverseIndex;
        int[] rkey = this.roundKeys;

        // Input bytes are packed big-endian into four words and combined with round key words 0 to
        // 3; the first byte needs no mask because shifting by 24 discards its sign extension.
        state[0] = ((input[0]) << 24 | ((input[ 1]) & 0xff) << 16 | ((input[ 2]) & 0xff) << 8 | ((input[ 3]) & 0xff)) ^ rkey[0];
        state[1] = ((input[4]) << 24 | ((input[ 5]) & 0xff) << 16 | ((input[ 6] )& 0xff) << 8 | ((input[ 7]) & 0xff)) ^ rkey[1];
        state[2] = ((input[8]) << 24 | ((input[ 9]) & 0xff) << 16 | ((input[10]) & 0xff) << 8 | ((input[11]) & 0xff)) ^ rkey[2];
        state[3] = ((input[12]) << 24 | ((input[13]) & 0xff) << 16 | ((input[14]) & 0xff) << 8 | ((input[15]) & 0xff)) ^ rkey[3];

        int round = 1;
        int offset = 4;

        // Runs rounds - 1 table rounds; each new word mixes one byte from each of four state
        // words, picked through the inverted index rows, and consumes the next four round key
        // words.
        while (round < rounds) {
            byte[] idx0 = index[0];
            byte[] idx1 = index[1];
            byte[] idx2 = index[2];
            byte[] idx3 = index[3];

            int t0, t1, t2, t3;

            t0 = te0[(state[idx0[0]]) >>> 24] ^ te1[(state[idx1[0]]) >>> 16 & 0xff] ^ te2[(state[idx2[0]]) >>> 8 & 0xff] ^ te3[(state[idx3[0]]) & 0xff] ^ rkey[offset];

            t1 = te0[(state[idx0[1]]) >>> 24] ^ te1[(state[idx1[1]]) >>> 16 & 0xff] ^ te2[(state[idx2[1]]) >>> 8 & 0xff] ^ te3[(state[idx3[1]]) & 0xff] ^ rkey[1+offset];

            t2 = te0[(state[idx0[2]]) >>> 24] ^ te1[(state[idx1[2]]) >>> 16 & 0xff] ^ te2[(state[idx2[2]]) >>> 8 & 0xff] ^ te3[(state[idx3[2]]) & 0xff] ^ rkey[2+offset];

            t3 = te0[(state[idx0[3]]) >>> 24] ^ te1[(state[idx1[3]]) >>> 16 & 0xff] ^ te2[(state[idx2[3]]) >>> 8 & 0xff] ^ te3[(state[idx3[3]]) & 0xff] ^ rkey[3+offset];


            state[0] = t0;
            state[1] = t1;
            state[2] = t2;
            state[3] = t3;
            round++;
            offset+=4;
        }

        byte[] idx0 = index[0];
        byte[] idx1 = index[1];
        byte[] idx2 = index[2];
        byte[] idx3 = index[3];

        // offset is now 4 * rounds, so the final round uses key words 4 * rounds to 4 * rounds +
        // 3; for example rounds 10 needs a schedule of at least 44 words.
        int sOffset = offset;
        int lastRoundKey =  rkey[sOffset];

        // The last round uses single-byte sBox lookups instead of the word tables, each output
        // byte taking the matching byte of the round key word.
        output[ 0] = (byte)((lastRoundKey >>> 24) ^ sBox[state[idx0[0]] >>> 24         ]);
        output[ 1] = (byte)((lastRoundKey >>> 16) ^ sBox[state[idx1[0]] >>> 16 & 0xff  ]);
        output[ 2] = (byte)((lastRoundKey >>>  8) ^ sBox[state[idx2[0]] >>>  8 & 0xff  ]);
        output[ 3] = (byte)( lastRoundKey         ^ sBox[state[idx3[0]]        & 0xff  ]);
        sOffset+=1;
        lastRoundKey =  rkey[sOffset];
        output[ 4] = (byte)((lastRoundKey >>> 24) ^ sBox[state[idx0[1]] >>> 24         ]);
        output[ 5] = (byte)((lastRoundKey >>> 16) ^ sBox[state[idx1[1]] >>> 16 & 0xff  ]);
        output[ 6] = (byte)((lastRoundKey >>>  8) ^ sBox[state[idx2[1]] >>>  8 & 0xff  ]);
        output[ 7] = (byte)( lastRoundKey         ^ sBox[state[idx3[1]]        & 0xff  ]);
        sOffset+=1;
        lastRoundKey =  rkey[sOffset];
        output[ 8] = (byte)((lastRoundKey >>> 24) ^ sBox[state[idx0[2]] >>> 24         ]);
        output[ 9] = (byte)((lastRoundKey >>> 16) ^ sBox[state[idx1[2]] >>> 16 & 0xff  ]);
        output[10] = (byte)((lastRoundKey >>>  8) ^ sBox[state[idx2[2]] >>>  8 & 0xff  ]);
        output[11] = (byte)( lastRoundKey         ^ sBox[state[idx3[2]]        & 0xff  ]);
        sOffset+=1;
        lastRoundKey =  rkey[sOffset];
        output[12] = (byte)((lastRoundKey >>> 24) ^ sBox[state[idx0[3]] >>> 24         ]);
        output[13] = (byte)((lastRoundKey >>> 16) ^ sBox[state[idx1[3]] >>> 16 & 0xff  ]);
        output[14] = (byte)((lastRoundKey >>>  8) ^ sBox[state[idx2[3]] >>>  8 & 0xff  ]);
        output[15] = (byte)( lastRoundKey         ^ sBox[state[idx3[3]]        & 0xff  ]);
    }

    
}
