/*
 * PinBindCallback passes the boolean outcome of a bind step through unchanged. When that outcome
 * is true, it gives the encryption key to its pinChallengeRespond for encryption and storage. If
 * the key is null on success, requireNotNull throws, and its message comes from the companion's
 * decryptString. decryptString rebuilds a string from a character table, a key derived from
 * keySeed and one of three input encodings. It resolves its helpers through ReflectiveMethodCache,
 * and methodName supplies their names from seeds and the nameBytes table. The companion's tables,
 * seed and flags are static state read on every decode.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.text.Charsets

/**
 * Implementing (Boolean) -> Boolean lets processBindResponse apply it inside Single.map to the one
 * bind result it is built for.
 */
internal class PinBindCallback(private val encryptionKey: String?, private val respond: pinChallengeRespond) : (Boolean) -> Boolean {
    override fun invoke(bound: Boolean): Boolean {
        // Only a true result triggers storage; false returns at once with no side effect.
        if (bound) {
            // A null key on success fails this check with IllegalArgumentException, so
            // storeEncryptedPin never receives null; the lambda only builds the message.
            val value = requireNotNull(encryptionKey) {
                // decryptString subtracts this offset from each input code in its code paths and
                // adds it in the mask path before indexing the table.
                val offset = 127 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val out = arrayOfNulls<Any>(1)
                // decryptString writes into out[0], and the cast below relies on the chosen branch
                // having set it before returning.
                decryptString(null, offset, null, "", out)
                (out[0] as String).intern()
            }
            // Exceptions from encryption or storage propagate out of invoke, and Single.map turns
            // them into an error signal.
            respond.storeEncryptedPin(value)
        }
        return bound
    }

    companion object {
        /**
         * When non-null, charTable is passed through a reflective per-character method before each
         * decode; the stored array is never replaced.
         */
        private var nameBytes: ByteArray? = byteArrayOf()
        private var charTable: CharArray? = charArrayOf()
        /**
         * keySeed is turned into the subtraction key by a reflective int method on every call.
         */
        private var keySeed = 798556441
        /**
         * With useMaskBytes false, this flag chooses the reversed char array over the reversed int
         * codes.
         */
        private var useCharArray = true
        /**
         * True selects the mask-byte path, so with both defaults the chars and codes arguments are
         * not read.
         */
        private var useMaskBytes = true

        // Decodes an encoded string literal into out[0].
        private fun decryptString(codes: IntArray?, offset: Int, chars: String?, mask: String?, out: Array<Any?>) {
            // Only the input selected by the flags is used, and the !! on it throws
            // NullPointerException if the caller passed null for it.
            val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
            val charArray = chars?.toCharArray()
            // In the loops below, state.onCancel holds the length and state.onConfirm the current
            // index.
            val state = getTitle()
            var table = charTable
            if (table != null) {
                val decoded = CharArray(table.size)
                for (i in table.indices) {
                    val c = table[i]
                    decoded[i] = try {
                        // The cache is asked by id first; the lookup arguments are computed and
                        // methodName(0, 0, 0) is called only when it returns null.
                        var method = ReflectiveMethodCache.onBind(1200415654)
                        if (method == null) {
                            val first = TextUtils.lastIndexOf("", '0', 0) + 46
                            val second = (7778 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                            val third = KeyEvent.keyCodeFromString("") + 3390
                            method = ReflectiveMethodCache.onBind(
                                first, second, third, -1321011128, false,
                                methodName(0, 0, 0), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps callee failures in InvocationTargetException;
                        // rethrowing the cause surfaces the original exception, or the wrapper if
                        // there is none.
                        throw e.cause ?: e
                    }
                }
                table = decoded
            }
            val seed = keySeed
            val key = try {
                val method = ReflectiveMethodCache.onBind(59137359)
                    ?: ReflectiveMethodCache.onBind(
                        41 - Color.red(0),
                        (View.resolveSizeAndState(0, 0, 0) + 24694).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3824, -179812703, false, "",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                    )
                (method as Method).invoke(null, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (!useMaskBytes) {
                if (useCharArray) {
                    state.onCancel = charArray!!.size
                    val result = CharArray(state.onCancel)
                    state.onConfirm = 0
                    while (true) {
                        val index = state.onConfirm
                        val size = state.onCancel
                        if (index >= size) {
                            out[0] = String(result)
                            return
                        }
                        // Input is read back to front: with size 3, index 0 reads element 2, whose
                        // code minus offset picks a table entry, and key is subtracted from that
                        // entry's code.
                        result[index] = (table!![charArray[size - 1 - index].code - offset].code - key).toChar()
                        // onConfirm is not incremented in this loop; the loop ends only if the
                        // reflective call, given state twice, advances it.
                        try {
                            var method = ReflectiveMethodCache.onBind(-1700121794)
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val first = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 44
                                val second = (TextUtils.lastIndexOf("", '0') + 22628).toChar()
                                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val third = 1220 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                                method = ReflectiveMethodCache.onBind(
                                    first, second, third, 1818503376, false, methodName(0, 1, 0),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // The int-code path does the same reversed lookup but advances onConfirm itself.
                state.onCancel = codes!!.size
                val result = CharArray(state.onCancel)
                state.onConfirm = 0
                while (true) {
                    val index = state.onConfirm
                    val size = state.onCancel
                    if (index >= size) {
                        break
                    }
                    // Example: offset 5 and codes [9, 7] give index 0 reading 7, so table[2] minus
                    // key.
                    result[index] = (table!![codes[size - 1 - index] - offset].code - key).toChar()
                    state.onConfirm = index + 1
                }
                out[0] = String(result)
                return
            }
            // The mask bytes are signed, so a byte above 127 adds a negative value to offset.
            state.onCancel = maskBytes!!.size
            val result = CharArray(state.onCancel)
            state.onConfirm = 0
            while (true) {
                val index = state.onConfirm
                val size = state.onCancel
                if (index >= size) {
                    out[0] = String(result)
                    return
                }
                result[index] = (table!![maskBytes[size - 1 - index] + offset].code - key).toChar()
                // As in the char-array path, progress depends on the reflective call updating
                // state.
                try {
                    var method = ReflectiveMethodCache.onBind(-1700121794)
                    if (method == null) {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val first = 45 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                        val second = (TextUtils.indexOf("", "") + 22627).toChar()
                        val third = View.combineMeasuredStates(0, 0) + 1219
                        method = ReflectiveMethodCache.onBind(
                            first, second, third, 1818503376, false, methodName(0, 1, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds the name of a reflectively looked-up method.
        private fun methodName(indexSeed: Int, valueSeed: Int, lengthSeed: Int): String {
            val source = nameBytes
            var index = 3 - indexSeed * 4
            val scaled = lengthSeed * 4
            var value = 100 - valueSeed
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            // With nameBytes null, the first byte is shifted down by the start index, and any
            // second byte would throw on source!!.
            if (source == null) {
                position = -1
                value = -index + value
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = -source!![index] + value
            }
        }
    }
}
