package com.lannono.sdk.internal;

/**
 * Stopped when the user logs out.
 */
public interface LogoutHandler {
    void stop();
}
