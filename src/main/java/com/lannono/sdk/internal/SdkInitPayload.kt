package com.lannono.sdk.internal

/**
 * Body of the SDK init request, serialised with Gson.
 */
class SdkInitPayload(
    val token: String?,
    val accountId: String,
    val code: String,
    val hash: String?
)
