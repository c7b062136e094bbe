/*
 * Wraps a lookup-and-run step as a no-argument function. Each invocation passes the handler to a
 * bind call and runs the action it returns. The companion caches the runtime's maximum heap size,
 * refreshed by a call counter.
 */
package com.lannono.sdk.internal

internal class MemoryCheckAction(
    private val handler: InterventionErrorHandler
) : Function0<Unit> {

    override fun invoke() {
        dispatch()
    }

    fun dispatch() {
        val args = arrayOf<Any>(handler)
        val seed = GenericChallengeDataCompanion.onConfirm()
        val bindSeed = GenericChallengeDataCompanion.onConfirm()
        // A null result skips the run. A non-null result that is not a function fails the cast.
        val action = InterventionErrorHandler.onBind(
            -103906165, ExternalAuthMetadataCompanion.onCancel(), 103906166, seed,
            ChallengeSeed.onError(), args, bindSeed
        ) as Function0<*>?
        action?.invoke()
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var maxMemory = 0

        /** Refreshes the stored maximum heap size once every 8201532 calls. */
        @JvmStatic
        fun cachedMaxMemory(): Int {
            if (callCount++ % 8201532 == 0) {
                maxMemory = Runtime.getRuntime().maxMemory().toInt()
            }
            return maxMemory
        }
    }
}
