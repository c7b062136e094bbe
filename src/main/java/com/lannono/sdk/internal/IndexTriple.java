package com.lannono.sdk.internal;

/* Just a 3-tuple in field form */
public final class IndexTriple {

    /**
     * All fields start at zero and any caller can overwrite them.
     */
    public int first;
    public int second;
    public int third;
}
