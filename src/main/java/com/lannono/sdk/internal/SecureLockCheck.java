package com.lannono.sdk.internal;

/**
 * Checks whether a secure lock screen is set up.
 */
public interface SecureLockCheck {
    boolean isSecure();
}
