/*
 * Adds to a requirement response an includeAdditionalDecisionData flag with no default; the
 * secondary constructors let callers drop trailing nullable fields while still passing that flag
 * last.
 */
package com.lannono.sdk.authentication.data

class HBioRequirementResponse (
    override val type: ResponseType,
    override val response: String? = null,
    override val additionalContext: Map<String, String>? = null,
    override val customHeaders: Map<String, String>? = null,
    val includeAdditionalDecisionData: Boolean
) : RequirementResponse (
    type = type,
    response = response,
    additionalContext = additionalContext,
    customHeaders = customHeaders
) {
    /**
     * Leaves response, additionalContext and customHeaders null.
     */
    constructor (
        type: ResponseType,
        includeAdditionalDecisionData: Boolean
    ) : this (type, null, null, null, includeAdditionalDecisionData)

    constructor (
        type: ResponseType,
        response: String?,
        includeAdditionalDecisionData: Boolean
    ) : this (type, response, null, null, includeAdditionalDecisionData)

    /**
     * Only customHeaders stays null; each secondary constructor delegates to the primary one.
     */
    constructor (
        type: ResponseType,
        response: String?,
        additionalContext: Map<String, String>?,
        includeAdditionalDecisionData: Boolean
    ) : this (type, response, additionalContext, null, includeAdditionalDecisionData)
}
