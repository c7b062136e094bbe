package com.lannono.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Processes the bind response of an account activation; its steps run on [onAuthenticate].
 */
class BindResponseProcessor {
    @JvmField
    val onAuthenticate: CoroutineContext = Dispatchers.IO
}
