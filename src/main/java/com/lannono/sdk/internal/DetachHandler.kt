package com.lannono.sdk.internal

import io.reactivex.Single

/**
 * The receiver OnDetachedCancelRef forwards to.
 */
interface DetachHandler {
    fun onCancel(p1: String): Single<String>
}
