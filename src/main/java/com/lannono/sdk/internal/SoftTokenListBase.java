package com.lannono.sdk.internal;

/**
 * The base of SoftTokenList, which adds nothing to it.
 */
public abstract class SoftTokenListBase {
}
