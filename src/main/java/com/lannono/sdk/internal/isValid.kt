/*
 * Holds a CopyOnWriteArrayList of getFirstName, empty unless one is passed in, plus a per-instance
 * object marked @Transient so JVM serialization skips it. The companion returns the process UID,
 * read on the first call and every 9802967th, cached otherwise.
 */
package com.lannono.sdk.internal

import java.util.concurrent.CopyOnWriteArrayList

open class isValid<T>
@JvmOverloads
constructor(
    @JvmField
    internal val onCancel: CopyOnWriteArrayList<getFirstName> = CopyOnWriteArrayList(),
) {
    @Transient
    @JvmField
    internal val onBind: Any = Any()

    companion object {
        @JvmField
        var onConfirm: Int = 0

        @JvmField
        var onError: Int = 0

        @JvmStatic
        fun onCancel(): Int {
            val current = onError
            val remainder = current % 9802967
            onError = current + 1
            if (remainder != 0) {
                return onConfirm
            }
            onConfirm = android.os.Process.myUid()
            return onConfirm
        }
    }
}
