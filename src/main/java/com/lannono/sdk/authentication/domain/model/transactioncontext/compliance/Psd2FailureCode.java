package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

/**
 * A reason a PSD2 check failed. No constant is named in the code; values the server sends that
 * match none deserialize to null.
 */
public enum Psd2FailureCode {
}
