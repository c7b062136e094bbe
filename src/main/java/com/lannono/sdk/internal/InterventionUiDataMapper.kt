/*
 * Builds InterventionUiData from a TransactionDetails, using name as title, content as message and
 * each response-option entry as a ResponseOption, and keeps a rarely refreshed maximum-memory
 * reading in companion state.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.intervention.InterventionUiData
import com.lannono.sdk.authentication.domain.model.intervention.ResponseOption

internal class InterventionUiDataMapper {
    companion object {
        private fun mapResponseOptions(intervention: TransactionDetails): List<ResponseOption> {
            // Entries keep the map's iteration order; an empty map gives an empty list.
            return intervention.responseOptionsMap.map { ResponseOption(it.key, it.value) }
        }

        fun toUiData(intervention: TransactionDetails): InterventionUiData {
            val title = intervention.name
            val message = intervention.content
            val responseOptions = mapResponseOptions(intervention)

            return InterventionUiData(title, message, responseOptions)
        }

        /**
         * Shared across all callers of the companion.
         */
        var sampleCounter: Int = 0
        var cachedMaxMemory: Int = 0

        // Refreshes the cached value once every 5261224 calls.
        fun sampleMaxMemory(): Int {
            val count: Int = sampleCounter
            // Checked before incrementing, so call 0 refreshes, then call 5261224.
            val remainder: Int = count % 5261224
            sampleCounter = count + 1
            if (remainder != 0) {
                return cachedMaxMemory
            }

            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMaxMemory
        }
    }
}
