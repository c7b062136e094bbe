/*
 * Adapts BufferedReader.readLine to a no-argument function, so generateSequence can pull lines
 * until it gets null. activeThreadCount caches Thread.activeCount, refreshing it on call 0 and
 * every 5865260th call after.
 */
package com.lannono.sdk.internal

import java.io.BufferedReader

internal class LineReaderLambda(private val reader: BufferedReader) : () -> String? {
    override operator fun invoke(): String? = reader.readLine()

    companion object {
        var callCount: Int = 0
        var cachedActiveCount: Int = 0

        fun activeThreadCount(): Int {
            val count = callCount
            val remainder = count % 5865260
            callCount = count + 1
            if (remainder != 0) {
                return cachedActiveCount
            }
            cachedActiveCount = Thread.activeCount()
            return cachedActiveCount
        }
    }
}
