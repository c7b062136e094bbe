package com.lannono.sdk.internal;

/**
 * Plain holder for the character pair, its table rows and columns, and the output position that
 * the pair substitution loop of FactorTypes.Builder reads and writes. It decodes nothing itself.
 */
public final class CharPairState {
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int index;
}
