package com.lannono.sdk.internal

import com.lannono.sdk.softtokens.data.SoftTokenInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import kotlin.coroutines.Continuation

/**
 * The coroutine block that loads the soft token list through [component]'s crypto.
 */
class UserDevicesLoaderTask(
    private val component: SoftTokensComponent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<SoftTokenInfo> {
    override suspend fun invoke(scope: CoroutineScope): List<SoftTokenInfo> =
        component.crypto.getSoftTokenList().await()
}
