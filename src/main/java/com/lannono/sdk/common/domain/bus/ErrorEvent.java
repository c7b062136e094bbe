/*
 * Builds display states for SDK errors and decides at creation whether the result is a plain
 * DisplayState or an ErrorEvent. The create factories pass the error to isHandledInternally, which
 * is not defined in this class. A true answer returns a plain DisplayState; a false one returns an
 * ErrorEvent. createErrorEvent always returns an ErrorEvent and skips that check. Both private
 * constructors only forward their arguments to DisplayState.
 */
package com.lannono.sdk.common.domain.bus;

import androidx.annotation.NonNull;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.internal.DisplayFlags;
import com.lannono.sdk.internal.DisplayState;

public class ErrorEvent extends DisplayState {

    private ErrorEvent(@NonNull CallsignError eventType, String message) {
        super(eventType, message);
    }

    public static DisplayState create(@NonNull CallsignError eventType) {
        // Same as the two-argument form with a null message.
        return create(eventType, null);
    }

    public static ErrorEvent createErrorEvent(@NonNull CallsignError eventType, String message) {
        return new ErrorEvent(eventType, message);
    }

    public static DisplayState create(@NonNull CallsignError eventType, String message) {
        if (isHandledInternally(eventType)) {
            return new DisplayState(eventType, message);
        } else {
            return new ErrorEvent(eventType, message);
        }
    }

    public static DisplayState create(@NonNull DisplayFlags eventType) {
        // For flags, the check uses the error returned by onAuthenticate rather than the flags
        // object.
        if (isHandledInternally(eventType.onAuthenticate())) {
            return new DisplayState(eventType);
        } else {
            return new ErrorEvent(eventType);
        }
    }

    private ErrorEvent(@NonNull DisplayFlags displayFlags) {
        super(displayFlags);
    }

}
