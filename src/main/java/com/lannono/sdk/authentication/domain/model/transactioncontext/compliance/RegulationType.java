package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

/**
 * The regulation a compliance requirement or result refers to. No constant is named in the code;
 * values the server sends that match none deserialize to null.
 */
public enum RegulationType {
}
