package com.lannono.sdk.internal

import com.lannono.cryptolib.CryptoLib
import com.lannono.cryptolib.CryptoNative
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Loads the crypto library once on [coroutineContext]; [await] suspends until that load is done.
 */
open class CryptoLoaderRx @JvmOverloads constructor(
    @JvmField val coroutineContext: CoroutineDispatcher = Dispatchers.IO
) {
    private val loaded = CompletableDeferred<CryptoLib>()

    /** Creates the native crypto library, initialised with the app id and installation id. */
    open suspend fun load(appId: String, sdkInstallationId: String): CryptoLib {
        val cryptoLib: CryptoLib = CryptoNative()
        cryptoLib.init(appId, sdkInstallationId)
        loaded.complete(cryptoLib)
        return cryptoLib
    }

    /** Suspends until [load] has finished. */
    open suspend fun await() {
        loaded.await()
    }
}
