package com.lannono.sdk.internal

/**
 * A service configuration: the one service discovery returns (its active flag, endpoint, key and
 * identifier), or one built only from a configuration's service config id.
 */
class ServiceConfiguration @JvmOverloads constructor(
    val identifier: String?,
    val endpoint: String? = null,
    val key: String? = null,
    val isActive: Boolean = false
)
