package com.lannono.sdk.internal;

/**
 * Gives BindChannelTag its log tag: only the simple name of this class is read.
 */
public final class BindChannel {
}
