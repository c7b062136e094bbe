package com.lannono.sdk.authentication.domain.model.transactioncontext.authenticator;

/**
 * The channel an authenticator is reached or bound through. No constant is named in the code;
 * values the server sends that match none deserialize to null.
 */
public enum DeviceChannel {
}
