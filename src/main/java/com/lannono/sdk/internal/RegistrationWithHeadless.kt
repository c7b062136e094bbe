/*
 * Registers an account from a single key: invoke builds the request with
 * registerAccountWithHeadless, runs SdkInitializer.register, and once that completes emits
 * defaultResult as the OtpHandler. The companion caches the active thread count and re-reads it on
 * a fixed call interval.
 */
package com.lannono.sdk.internal

import io.reactivex.Single

class RegistrationWithHeadless internal constructor(
    private val accountKey: String,
    private val token: SdkInitializer
) : () -> Single<OtpHandler> {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 7392101 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 7392101
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Thread.activeCount()
            return cachedValue
        }
    }

    override fun invoke(): Single<OtpHandler> =
        token.register(RegistrationRequest(registerAccountWithHeadless(accountKey)))
            .andThen(Single.just(token.defaultResult))
}
