package com.lannono.sdk.internal;

/**
 * Plain holder for the position that the decoding loops of FactorTypes.Builder read and advance.
 * It decodes nothing itself.
 */
public final class IndexHolder {
    public int index;
}
