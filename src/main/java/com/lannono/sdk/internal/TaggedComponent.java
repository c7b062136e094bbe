package com.lannono.sdk.internal;

/**
 * Gives TagHolder its log tag: only the simple name of this class is read.
 */
public final class TaggedComponent {
}
