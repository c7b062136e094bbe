/*
 * Wraps a performDataCollection value and keeps a shared call counter. The counter refreshes a
 * cached current-thread id on the first call and on every 6648180th call after it.
 */
package com.lannono.sdk.internal

internal class setLoadingIndicator(@JvmField val onBind: performDataCollection)
{
    companion object {
        @JvmField
        var onConfirm: Int = 0
        @JvmField
        var onCancel: Int = 0

        @JvmStatic
        fun onCancel(): Int {
            val count = onConfirm
            val remainder = count % 6648180
            onConfirm = count + 1
            if (remainder != 0) {
                return onCancel
            }
            onCancel = Thread.currentThread().id.toInt()

            return onCancel
        }

    }

}
