/*
 * Provides list checks used for PIN validation, covering repeated digits, runs of consecutive
 * digits and length against Crypto's PIN length, plus a free-memory reading refreshed on a
 * counter.
 */
package com.lannono.util

import com.lannono.cryptolib.Crypto

internal fun List<Int>.containsIdenticalDigits(): Boolean {
    // An empty list gives a set of size 0, so it returns false.
    return this.toSet().size == 1
}

internal fun List<Int>.isSequenceOfDigits(): Boolean {
    if (this.size == 1) {
        return true
    }
    // An empty list also passes, because zipWithNext yields no pairs. For example, [1,2,3] and
    // [3,2,1] match, but [1,3,5] does not.
    return this.isAscending() || this.isDescending()
}

private fun List<Int>.isDescending(): Boolean {
    return this.zipWithNext().all { it.first - 1 == it.second }
}

private fun List<Int>.isAscending(): Boolean {
    return this.zipWithNext().all { it.first + 1 == it.second }
}

internal fun List<Int>.lengthMatchesWithCrypto(): Boolean {
    val crypto: Crypto = DependencyProvider.getInstance().crypto
    // The length comes from the shared provider's crypto on every call.
    return this.size == crypto.getUserPinLength()
}

@JvmField
var counter = 0

@JvmField
var cachedFreeMemory: Int = 0

// Refreshes the cached free memory only once every 9607431 reads.
internal val freeMemory: Int
    get() {
        val oldVal = counter
        counter += 1
        // This shares the top-level counter. The first read refreshes and the next 9607430 reads
        // return the cached value; toInt keeps only the low 32 bits of the Long.
        return if (oldVal % 9607431 == 0) {
            cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
            cachedFreeMemory
        } else {
            cachedFreeMemory
        }
    }
