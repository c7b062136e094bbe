/*
 * Wraps one performDataCollection; the companion returns the JVM's max memory truncated to Int,
 * read on the first call and every 6817208th and cached otherwise.
 */
package com.lannono.sdk.internal

internal class isCurrentDevice(
    @JvmField
    val onAuthenticate: performDataCollection,
) {
    companion object {
        @JvmField
        var onCancel: Int = 0

        @JvmField
        var onError: Int = 0

        @JvmStatic
        fun onConfirm(): Int {
            val current = onCancel
            val remainder = current % 6817208
            onCancel = current + 1
            if (remainder != 0) {
                return onError
            }
            onError = Runtime.getRuntime().maxMemory().toInt()
            return onError
        }
    }
}
