package com.lannono.sdk.authentication.ui.common.view

/**
 * Constant order fixes each ordinal. Inserting or reordering entries changes ordinal() and
 * compareTo results for existing constants.
 */
enum class ExposedCallsignError {
    /**
     * Indicates that an issue related to connectivity has occurred.
     */
    NETWORK_ERROR,

    /**
     * Indicates that the entered pin is invalid.
     */
    PIN_INVALID,

    /**
     * Indicates that the entered pin has consecutive digits and is not allowed.
     */
    PIN_CONSECUTIVE_DIGITS,

    /**
     * Indicates that the entered pin has identical digits and is not allowed.
     */
    PIN_IDENTICAL_DIGITS,

    /**
     * Indicates that the entered pin does not match the initial one.
     */
    PIN_NON_MATCHING,

    /**
     * Indicates that the entered security code is invalid.
     */
    SECURITY_CODE_INVALID,

    /**
     * Indicates that the drawn pattern is invalid.
     */
    PATTERN_INVALID,

    /**
     * Indication that the drawn pattern does not match to the one that was previously drawn.
     */
    PATTERN_MISMATCH
}
