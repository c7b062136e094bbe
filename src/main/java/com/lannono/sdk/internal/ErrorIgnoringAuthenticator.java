package com.lannono.sdk.internal;

/**
 * An authenticator that leaves error events to the SDK: while it is active, DefaultUiPresenter
 * still finishes the transaction on an error.
 */
public interface ErrorIgnoringAuthenticator {
}
