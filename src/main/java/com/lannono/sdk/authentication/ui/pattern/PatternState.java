/*
 * Lists the outcomes a pattern entry can have: success or one of four failures.
 */
package com.lannono.sdk.authentication.ui.pattern;

public enum PatternState {
    COMPLETE,
    NOT_LONG_ENOUGH,
    TOO_LONG,
    INCORRECT,
    DOES_NOT_MATCH
}
