/*
 * Supplies the current locale as a task result. call and the collector overload both wrap the
 * locale's string form in a LocaleValue. The locale is captured once, when the task is built.
 * onError decodes text one character at a time through methods found in a reflective cache,
 * sharing a state object across the steps. Each character's result is XORed with a mask, and a
 * second pass turns the results back into characters.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Locale
import kotlin.math.sign

class UserIdCallable private constructor(private val locale: Locale) : CallableTask() {

    /**
     * The default locale is read once here, so later changes to it do not reach this task.
     */
    constructor() : this(Locale.getDefault())

    override fun call() = toBlocking()

    override fun onError(): String {
        val out = arrayOfNulls<Any>(1)
        decodeString("", Color.rgb(0, 0, 0) + 16817645, out)
        // intern returns the pooled instance of the decoded text, so equal results share one
        // object.
        return (out[0] as String).intern()
    }

    override fun onError(strategy: ResultCollector) {
        strategy.onConfirm(toBlocking())
    }

    private fun toBlocking(): LocaleValue {
        return LocaleValue.onBind(locale.toString())
    }

    companion object {
        private val decodeTable: ByteArray?
        private val decodeSeed: Int
        private val decodeKey: Long

        init {
            decodeTable = byteArrayOf()
            decodeSeed = 157
            decodeKey = -8070476403478384432L
        }

        /**
         * The result is written to out[0] rather than returned.
         */
        private fun decodeString(str: String, seed: Int, out: Array<Any?>) {
            val chars = str.toCharArray()
            val state = DecodeState().apply { this.seed = seed }
            val encoded = LongArray(chars.size)
            state.index = 0
            // Nothing in this loop increments state.index, so progress depends on the second
            // reflected method updating the state.
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[index]
                val value = try {
                    val args = arrayOf<Any>(c.code, state, state)
                    // Methods are cached by id. On a miss, one is resolved from the computed
                    // numbers, an assembled name and the listed parameter types.
                    var method = ReflectiveMethodCache.onBind(-2092540750)
                    if (method == null) {
                        val first = 40 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val second = ((ViewConfiguration.getTapTimeout() shr 16) + 43093).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val third = 2002 - elapsedRealtime.sign
                        val low = (decodeSeed and 3).toByte()
                        val high = (low - 1).toByte()
                        method = ReflectiveMethodCache.onBind(
                            first, second, third, 1971865436, false,
                            unscrambleText(low.toShort(), high.toInt(), high.toInt()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps thrown exceptions in InvocationTargetException.
                    // Rethrowing the cause exposes the original exception.
                    throw e.cause ?: e
                }
                // Each value is XORed with a fixed mask made from decodeKey.
                encoded[index] = value xor (decodeKey xor 0x869cd265af031383uL.toLong())
                try {
                    val args = arrayOf<Any>(state, state)
                    var method = ReflectiveMethodCache.onBind(1563753892)
                    if (method == null) {
                        val first = 43 - TextUtils.indexOf("", '0', 0)
                        val second = (7775 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                        val third = 3014 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        method = ReflectiveMethodCache.onBind(
                            first, second, third, -1409620406, false,
                            unscrambleText(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass rebuilds characters in the same order and advances the state through
            // the same cached method.
            val result = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // Converting with toInt and then toChar keeps only the low 16 bits of each value.
                result[index] = encoded[index].toInt().toChar()
                try {
                    val args = arrayOf<Any>(state, state)
                    var method = ReflectiveMethodCache.onBind(1563753892)
                    if (method == null) {
                        val first = 44 - ExpandableListView.getPackedPositionGroup(0L)
                        val minVolume = AudioTrack.getMinVolume()
                        val second = (7775 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val third = packedPositionForGroup.sign + 3014
                        method = ReflectiveMethodCache.onBind(
                            first, second, third, -1409620406, false,
                            unscrambleText(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        /**
         * Builds count times 2 plus 1 bytes, starting from a value set by base and stepping it
         * down by table entries. The bytes are read as ISO-8859-1, so each byte maps to one
         * character. With count 0 it returns after one byte, before reading the table.
         */
        private fun unscrambleText(base: Short, count: Int, shift: Int): String {
            var y = 119 - base * 5
            var x = 3 - shift * 4
            val table = decodeTable
            val last = count * 2
            val buf = ByteArray(last + 1)
            // With a null table, y restarts from last minus x.
            if (table == null) {
                y = last - x
            }
            var i = 0
            while (true) {
                x++
                buf[i] = y.toByte()
                if (i == last) {
                    return String(buf, Charsets.ISO_8859_1)
                }
                i++
                y += -table!![x]
            }
        }
    }
}
