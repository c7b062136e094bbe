/*
 * Mutable holder that pairs an int id with a single char code and has no behavior.
 */
package com.lannono.sdk.internal;

public final class ButtonState {

    public int id;
    public char code;
}
