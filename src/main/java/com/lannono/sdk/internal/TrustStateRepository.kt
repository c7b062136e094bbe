package com.lannono.sdk.internal

import io.reactivex.Single

/**
 * Source of the [TrustState] a [CallsignSdkState] processes authentication responses against.
 */
interface TrustStateRepository {
    fun loadTrustState(): Single<TrustState>
}
