package com.lannono.sdk.internal

import io.reactivex.Single

/**
 * Loads and stores the subscriber (user) id.
 */
interface SubscriberIdUseCase {
    /** Where the current id is kept; onError.onCancel() returns it. */
    val onError: InputSanitizer

    /** Loads the subscriber id. */
    fun onBind(): Single<String>

    /** Stores a new subscriber id. */
    fun onConfirm(value: String)
}
