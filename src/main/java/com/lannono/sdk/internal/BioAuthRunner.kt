package com.lannono.sdk.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The flow BioAuthFragment launches on its lifecycle scope. That fragment is shown for a bind only
 * when strong biometrics can't be used, so the flow ends the step as NOT_POSSIBLE through
 * BioResultReporter. The continuation is unused; callers pass null.
 */
internal class BioAuthRunner(
    private val fragment: BioAuthFragment,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BioResultReporter(fragment).invoke()
    }
}
