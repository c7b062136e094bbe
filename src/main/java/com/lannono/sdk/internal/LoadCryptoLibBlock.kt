/*
 * Wraps the crypto library load as a suspend function value that takes a CoroutineScope, so it can
 * be passed wherever a coroutine block is expected.
 */
package com.lannono.sdk.internal

import com.lannono.cryptolib.CryptoLib
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body for rxSingle: loads the crypto library through [loader].
 */
class LoadCryptoLibBlock(
    private val loader: CryptoLoaderRx,
    private val appId: String,
    private val sdkInstallationId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> CryptoLib {
    /**
     * The scope is not used; the result and any failure come straight from loader.load.
     */
    override suspend fun invoke(scope: CoroutineScope): CryptoLib = loader.load(appId, sdkInstallationId)
}
