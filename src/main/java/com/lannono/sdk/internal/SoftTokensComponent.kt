package com.lannono.sdk.internal

import com.lannono.cryptolib.Crypto
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Reads the soft tokens from [crypto]; [onConfirm] receives its log events, and its loads run on
 * [onError].
 */
class SoftTokensComponent(
    @JvmField val onConfirm: EventReporter,
    @JvmField val crypto: Crypto
) {
    @JvmField
    val onError: CoroutineContext = Dispatchers.IO
}
