package com.lannono.sdk.internal;

/**
 * Plain holder for the position, shift and current character that TransactionRequest's shifting
 * decode loop reads and writes. It decodes nothing itself.
 */
public final class ShiftState {
    public int position;
    public int shift;
    public char current;
}
