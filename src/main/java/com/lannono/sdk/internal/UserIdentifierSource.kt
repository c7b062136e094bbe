package com.lannono.sdk.internal

import io.reactivex.Single

/**
 * Supplies the user identifier whose activities are fetched.
 */
interface UserIdentifierSource {
    fun onBind(): Single<String>
}
