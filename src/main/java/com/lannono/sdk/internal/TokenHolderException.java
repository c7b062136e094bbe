package com.lannono.sdk.internal;

/**
 * Thrown by ThreadTokenHolder's constructor for an interval id of 1.
 */
public class TokenHolderException extends RuntimeException {
}
