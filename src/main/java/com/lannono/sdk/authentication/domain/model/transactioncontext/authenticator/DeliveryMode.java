package com.lannono.sdk.authentication.domain.model.transactioncontext.authenticator;

/**
 * How an authenticator's challenge is delivered. No constant is named in the code; values the
 * server sends that match none deserialize to null.
 */
public enum DeliveryMode {
}
