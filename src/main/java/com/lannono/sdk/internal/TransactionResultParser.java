package com.lannono.sdk.internal;

/**
 * Held by TransactionResultTypeToken as its challengeData; no member of it is called.
 */
public class TransactionResultParser {
}
