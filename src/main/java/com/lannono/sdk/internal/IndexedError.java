/*
 * Mutable pair of an integer code and an index, both public and starting at zero.
 */
package com.lannono.sdk.internal;

public final class IndexedError {
    public int code;
    public int index;
}
