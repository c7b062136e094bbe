/*
 * Registers an account with collection details: invoke packs the account name and identifiers into
 * AnonymousCollectionDetails and passes them with the headless key to registerAccountWithHeadless.
 * It submits the result through SdkInitializer.register, then emits defaultResult, and a register
 * failure ends the Single with that error.
 */
package com.lannono.sdk.internal

import io.reactivex.Single
import java.util.Random

internal class RegistrationWithDetails(
    private val accountName: String,
    private val identifiers: List<String>,
    private val headlessKey: String,
    private val token: SdkInitializer
) : () -> Single<OtpHandler> {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 8081711 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 8081711
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Random().nextInt()
            return cachedValue
        }
    }

    override fun invoke(): Single<OtpHandler> = AnonymousCollectionDetails(accountName, identifiers)
        .let {
            // Differs from RegistrationWithHeadless only by passing the details as a second
            // argument.
            token.register(RegistrationRequest(registerAccountWithHeadless(headlessKey, it)))
                .andThen(Single.just(token.defaultResult))
        }
}
