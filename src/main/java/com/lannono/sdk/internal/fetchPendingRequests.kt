/*
 * Holds the shared state for a block decoder that turns int arrays into strings, which then serve
 * as names for reflective calls. The object's init loads the byte source and the key table, seeds
 * the counters and creates the onCancel helper. decode runs each pair of ints through sixteen
 * keyed rounds whose mixing functions are fetched by reflection. onBind chains three decoded names
 * to reach a provider method and hand it a decoded string. buildName produces the method names
 * these lookups need from encodedBytes, so initData must run before any lookup.
 */
package com.lannono.sdk.internal

import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.util.DependencyProvider
import java.lang.reflect.Method

object fetchPendingRequests {

    /**
     * Byte source read by buildName; it must be non-null whenever buildName is asked for more than
     * one byte.
     */
    private var encodedBytes: ByteArray? = null
    private var tableBase = 0

    /**
     * Key table; decode maps each entry through a reflective int-to-int function before use, and
     * for any non-empty input the round loop reads indexes 0 to 17 of the result, so it needs at
     * least 18 entries.
     */
    private var pendingTable: IntArray? = null

    /**
     * Bookkeeping counters kept modulo 128; decode recomputes counterB from counterA.
     */
    private var counterA = 0
    private var counterB = 0

    /**
     * errorState and confirmState advance each other in onBind.
     */
    private var errorState = 0
    private var confirmState = 0

    private var bindState = 0

    private var authState = 0

    /**
     * Helper instance created last in init, after the byte source and table are set.
     */
    @JvmField
    val onCancel: onCancel

    /**
     * Order matters: initData supplies the encodedBytes that buildName reads, and initTable
     * supplies pendingTable before any decode. authState ends as (0 + 115) % 128 = 115.
     */
    init {
        initData()
        counterA = 0
        counterB = 1
        errorState = 0
        confirmState = 1
        bindState = 0
        authState = 1
        initTable()
        onCancel = onCancel()
        authState = (bindState + 115) % 128
    }

    /**
     * Decodes the [encoded] blocks with the pending table and stores the first [length] characters in `out[0]`.
     * The round functions are looked up by reflection.
     */
    private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
        // state carries the running halves (onCancel, onConfirm) and the block position
        // (onAuthenticate), and it is shared with the reflective round and block calls below.
        val state = fromChallengeData()
        val block = CharArray(4)
        // Each int yields two 16-bit chars, so the output buffer holds twice as many chars as
        // encoded has ints.
        val chars = CharArray(encoded.size * 2)
        var table = pendingTable
        // When pendingTable is null, table stays null and the !! below throws
        // NullPointerException.
        if (table != null) {
            val size = table.size
            val resolved = IntArray(size)
            for (index in 0 until size) {
                val args = arrayOf<Any?>(table[index])
                val value: Int
                try {
                    // The int key fetches a cached Method; only on a null result is the longer
                    // overload called to locate it from a built name and a single int parameter
                    // type.
                    var method = processKeyExchange2Response.onBind(911725899)
                    if (method == null) {
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        method = processKeyExchange2Response.onBind(
                            KeyEvent.getModifierMetaStateMask().toByte() + 45,
                            (39435 - KeyEvent.getDeadChar(0, 0)).toChar(),
                            2255 - View.resolveSize(0, 0),
                            -1063661915,
                            false,
                            buildName(first.toShort(), second.toShort(), (second + 5).toByte().toShort()),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    }
                    // The method is static, so the receiver is null; its result replaces the table
                    // entry.
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the invoked method in
                    // InvocationTargetException, and rethrowing the cause lets callers see the
                    // original exception.
                    throw e.cause ?: e
                }
                resolved[index] = value
            }
            table = resolved
        }
        // copy is sized from the first transformed table but filled from a second transformation
        // of pendingTable that uses the same cached lookup key.
        val size = table!!.size
        val copy = IntArray(size)
        var source = pendingTable
        if (source != null) {
            counterB = (counterA + 19) % 128
            val sourceSize = source.size
            val resolved = IntArray(sourceSize)
            for (index in 0 until sourceSize) {
                val args = arrayOf<Any?>(source[index])
                val value: Int
                try {
                    var method = processKeyExchange2Response.onBind(911725899)
                    if (method == null) {
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        method = processKeyExchange2Response.onBind(
                            44 - TextUtils.getTrimmedLength(""),
                            ((android.os.Process.myPid() shr 22) + 39435).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 2255,
                            -1063661915,
                            false,
                            buildName(first.toShort(), second.toShort(), (second + 5).toByte().toShort()),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    }
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                resolved[index] = value
            }
            source = resolved
        }
        // copy is a new array per call, so anything done to it during decoding stays local to this
        // call.
        System.arraycopy(source, 0, copy, 0, size)
        // Nothing in this method advances this position after it is zeroed; the reflective calls
        // that receive state are the only way it can change, and the loop depends on that.
        state.onAuthenticate = 0
        while (state.onAuthenticate < encoded.size) {
            val position = state.onAuthenticate
            // Reads encoded[position] and encoded[position + 1], so position + 1 must be in range.
            val word = encoded[position]
            block[0] = (word shr 16).toChar()
            block[1] = word.toChar()
            block[2] = (encoded[position + 1] shr 16).toChar()
            block[3] = encoded[position + 1].toChar()
            // Rebuilding from the two 16-bit halves gives back the original int: for 0x00012345,
            // block[0] is 0x0001, block[1] is 0x2345 and the result is 0x00012345 again.
            state.onCancel = (block[0].code shl 16) + block[1].code
            state.onConfirm = (block[2].code shl 16) + block[3].code
            // copy is passed to fromChallengeData.onCancel before the rounds and again after each
            // block is produced.
            fromChallengeData.onCancel(copy)
            var round = 0
            // Each round XORs the left half with that round's key, feeds it to
            // fromChallengeData.onConfirm and then to a reflective mixing call, then moves the old
            // right half to the left and puts the call's result on the right, a Feistel step.
            while (round < 16) {
                val step = counterA + 87
                counterB = step % 128
                // The parity of step selects between two copies of the round body that compute
                // their fallback lookup arguments differently.
                if (step % 2 == 0) {
                    state.onCancel = state.onCancel xor copy[round]
                    val mixed = fromChallengeData.onConfirm(state.onCancel)
                    val value: Int
                    try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        var method = processKeyExchange2Response.onBind(-343812342)
                        if (method == null) {
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            method = processKeyExchange2Response.onBind(
                                39 - TextUtils.getOffsetBefore("", 0),
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 14677).toChar(),
                                3306 - (ViewConfiguration.getTapTimeout() shr 16),
                                491769060,
                                false,
                                buildName(first.toShort(), second.toShort(), second.toShort()),
                                arrayOf<Class<*>>(
                                    Any::class.java,
                                    Int::class.javaPrimitiveType!!,
                                    Any::class.java,
                                    Any::class.java
                                )
                            )
                        }
                        // The method receives state three times plus the mixed value and returns
                        // the new right half.
                        value = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.onCancel = state.onConfirm
                    state.onConfirm = value
                    round += 110
                    continue
                }
                state.onCancel = state.onCancel xor copy[round]
                val mixed = fromChallengeData.onConfirm(state.onCancel)
                val value: Int
                try {
                    val args = arrayOf<Any?>(state, mixed, state, state)
                    var method = processKeyExchange2Response.onBind(-343812342)
                    if (method == null) {
                        val distance = PointF.length(0.0f, 0.0f)
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        method = processKeyExchange2Response.onBind(
                            (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 39,
                            (14677 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                            View.resolveSize(0, 0) + 3306,
                            491769060,
                            false,
                            buildName(first.toShort(), second.toShort(), second.toShort()),
                            arrayOf<Class<*>>(
                                Any::class.java,
                                Int::class.javaPrimitiveType!!,
                                Any::class.java,
                                Any::class.java
                            )
                        )
                    }
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state.onCancel = state.onConfirm
                state.onConfirm = value
                round++
            }
            // After the last round the final swap is undone and the halves are XORed with keys 16
            // and 17: low takes copy[16] and high takes copy[17].
            val left = state.onCancel
            val right = state.onConfirm
            state.onCancel = right
            state.onConfirm = left
            val low = left xor copy[16]
            state.onConfirm = low
            val high = right xor copy[17]
            state.onCancel = high
            // Splits each result int back into two chars, high 16 bits first.
            block[0] = (high ushr 16).toChar()
            block[1] = high.toChar()
            block[2] = (low ushr 16).toChar()
            block[3] = low.toChar()
            fromChallengeData.onCancel(copy)
            // The block at position p fills chars 2p to 2p+3, so position 2 writes chars 4 to 7.
            val offset = state.onAuthenticate
            chars[offset * 2] = block[0]
            chars[offset * 2 + 1] = block[1]
            chars[offset * 2 + 2] = block[2]
            chars[offset * 2 + 3] = block[3]
            // This call receives state twice; together with the mixing call it is the only step in
            // the loop able to change state.onAuthenticate.
            try {
                val args = arrayOf<Any?>(state, state)
                var method = processKeyExchange2Response.onBind(15911084)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val fraction = TypedValue.complexToFloat(0)
                    val first: Byte = -1
                    method = processKeyExchange2Response.onBind(
                        51 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                        (48427 - MotionEvent.axisFromString("")).toChar(),
                        2736 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        -163785918,
                        false,
                        buildName(first.toShort(), (first + 1).toByte().toShort(), encodedBytes!!.size.toByte().toShort()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // length must not exceed twice the size of encoded, or the String constructor throws
        // IndexOutOfBoundsException.
        out[0] = String(chars, 0, length)
    }

    /**
     * Uses three decoded names: the first names a static DependencyProvider method, the second an
     * instance method called on that method's result, and the third is the string passed to
     * DecodedValueReceiver.onBind on the object returned.
     */
    private fun onBind() {
        // With errorState at 0, the first call sets confirmState to 37 and ends with errorState at
        // (37 + 77) % 128 = 114.
        confirmState = (errorState + 37) % 128
        val provider: Any?
        try {
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val getterName = arrayOfNulls<Any>(1)
            // complexToFraction(0, ...) gives 0, so the length passed here is 11.
            decode(intArrayOf(), (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 11, getterName)
            val getter = DependencyProvider::class.java.getMethod(getterName[0] as String)
            getter.isAccessible = true
            val dependencies = getter.invoke(null)
            val accessorName = arrayOfNulls<Any>(1)
            // The duration is shifted right by 16, so any value below 65536 drops to 0, leaving a
            // length of 21.
            decode(intArrayOf(), 21 - (ViewConfiguration.getPressedStateDuration() shr 16), accessorName)
            val accessor = DependencyProvider::class.java.getMethod(accessorName[0] as String)
            accessor.isAccessible = true
            provider = accessor.invoke(dependencies)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val argumentName = arrayOfNulls<Any>(1)
        // indexOf on an empty string returns -1, so the length is 7 - (-1) = 8.
        decode(intArrayOf(), 7 - TextUtils.indexOf("", '0'), argumentName)
        val argument = argumentName[0] as String
        try {
            // The method is looked up on DecodedValueReceiver but invoked on provider, so provider
            // must be an instance of that type or invoke throws IllegalArgumentException.
            val method = DecodedValueReceiver::class.java.getMethod("onBind", String::class.java)
            method.isAccessible = true
            method.invoke(provider, argument)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        errorState = (confirmState + 77) % 128
    }

    /**
     * Sets the key table that decode reads; init calls it before any decode.
     */
    internal fun initTable() {
        pendingTable = intArrayOf()
    }

    /**
     * Builds an ISO-8859-1 name of half * 2 + 1 bytes. The first byte is 116 - base, plus the
     * final index when source is null, and each later byte adds the next source byte, starting at
     * source[start + 5]. With half 0, as in every call here, the loop stores one byte and returns
     * before source is read.
     */
    private fun buildName(start: Short, half: Short, base: Short): String {
        val source = encodedBytes
        var index = start + 4
        val last = half * 2
        var value = 116 - base
        val result = ByteArray(last + 1)
        var position: Int
        if (source == null) {
            value = last + value
            position = 0
        } else {
            position = 0
        }
        while (true) {
            result[position] = value.toByte()
            index++
            val next = position + 1
            if (position == last) {
                // every byte becomes one char in the range 0..255
                return String(result, Charsets.ISO_8859_1)
            }
            // The !! throws NullPointerException when encodedBytes is null and more than one byte
            // is requested.
            value += source!![index]
            position = next
        }
    }

    /**
     * Called from init before anything reads encodedBytes or tableBase.
     */
    private fun initData() {
        encodedBytes = byteArrayOf()
        tableBase = 184
    }

    class onCancel internal constructor() {
        companion object {
            @JvmField
            var onBind: Int = 0
            @JvmField
            var onConfirm: Int = 0

            @JvmStatic
            fun onBind(): Int {
                // Returns the cached thread priority and refreshes it only when the call count is
                // a multiple of 5815690: the first call (count 0) refreshes, and the next 5815689
                // calls return the cached value.
                val i = onBind
                val i2 = i % 5815690
                onBind = i + 1
                if (i2 != 0) {
                    return onConfirm
                } else {
                    onConfirm = Thread.currentThread().priority
                    return onConfirm
                }
            }
        }
    }
}
