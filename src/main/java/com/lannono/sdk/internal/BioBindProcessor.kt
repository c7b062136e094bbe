package com.lannono.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Confirms a biometric bind; its steps run on [dispatchContext].
 */
class BioBindProcessor {
    @JvmField
    val dispatchContext: CoroutineContext = Dispatchers.IO
}
