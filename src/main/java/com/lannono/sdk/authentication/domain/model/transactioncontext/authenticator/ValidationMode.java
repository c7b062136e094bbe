package com.lannono.sdk.authentication.domain.model.transactioncontext.authenticator;

/**
 * How an authenticator's response is validated. No constant is named in the code; values the
 * server sends that match none deserialize to null.
 */
public enum ValidationMode {
}
