package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Prevents duplicate requests.
 * Once a request is in-flight, reentrant calls report error 7015 and return
 * an error source instead of the second request.
 */
internal class RequestGuard private constructor(
    private val sdkConfig: DiagnosticRecorder,
    @JvmField val details: RequestLock,
) {

    constructor(sdkConfig: DiagnosticRecorder) : this(
        sdkConfig,
        DependencyProvider.getInstance().createRequestLock(),
    )

    fun <T> single(block: () -> Single<T>): Single<T> = Single.defer {
        guard(
            alreadyRunning = Single.error<T>(InFlightRequestError()),
            proceed = block().doFinally { details.inFlight.set(false) },
        )
    }

    fun completable(block: () -> Completable): Completable = Completable.defer {
        guard(
            alreadyRunning = Completable.error(InFlightRequestError()),
            proceed = block().doFinally { details.inFlight.set(false) },
        )
    }

    private fun <T> guard(alreadyRunning: T, proceed: T): T =
        if (details.inFlight.getAndSet(true)) {
            sdkConfig.record(DiagnosticEvent(7015, null))
            alreadyRunning
        } else {
            proceed
        }
}
