package com.lannono.sdk.internal;

/**
 * Plain holder for the position, shift and current character that the character decoding loops
 * read and write. It decodes nothing itself.
 */
public final class CharDecodeState {
    public int index;
    public char current;
    public int rotation;
    public int shift;
    public int onBind;
    public int onAuthenticate;
    public char onConfirm;
}
