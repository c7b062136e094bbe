package com.lannono.sdk.authentication.domain.model.transactioncontext.device;

/**
 * Whether a user's device can be reached. No constant is named in the code; values the server
 * sends that match none deserialize to null.
 */
public enum AvailabilityStatus {
}
