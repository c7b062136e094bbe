package com.lannono.sdk.internal;

public final class AuthUiData {

    // Moves up to four characters whose bit in input equals factor to the front,
    // the remaining characters follow in their original order
    public static char[] rearrange(final long input, final char[] buffer,
                            final int factor) {
        final int length = buffer.length;
        final char[] resultBuffer = new char[length];
        final int firstBufferSize = 4;
        int firstToggled = 0;
        int secondToggled = firstBufferSize;
        for (int index = 0; index < buffer.length; index++) {
            // Only a factor of 0 or 1 can match, and a long shift uses the index mod 64, so index
            // 64 reuses bit 0.
            if (((input >>> index) & 1L) == factor &&
                    firstToggled < firstBufferSize) {
                resultBuffer[firstToggled] = buffer[index];
            } else if (secondToggled < length) {
                resultBuffer[secondToggled] = buffer[index];
                secondToggled++;
                continue;
            } else {
                // With the tail full, the rest fill the front, so six chars with no match give
                // chars 2..5 then 0..1.
                resultBuffer[firstToggled] = buffer[index];
            }
            firstToggled++;
        }
        return resultBuffer;
    }

    public int bindCount;

    public int confirmCount;
}
