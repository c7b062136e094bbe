/*
 * Resolves a string key against a map returned by a reflective lookup and, when the key is absent,
 * throws an UNEXPECTED_ERROR whose message comes from decryptString. The file-level variables are
 * shared by every function here: onCancel holds key words, nameTable feeds nameFromTable, and the
 * other integers are counters rewritten as (value + constant) % 128. The companion init runs
 * before any instance exists, so by the time onBind reaches decryptString the name table and key
 * array are in place. decryptString turns each pair of ints into four chars through 16 rounds,
 * calling helpers that processKeyExchange2Response.onBind finds by id or by a name from
 * nameFromTable.
 */
package com.lannono.sdk.internal

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.lannono.sdk.CallsignError

import java.lang.reflect.Method

import kotlin.math.sign

/**
 * Byte deltas that nameFromTable subtracts when building names longer than one char; initNameTable
 * sets it to a non-null array.
 */
private var nameTable: ByteArray? = null
private var nameTableSeed: Int = 0
/**
 * Key words for decryptString; the companion init sets it to an empty array through onError(), and
 * a null value would make the key!! check in decryptString throw NullPointerException.
 */
private var onCancel: IntArray? = null
private var flowState: Int = 0
private var flowStateNext: Int = 0
private var setAuthenticatorCallback: Int = 0
private var logSendResult: Int = 0
private var onError: Int = 0
private var onAuthenticate: Int = 0

class initialize(
    private val onBind: sendCollectedData,
) {

    /**
     * Fetches a map from KeystrokeCollectionCallback.onBind, with the wrapped sendCollectedData's
     * onCancel() result as the only lookup argument, and returns the entry for deviceOperation
     * cast to getSelectionStart; a present key mapped to null throws on that cast.
     */
    @Throws(DisplayFlags::class)
    fun onBind(deviceOperation: String): getSelectionStart {
        // With onAuthenticate at 1 from the init, this stores (1 + 19) % 128 = 20.
        com.lannono.sdk.internal.onError = (onAuthenticate + 19) % 128
        val lookupArgs = arrayOf<Any?>(onBind.onCancel())
        val fieldValue = getField2DisplayValue.onCancel()
        val builderValue = PaymentDataBuilder.onBind()
        val lookup = KeystrokeCollectionCallback.onBind(
            -1838385183,
            cardDetails.onCancel(),
            fieldValue,
            1838385185,
            component14.onBind(),
            lookupArgs,
            builderValue,
        ) as Map<String, *>
        // containsKey is tested first because getValue throws NoSuchElementException for a missing
        // key.
        if (lookup.containsKey(deviceOperation)) {
            val value = lookup.getValue(deviceOperation) as getSelectionStart
            // onAuthenticate is only set to 1, in the companion init, so counter is 44 and even,
            // the division below is skipped and the value is returned; an odd counter would end in
            // ArithmeticException.
            val counter = onAuthenticate + 43
            com.lannono.sdk.internal.onError = counter % 128
            if (counter % 2 != 0) {
                val trap = 42 / 0
            }
            return value
        }

        val bind = DisplayFlags.onBind(CallsignError.UNEXPECTED_ERROR)
        val encoded = intArrayOf()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // elapsedRealtime counts milliseconds since boot, so its sign is 1 once the clock has
        // advanced and length becomes 24.
        val length = 25 - elapsedRealtime.sign
        val out = arrayOfNulls<Any>(1)
        decryptString(encoded, length, out)
        bind.onError = (out[0] as String).intern()
        throw bind.onAuthenticate()
    }

    companion object onConfirm {
        var onBind: Int = 0

        var onError: Int = 0

        /**
         * Order matters: the name table is installed first, then the counters, then the empty key
         * array through onError().
         */
        init {
            initNameTable()
            flowState = 0
            flowStateNext = 1
            setAuthenticatorCallback = 0
            logSendResult = 1
            com.lannono.sdk.internal.onError = 0
            onAuthenticate = 1
            com.lannono.sdk.internal.onError()
            ExpandableListView.getPackedPositionForGroup(0)
            // logSendResult was just set to 1, so check is 16, setAuthenticatorCallback becomes
            // 16, and the even check skips the throw.
            val check = logSendResult + 15
            setAuthenticatorCallback = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Returns a cached value refreshed from uptimeMillis, truncated to Int, only when the call
         * count is a multiple of 7877467: the first call (count 0) refreshes, calls two through
         * 7877467 reuse it, and call 7877468 refreshes again.
         */
        @JvmStatic
        fun onAuthenticate(): Int {
            val current = onBind
            val remainder = current % 7877467
            onBind = current + 1
            if (remainder != 0) {
                return onError
            }
            onError = SystemClock.uptimeMillis().toInt()
            return onError
        }
    }
}

// Decodes the block-encoded characters in encoded with the key table in onCancel and stores the result in out[0].
private fun decryptString(encoded: IntArray, length: Int, out: Array<Any?>) {
    // data carries the two 32-bit halves (onCancel, onConfirm) and the int position
    // (onAuthenticate) shared with the reflective helpers.
    val data = fromChallengeData()
    val block = CharArray(4)
    // Every encoded int yields two chars, its upper and lower 16 bits, so the buffer is twice the
    // input length.
    val chars = CharArray(encoded.size * 2)
    // Each key word is replaced by the result of the static method found under id 911725899; when
    // that lookup returns null, the method is resolved from the name arguments built below and one
    // int parameter.
    var key = onCancel
    if (key != null) {
        val size = key.size
        val mapped = IntArray(size)
        for (index in 0 until size) {
            val word = key[index]
            val value = try {
                val args = arrayOf<Any?>(word)
                var method = processKeyExchange2Response.onBind(911725899)
                if (method == null) {
                    // makeMeasureSpec(0, 0) is 0 and elapsedRealtimeNanos is positive after boot,
                    // so these come to 44, 39435 and 2255, the same values the second loop
                    // computes.
                    val nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 44
                    val nameKey = (SystemClock.elapsedRealtimeNanos().sign + 39434).toChar()
                    val nameOffset = SystemClock.elapsedRealtime().sign + 2254
                    val nameStart: Byte = 0
                    val nameShift: Byte = nameStart
                    method = processKeyExchange2Response.onBind(
                        nameLength,
                        nameKey,
                        nameOffset,
                        -1063661915,
                        false,
                        nameFromTable(nameStart.toInt(), nameShift.toInt(), nameShift),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps the invoked method's exception in InvocationTargetException, so
                // its cause is rethrown to surface the original error.
                throw e.cause ?: e
            }
            mapped[index] = value
        }
        key = mapped
    }
    val keySize = key!!.size
    val working = IntArray(keySize)
    // onCancel is mapped a second time through the same helper, and these results are what working
    // holds; the first mapping only fixes keySize.
    var source = onCancel
    if (source != null) {
        flowStateNext = (flowState + 103) % 128
        val size = source.size
        val mapped = IntArray(size)
        for (index in 0 until size) {
            flowStateNext = (flowState + 111) % 128
            val word = source[index]
            val value = try {
                val args = arrayOf<Any?>(word)
                var method = processKeyExchange2Response.onBind(911725899)
                if (method == null) {
                    // getAbsoluteGravity(0, 0) is 0, pid shr 22 is 0 for any pid below 4194304,
                    // and the packed position for group 0 is 0, giving 44, 39435 and 2255 again.
                    val nameLength = 44 - Gravity.getAbsoluteGravity(0, 0)
                    val nameKey = ((android.os.Process.myPid() shr 22) + 39435).toChar()
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val nameOffset = 2255 - packedPosition.sign
                    val nameStart: Byte = 0
                    val nameShift: Byte = nameStart
                    method = processKeyExchange2Response.onBind(
                        nameLength,
                        nameKey,
                        nameOffset,
                        -1063661915,
                        false,
                        nameFromTable(nameStart.toInt(), nameShift.toInt(), nameShift),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            mapped[index] = value
        }
        source = mapped
    }
    System.arraycopy(source, 0, working, 0, keySize)
    // The loop body never assigns this position itself, so progress rests on the helper calls that
    // receive data.
    data.onAuthenticate = 0
    flowState = (flowStateNext + 113) % 128
    while (data.onAuthenticate < encoded.size) {
        flowStateNext = (flowState + 9) % 128
        val position = data.onAuthenticate
        // Each block needs encoded[position] and encoded[position + 1]; a position + 1 past the
        // end throws ArrayIndexOutOfBoundsException.
        val word = encoded[position]
        // Example: word 0x00410042 splits into the chars 0x0041 (high) and 0x0042 (low), which are
        // rejoined below as 0x00410042.
        val upperLeft = (word shr 16).toChar()
        block[0] = upperLeft
        val lowerLeft = word.toChar()
        block[1] = lowerLeft
        val upperRight = (encoded[position + 1] shr 16).toChar()
        block[2] = upperRight
        val lowerRight = encoded[position + 1].toChar()
        block[3] = lowerRight
        data.onCancel = (upperLeft.code shl 16) + lowerLeft.code
        data.onConfirm = (upperRight.code shl 16) + lowerRight.code
        fromChallengeData.onCancel(working)
        // Each round XORs the left half with working[round], mixes it through
        // fromChallengeData.onConfirm and hands it with data to the helper under id -343812342;
        // the old right half becomes the new left and the helper's result the new right.
        for (round in 0 until 16) {
            flowStateNext = (flowState + 107) % 128
            data.onCancel = data.onCancel xor working[round]
            val mixed = fromChallengeData.onConfirm(data.onCancel)
            val value = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = data
                args[2] = data
                args[1] = mixed
                args[0] = data
                var method = processKeyExchange2Response.onBind(-343812342)
                if (method == null) {
                    val nameLength = TextUtils.indexOf("", "", 0, 0) + 39
                    val nameKey = (14677 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                    val nameOffset = 3306 - KeyEvent.normalizeMetaState(0)
                    val nameStart: Byte = 5
                    val nameShift = (nameStart - 5).toByte()
                    method = processKeyExchange2Response.onBind(
                        nameLength,
                        nameKey,
                        nameOffset,
                        491769060,
                        false,
                        nameFromTable(nameStart.toInt(), nameShift.toInt(), nameShift),
                        arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java),
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            data.onCancel = data.onConfirm
            data.onConfirm = value
        }
        // After the rounds the last swap is undone and working[16] and working[17] are XORed into
        // the halves, so the key array needs at least 18 words.
        val left = data.onCancel
        val right = data.onConfirm
        data.onCancel = right
        data.onConfirm = left
        val lower = left xor working[16]
        data.onConfirm = lower
        val upper = right xor working[17]
        data.onCancel = upper
        block[0] = (upper ushr 16).toChar()
        block[1] = upper.toChar()
        block[2] = (lower ushr 16).toChar()
        block[3] = lower.toChar()
        fromChallengeData.onCancel(working)
        // position counts ints and each int gives two chars, so the block lands at chars[position
        // * 2] through chars[position * 2 + 3].
        val offset = data.onAuthenticate
        chars[offset * 2] = block[0]
        chars[offset * 2 + 1] = block[1]
        chars[offset * 2 + 2] = block[2]
        chars[offset * 2 + 3] = block[3]
        // A further helper, found under id -163785918 or by name with two object parameters, is
        // invoked with data twice; its return value is ignored.
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = data
            args[0] = data
            var method = processKeyExchange2Response.onBind(15911084)
            if (method == null) {
                val nameLength = 51 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val maxVolume = AudioTrack.getMaxVolume()
                val volumeSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                val nameKey = (48429 - volumeSign).toChar()
                val nameOffset = SystemClock.elapsedRealtimeNanos().sign + 2735
                val nameStart: Byte = 1
                val nameShift = (nameStart - 1).toByte()
                method = processKeyExchange2Response.onBind(
                    nameLength,
                    nameKey,
                    nameOffset,
                    -163785918,
                    false,
                    nameFromTable(nameStart.toInt(), nameShift.toInt(), nameShift),
                    arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                )
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Only the first length chars become the string; a length above chars.size throws
    // IndexOutOfBoundsException.
    out[0] = String(chars, 0, length)
}

private fun onError() {
    onCancel = intArrayOf()
}

// Builds a method name from nameTable; each byte becomes one char in the range 0..255.
private fun nameFromTable(start: Int, shift: Int, step: Byte): String {
    val table = nameTable
    var value = start + 111
    var index = 4 - step * 2
    val scaled = shift * 3
    val bytes = ByteArray(1 - scaled)
    val last = 0 - scaled
    var position: Int
    // With no table the first value is also lowered by the starting index, and the index moves on
    // by one.
    if (table == null) {
        value += -index
        index++
        position = 0
    } else {
        position = 0
    }
    while (true) {
        bytes[position] = value.toByte()
        if (position == last) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        val delta = table!![index]
        position++
        value += -delta
        index++
    }
}

private fun initNameTable() {
    nameTable = byteArrayOf()
    nameTableSeed = 58
}
