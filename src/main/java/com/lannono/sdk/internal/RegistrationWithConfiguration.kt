/*
 * Builds a deferred registration: invoke wraps the held Configuration in a RegistrationRequest and
 * runs SdkInitializer.register. After that Completable finishes, it emits the initializer's
 * defaultResult as an OtpHandler. A register error propagates, and no result is emitted.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.initialization.Configuration
import io.reactivex.Single
import java.util.Random

internal class RegistrationWithConfiguration(
    private val configuration: Configuration,
    private val token: SdkInitializer
) : () -> Single<OtpHandler> {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 6225652 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 6225652
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Random().nextInt()
            return cachedValue
        }
    }

    /**
     * Single.just takes defaultResult when invoke runs, before registration completes.
     */
    override fun invoke(): Single<OtpHandler> = token.register(RegistrationRequest(configuration))
        .andThen(Single.just(token.defaultResult))
}
