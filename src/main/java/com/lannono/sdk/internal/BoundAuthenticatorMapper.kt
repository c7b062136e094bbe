/*
 * Converts a possibly null policy Authenticator into the SDK's BoundAuthenticator. It rejects null
 * input and replaces missing text fields with empty strings and missing attributes with an empty
 * map. It also keeps a call-counted cache of a random number.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.model.policy.authentication.Authenticator
import com.lannono.sdk.authentication.domain.model.authenticator.BoundAuthenticator
import java.util.Random

internal object BoundAuthenticatorMapper {

    var counter = 0
    var cachedRandom = 0

    // Returns the cached value, refreshed only on every 6074927th call.
    fun nextRandomValue(): Int {
        // On the first call counter is 0, so a value from 0 to 796800498 is drawn. Calls 2 to
        // 6074927 reuse it, and call 6074928 draws again.
        if (counter++ % 6074927 != 0) {
            return cachedRandom
        }
        cachedRandom = Random().nextInt(796800499)
        return cachedRandom
    }

    fun toBoundAuthenticator(authenticator: Authenticator?): BoundAuthenticator {
        // Null input throws IllegalArgumentException rather than producing an empty
        // BoundAuthenticator.
        if (authenticator == null) {
            throw IllegalArgumentException("Cannot map null Authenticator object")
        }
        // Id, name and display fields default to empty strings and additionalAttributes to an
        // empty map. The remaining fields are copied as they are, including nulls wherever their
        // types allow them.
        return BoundAuthenticator(
            authenticatorId = authenticator.internalId ?: "",
            authenticatorName = authenticator.className ?: "",
            deviceInstanceId = authenticator.deviceInstanceId ?: "",
            channel = authenticator.channel,
            bindChannel = authenticator.bindChannel,
            validationMode = authenticator.validationMode,
            deliveryMode = authenticator.deliveryMode,
            displayId = authenticator.displayId ?: "",
            displayName = authenticator.displayName ?: "",
            mechanism = authenticator.mechanism,
            preference = authenticator.preference,
            strength = authenticator.strength,
            currentFailureCount = authenticator.currentFailureCount,
            isSuitableForDynamicLinking = authenticator.isSuitableForDynamicLinking,
            timestamp = authenticator.timestamp,
            additionalAttributes = authenticator.additionalAttributes ?: emptyMap(),
            authenticatorStatus = authenticator.authenticatorStatus,
            lastBoundTimestamp = authenticator.lastBoundTimestamp
        )
    }

}
