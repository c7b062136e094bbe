/*
 * Plain mutable holder for a start and end index and two characters.
 */
package com.lannono.sdk.internal;

public final class Slot {

    public int start;

    public int end;

    public char open;

    public char close;

}
