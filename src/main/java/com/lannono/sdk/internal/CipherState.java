/*
 * Plain mutable holder of seven public char and int fields, with no methods or invariants of its
 * own.
 */
package com.lannono.sdk.internal;

public final class CipherState {

    public char charKey;
    public int intKeyA;
    public int intValue;
    public char charValue;
    public int intKeyB;
    public int counter;
    public int index;
}
