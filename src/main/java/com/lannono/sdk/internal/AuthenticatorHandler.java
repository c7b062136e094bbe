package com.lannono.sdk.internal;

/**
 * An authenticator registered with ExternalAuthenticatorRegistry, which hands it the requirements
 * of its mechanism type.
 */
public interface AuthenticatorHandler extends Finishable {
}
