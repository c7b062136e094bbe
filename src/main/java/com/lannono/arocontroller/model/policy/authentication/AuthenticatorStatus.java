package com.lannono.arocontroller.model.policy.authentication;

/**
 * The lifecycle state of an authenticator. Only CREATED is named in the code; values the server
 * sends that match no constant deserialize to null.
 */
public enum AuthenticatorStatus {
    CREATED
}
