package com.lannono.sdk.internal

import io.reactivex.Single

/**
 * Processes request strings; [configure] sets the two result callbacks and returns the processor.
 */
interface ResultProcessor {
    fun configure(logResult: (Any?) -> Unit, sendResult: (Any?) -> Unit): ResultProcessor

    fun process(request: String): Single<*>
}
