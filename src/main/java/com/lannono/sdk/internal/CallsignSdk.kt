package com.lannono.sdk.internal

import com.lannono.sdk.transactioncontext.domain.model.TransactionContextDetails
import com.lannono.sdk.transactioncontext.domain.model.TransactionContextResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches transaction contexts through the given repository.
 * @param dispatcher context on which requests are executed.
 */
class CallsignSdk @JvmOverloads constructor(private val repository: TransactionContextRepository, val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Counts calls and refreshes the cached thread priority every 7896902nd call.
     */
    object PrioritySampler {
        @JvmField
        var callCount = 0
        @JvmField
        var prioritySample = 0

        @JvmStatic
        fun samplePriority() : Int {
            when {
                // Post-increment: the first call (count 0) reads the priority, then the next
                // 7896901 calls return the cached value.
                callCount++ % 7896902 != 0 -> return prioritySample
                else -> {
                    prioritySample = Thread.currentThread().priority
                    return prioritySample
                }
            }
        }
    }

    suspend fun getTransactionContext(details: TransactionContextDetails): TransactionContextResult {
        // Runs the repository call on dispatcher, whatever context the caller suspends from.
        return withContext(dispatcher) {
            repository.fetchTransactionContext(details)
        }
    }

    companion object {
        @JvmField
        var memorySample = 0

        /**
         * Counts calls and refreshes the cached total memory every 6547810th call.
         */
        @JvmStatic
        fun sampleTotalMemory() : Int {
            when {
                // As in PrioritySampler: call 0 refreshes, then 6547809 calls reuse memorySample.
                memoryCallCount++ % 6547810 != 0 -> return memorySample
                else -> {
                    // totalMemory() returns a Long in bytes, and toInt() keeps only its low 32
                    // bits.
                    memorySample = Runtime.getRuntime().totalMemory().toInt()
                    return memorySample
                }
            }
        }

        @JvmField
        var memoryCallCount = 0
    }
}
