package com.lannono.sdk.internal;

/**
 * Validates user input; handed to the user id, subscriber id and transaction components.
 */
public interface InputSanitizer {
}
