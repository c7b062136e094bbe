/*
 * Feeds the user's PIN into Crypto around the base process's challenge and bind requests. Both
 * overrides first check and store the digits, then delegate to BaseProcess, and reset the PIN once
 * the returned Single ends or is disposed. A process built for BIND clears any stored PIN when it
 * is constructed.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignError
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.util.DependencyProvider
import io.reactivex.Single
import kotlin.text.digitToInt

internal open class pinBindResponseProcess (
    crypto: Crypto,
    @JvmField var requirementType: RequirementType
) : BaseProcess (
    crypto, requirementType
){

    init {
        // This runs at construction, so a BIND process has no stored PIN before its first request.
        if (requirementType == RequirementType.BIND) {
            crypto.clearStoredPin()
        }
    }

    private fun applyPin(response: String?) {
        val store = crypto.getUserPinLength().let { length ->
            CryptoPinInput(DependencyProvider.getInstance().crypto, length)
        }
        // Bad input posts an INVALID_DATA error to the bus instead of throwing, so the caller
        // still goes on to the base request. For example, "12a4" stores nothing.
        if (response.isNullOrEmpty() || response.isDigitsOnly().not()) {
            DependencyProvider.getInstance().getBus().onCancel(
                ErrorEvent.create(
                    CallsignError.INVALID_DATA,
                    "User response was not a String containing digits only."
                )
            )
        } else {
            // Each character adds one digit, so "0429" adds 0, 4, 2 and 9 in that order before
            // storePin runs.
            response.toCharArray().forEach {
                store.addDigit(it.digitToInt())
            }
            store.crypto.storePin()
        }
    }

    /**
     * Final, so subclasses keep the store-then-reset order.
     */
    final override fun challengeRespond(currentStep: Metadata, response: String ? ): Single<String> {

        applyPin(response)
        return super.challengeRespond(currentStep, response)
            .doFinally {
                crypto.resetPin()
            }
    }


    override fun sessionId(): Int {
        return 1
    }

    final override fun bindRequest(challengeResponseHash: String, response: String ? ): Single<String> {

        applyPin(response)
        return super.bindRequest(challengeResponseHash, response)
            .doFinally {
                crypto.resetPin()
            }
    }
    companion object {
        var cachedFreeMemory: Int = 0
        var counter: Int = 0

        /** Returns the cached free memory, refreshing it once every 9515496 calls. */
        fun getFreeMemory(): Int {
            val current = counter
            counter = current + 1
            // Counter 0 reads and caches free memory, and counters 1 to 9515495 reuse that value.
            // This counter is separate from the counters in the other classes.
            return if (current % 9515496 == 0) Runtime.getRuntime().freeMemory().toInt().also { cachedFreeMemory = it }
            else cachedFreeMemory
        }

        /** True when every character of the string is a digit. */
        private fun String.isDigitsOnly(): Boolean = toCharArray().all { Character.isDigit(it) }
    }
}
