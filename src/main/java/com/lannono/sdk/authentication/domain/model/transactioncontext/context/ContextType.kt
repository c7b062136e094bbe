/*
 * Lists the categories an ExternalContext can declare in its type field; several kinds pair a data
 * entry with a matching result entry.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.context

/**
 * Defines the specific category of context data being stored.
 */
enum class ContextType {
    DEVICE,
    LOCATION,
    AUTHENTICATION,
    AUTHENTICATOR,
    INTELLIGENCE,
    RISK,
    ORGANIZATION,
    USER,
    TRANSACTION,
    PAYMENT,
    /**
     * Both constants on this line still take their own ordinals in declaration order, so inserting
     * any entry above shifts every later ordinal.
     */
    COMPLIANCE_RESULT, COMPLIANCE_REQUIREMENT,
    OTHER,
    CUSTOM_REQUIREMENT,
    COLLECTOR,
    COLLECTION,
    TELEPHONY,
    TELEPHONY_RESULT,
    INTERVENTION,
    INTERVENTION_RESULT,
    THREE_D_SECURE,
    THREE_D_SECURE_RESULT,
    INTELLIGENCE_DEVICE,
    INTELLIGENCE_LOCATION,
    INTELLIGENCE_INDICATORS,
    INTELLIGENCE_SCORING,
    INTELLIGENCE_ACTIVITY,
    DEVICE_ACTION,
}
