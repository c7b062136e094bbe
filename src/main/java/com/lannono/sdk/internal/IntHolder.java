/*
 * Holds one mutable public int so callers can update a value by reference.
 */
package com.lannono.sdk.internal;

public final class IntHolder {
    public int value;
}
