package com.lannono.sdk.internal

import io.reactivex.Single

/**
 * The stored user id, read before each request that carries it.
 */
interface UserRepository {
    val userId: Single<String>
}
