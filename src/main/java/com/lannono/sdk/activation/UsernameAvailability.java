package com.lannono.sdk.activation;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum UsernameAvailability {

    AVAILABLE_TO_REGISTER,  // A new user can register the Username
    AVAILABLE_TO_BIND;      // An existing user can add the Username
}
