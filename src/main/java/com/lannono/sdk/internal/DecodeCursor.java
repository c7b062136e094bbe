package com.lannono.sdk.internal;

/**
 * Mutable state a decoding loop shares with the helpers it calls.
 */
public class DecodeCursor {
    public int seed;
    public int position;
    public int index;
    public int length;
    public int rotation;
    public char current;
}
