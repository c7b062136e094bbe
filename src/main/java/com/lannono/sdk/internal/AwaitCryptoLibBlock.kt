package com.lannono.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body for rxCompletable: waits until [loader] has loaded the crypto library.
 */
class AwaitCryptoLibBlock(
    private val loader: CryptoLoaderRx,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.await()
    }
}
