package com.lannono.sdk.authentication.domain.model.transactioncontext.context

/**
 * Identifies where a specific piece of context data came from.
 */
enum class ContextSource {
    /**
     * ExternalContext.source holds one of these values, and may be null.
     */
    DECISION_REQUEST,
    DERIVED,
    EXTERNAL_CALL,
    CALLSIGN_INTELLIGENCE,
    DATABASE,
    NOTIFICATION,
    PLATFORM,
}
