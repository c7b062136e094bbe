package com.lannono.sdk.authentication.data

/**
 * Represents the user's response to a [Requirement] during authentication.
 *
 * This response is submitted when the authentication process continues after a user interaction.
 * It typically contains a [ResponseType] indicating the type of action the user performed,
 * and may optionally include additional context or an assertion (e.g., biometric or PIN)
 * provided by the user.
 *
 * @param type The type of response provided by the user (e.g., completed, retry, fail).
 * @param response Optional assertion or credential data provided by the user (e.g., biometric, PIN).
 * @param additionalContext Optional metadata relevant to the response (e.g., custom input values).
 * @param customHeaders Optional custom HTTP headers to be sent with the request.
 */
open class RequirementResponse @JvmOverloads constructor(
    open val type: ResponseType,
    open val response: String? = null,
    open val additionalContext: Map<String, String>? = null,
    open val customHeaders: Map<String, String>? = null
)
