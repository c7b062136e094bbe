package com.lannono.sdk;

import androidx.annotation.NonNull;

/**
 * Enum identifying the current state of the Callsign SDK.
 * <p>
 * The state is returned by the {@link CallsignSdkApi#getState()} method.
 */
public enum CallsignSdkState {

    /**
     * Indicates that SDK must be initialized before use.
     */
    INITIALIZATION_REQUIRED,

    /**
     * Indicates SDK has been initialized, but is not yet activated.
     */
    NOT_ACTIVATED,

    /**
     * Indicates that SDK is activated.
     */
    ACTIVATED;

    /**
     * Parses a state name, falling back to {@link #INITIALIZATION_REQUIRED} for unknown values.
     */
    @NonNull
    public static CallsignSdkState toCallsignSdkState(@NonNull String stateString) {
        // valueOf needs the exact, case-sensitive constant name. Unknown names throw
        // IllegalArgumentException and null throws NullPointerException; both map to
        // INITIALIZATION_REQUIRED.
        try {
            return CallsignSdkState.valueOf(stateString);
        } catch (Exception ex) {
            return INITIALIZATION_REQUIRED;
        }
    }
}
