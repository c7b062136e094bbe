package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

/**
 * The outcome of a compliance check. No constant is named in the code; values the server sends
 * that match none deserialize to null.
 */
public enum ComplianceResultType {
}
