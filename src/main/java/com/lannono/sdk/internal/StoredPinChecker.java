package com.lannono.sdk.internal;

/**
 * Checks an entered PIN against the stored one.
 */
public interface StoredPinChecker {
}
