package com.lannono.sdk.internal;

/**
 * Plain holder for the read position, character count, previous code and current character that
 * ProviderLambda's name loop reads and writes. It decodes nothing itself.
 */
public final class Title {
    public int index;
    public int count;
    public int previous;
    public char current;
}
