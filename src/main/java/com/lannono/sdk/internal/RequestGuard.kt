package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import e3.b_2
import e3.p_2

/**
 * Prevents duplicate requests.
 * Once a request is in-flight, reentrant calls report error 7015 and return
 * an error source instead of the second request.
 */
internal class RequestGuard private constructor(
    private val sdkConfig: SdkErrorHandler,
    @JvmField val details: RequestLock,
) {

    constructor(sdkConfig: SdkErrorHandler) : this(
        sdkConfig,
        DependencyProvider.getInstance().createRequestLock(),
    )

    fun <T> single(block: () -> p_2<T>): p_2<T> = p_2.g {
        guard(
            alreadyRunning = p_2.p<T>(InFlightRequestError()),
            proceed = block().k { details.inFlight.set(false) },
        )
    }

    fun completable(block: () -> b_2): b_2 = b_2.i {
        guard(
            alreadyRunning = b_2.q(InFlightRequestError()),
            proceed = block().l { details.inFlight.set(false) },
        )
    }

    private fun <T> guard(alreadyRunning: T, proceed: T): T =
        if (details.inFlight.getAndSet(true)) {
            sdkConfig.handleError(SdkError(7015))
            alreadyRunning
        } else {
            proceed
        }
}
