package com.lannono.sdk.internal;

/**
 * Plain holder for the counters and characters of one string-table read; it decodes nothing itself.
 */
public final class StringDecodeState {
    public int onAuthenticate;
    public int onBind;
    public char onCancel;
    public char onError;
    public int index;
    public int count;
    public char current;
    public char previous;
    public int position;
    public char nextKey;
}
