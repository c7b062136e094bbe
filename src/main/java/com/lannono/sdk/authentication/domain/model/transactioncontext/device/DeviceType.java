package com.lannono.sdk.authentication.domain.model.transactioncontext.device;

/**
 * The kind of a user's device. No constant is named in the code; values the server sends that
 * match none deserialize to null.
 */
public enum DeviceType {
}
