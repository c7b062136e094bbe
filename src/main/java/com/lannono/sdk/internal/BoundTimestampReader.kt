/*
 * Reads one row from a content provider and returns its second column, parsed as a long, as a
 * hexadecimal string. It returns null when the availability check fails, the cursor is null or
 * lacks a usable row, the value is not numeric, or the query throws. readTimestamp calls
 * isAvailable first, then queries contentUri with the projection array, and logs through logger
 * when the check fails, the row is unusable or an exception is caught. The URI, the argument array
 * and the log messages are built at runtime by decodeStream and decodePairs. Both call helper
 * methods obtained through ReflectiveMethodCache and keep their progress in a CharPairState or
 * DecodeState object. The companion's first init block must run before contentUri and projection
 * are built, because decodeStream and decodeName read the key and table it sets.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.google.android.gms.common.GoogleApiAvailability
import java.lang.reflect.Method

// Queries a content provider for a timestamp and returns it in hexadecimal.
// Nothing is queried when the availability check does not report success.
internal class BoundTimestampReader @JvmOverloads constructor(
    private val context: Context,
    private val availability: GoogleApiAvailability = GoogleApiAvailability.getInstance(),
    private val logger: Logger = DependencyProvider.getInstance().logger,
) {
    /**
     * A numeric column value such as "255" comes back as "ff", and "-1" comes back as
     * "ffffffffffffffff". A non-numeric value such as "abc" yields null without any log entry.
     */
    fun readTimestamp(): String? {
        callCounterB = (callCounterA + 9) % 128
        // isAvailable runs outside the try below, so anything it throws reaches the caller instead
        // of being logged here.
        if (!isAvailable()) {
            callCounterA = (callCounterB + 97) % 128
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val elapsedSign = if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1
            // The message is decoded on each failure and interned, so repeated failures share one
            // String instance.
            logger.error(message = decodePairs((26 - elapsedSign).toByte(), TextUtils.indexOf("", '0', 0, 0) + 45, "").intern())
            callCounterA = (callCounterB + 115) % 128
            return null
        }
        return try {
            val contentResolver = context.getContentResolver()
            // The projection and selection are null, the projection array goes in the
            // selection-arguments position, and there is no sort order. use closes the cursor even
            // if the block throws. A null cursor makes the whole expression null, so null is
            // returned without logging.
            contentResolver.query(contentUri, null, null, projection, null)?.use {
                // Column index 1 is read below, so at least two columns are required.
                if (it.moveToFirst() && it.getColumnCount() >= 2) {
                    val timestamp = it.getString(1)
                    // return@use leaves the lambda with the hex string and skips the counter
                    // update and the null below. toLongOrNull gives null for a null or non-numeric
                    // string, so such a row falls through to the null result.
                    timestamp?.toLongOrNull()?.let { value ->
                        return@use toHex(value)
                    }
                } else {
                    // Reached only when there is no first row or the row has fewer than two
                    // columns. This is the only cursor case that is logged.
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val degreesSign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
                    logger.error(message = decodePairs(((ViewConfiguration.getTapTimeout() shr 16) + 91).toByte(), 76 - degreesSign, "").intern())
                }
                callCounterA = (callCounterB + 103) % 128
                null
            }
        } catch (exception: Exception) {
            // Covers failures from the query, from reading the cursor and from decoding. When the
            // exception carries no message, a decoded fallback text is logged instead.
            val message = exception.message
                ?: decodePairs((MotionEvent.axisFromString("") + 97).toByte(), View.MeasureSpec.getSize(0) + 22, "").intern()
            val prefix = decodePairs((56 - (ViewConfiguration.getScrollBarSize() shr 8)).toByte(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 50, "").intern()
            // 66 is only the builder's starting capacity, and longer messages still append in
            // full.
            logger.error(message = StringBuilder(66).append(prefix).append(message).toString())
            null
        }
    }

    /**
     * Zero is the success code of isGooglePlayServicesAvailable. Any other code returns false,
     * except that an odd counter step throws NullPointerException instead.
     */
    private fun isAvailable(): Boolean {
        if (availability.isGooglePlayServicesAvailable(context) != 0) {
            callCounterB = (callCounterA + 77) % 128
            val step = callCounterB + 41
            callCounterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    /**
     * This state is shared by every instance. Each call to readTimestamp, toHex, decodePairs or
     * decodeStream rewrites some of the counters.
     */
    companion object {
        /**
         * Read only by decodeName, which adds its bytes to build lookup names.
         */
        private var nameTable: ByteArray? = null
        private var nameTableSize: Int = 0
        /**
         * decodePairs maps each character through a helper before using the array as its grid.
         */
        private var alphabet: CharArray? = null
        /**
         * Mapped through the same helper in decodePairs to give the grid width.
         */
        private var alphabetWidth: Char = '\u0000'
        /**
         * decodeStream XORs every helper result with this key combined with a fixed constant.
         */
        private var streamKey: Long = 0L
        /**
         * The counters are kept modulo 128, and their parity chooses branches in several methods.
         */
        private var decoderCounterA: Int = 0
        private var decoderCounterB: Int = 0
        private var initCounterA: Int = 0
        private var initCounterB: Int = 0
        private var callCounterA: Int = 0
        private var callCounterB: Int = 0

        /**
         * Kotlin runs companion initializers and init blocks in declaration order, so this block
         * fills the tables and key before contentUri and projection below call decodeStream.
         */
        init {
            initNameTable()
            decoderCounterA = 0
            decoderCounterB = 1
            initCounterA = 0
            initCounterB = 1
            callCounterA = 0
            callCounterB = 1
            initAlphabet()
            // These calls do not affect any state used below.
            android.os.Process.getElapsedCpuTime()
            View.getDefaultSize(0, 0)
            Color.rgb(0, 0, 0)
            Color.argb(0, 0, 0, 0)
            TextUtils.indexOf("", "", 0, 0)
            ViewConfiguration.getPressedStateDuration()
            TextUtils.indexOf("", "")
            ViewConfiguration.getScrollDefaultDelay()
            TextUtils.lastIndexOf("", '0')
        }

        /**
         * Built once, at class initialization. Every readTimestamp call queries this same URI.
         */
        private val contentUri: Uri = Uri.parse(decodeStream("", KeyEvent.getDeadChar(0, 0) + 59951).intern())
        /**
         * A single-element array that is passed as the query's selection arguments.
         */
        private val projection: Array<String> = arrayOf(
            decodeStream(
                "",
                5190 - SystemClock.currentThreadTimeMillis().let { if (it < -1L) -1 else if (it == -1L) 0 else 1 },
            ).intern()
        )

        /**
         * initCounterA is still 0 here, so step is 25 and initCounterB becomes 25. Because 25 is
         * odd, nothing is thrown.
         */
        init {
            val step = initCounterA + 25
            initCounterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableSize = 128
        }

        private fun initAlphabet() {
            alphabet = charArrayOf()
            alphabetWidth = '\u79e3'
            // decodeStream uses this key at every position.
            streamKey = 1698000691879657910L
        }

        /**
         * Long.toHexString gives lowercase digits with no leading zeros and treats negatives as
         * unsigned, so 4096 becomes "1000".
         */
        private fun toHex(value: Long): String {
            val step = callCounterB + 71
            callCounterA = step % 128
            val hex = java.lang.Long.toHexString(value)
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return hex
        }

        // Decodes a string pair by pair against a character grid whose helpers are loaded reflectively.
        private fun decodePairs(shift: Byte, length: Int, input: String?): String {
            val chars: CharArray?
            if (input != null) {
                decoderCounterA = (decoderCounterB + 101) % 128
                chars = input.toCharArray()
            } else {
                chars = null
            }
            // Passed to the helpers, which fill its row and column fields. The branches below then
            // read those fields.
            val state = CharPairState()
            var table = alphabet
            if (table != null) {
                val step = decoderCounterB + 19
                decoderCounterA = step % 128
                val size = table.size
                val decodedTable = CharArray(size)
                var i = if (step % 2 != 0) 1 else 0
                while (i < size) {
                    val c = table[i]
                    decodedTable[i] = try {
                        // find returns null when nothing is stored under the key, and resolve then
                        // supplies the Method. The width lookup below uses the same key.
                        var method = ReflectiveMethodCache.find(2095754437)
                        if (method == null) {
                            val zero: Byte = 0
                            method = ReflectiveMethodCache.resolve(
                                46 - Drawable.resolveOpacity(0, 0),
                                (62106 - View.MeasureSpec.getMode(0)).toChar(),
                                TextUtils.indexOf("", "") + 3211,
                                -1977305301,
                                false,
                                decodeName(zero, (zero.toInt() or 0xb).toShort(), zero),
                                arrayOf<Class<*>>(Integer.TYPE),
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a helper's exception in InvocationTargetException.
                        // Rethrowing the cause surfaces the helper's own exception.
                        throw e.cause ?: e
                    }
                    i++
                }
                table = decodedTable
            }
            // Grid positions are computed as row * width + column with this width.
            val width = try {
                var method = ReflectiveMethodCache.find(2095754437)
                if (method == null) {
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val cpuTimeSign = if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1
                    val zero: Byte = 0
                    method = ReflectiveMethodCache.resolve(
                        47 - cpuTimeSign,
                        (KeyEvent.keyCodeFromString("") + 62106).toChar(),
                        3210 - TextUtils.indexOf("", '0', 0, 0),
                        -1977305301,
                        false,
                        decodeName(zero, (zero.toInt() or 0xb).toShort(), zero),
                        arrayOf<Class<*>>(Integer.TYPE),
                    )
                }
                (method as Method).invoke(null, alphabetWidth.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }.code
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length, the last character belongs to no pair and is only reduced by
            // shift. For length 5, the pairs are 0–1 and 2–3, and character 4 is shifted. input
            // must hold at least length characters.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= pairedLength) {
                        break
                    }
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // Identical characters are not looked up, and each is just reduced by shift.
                    if (first == second) {
                        result[index] = (first.code - shift).toChar()
                        result[index + 1] = (second.code - shift).toChar()
                    } else {
                        // The helper fills the row and column fields for both characters and
                        // returns a value that is compared with state.secondColumn.
                        val column = try {
                            var method = ReflectiveMethodCache.find(-462294239)
                            if (method == null) {
                                val friction = ViewConfiguration.getScrollFriction()
                                val frictionSign = if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1
                                val zero: Byte = 0
                                val intType: Class<*> = Integer.TYPE
                                method = ReflectiveMethodCache.resolve(
                                    Drawable.resolveOpacity(0, 0) + 45,
                                    (9396 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                                    3482 - frictionSign,
                                    314566863,
                                    false,
                                    decodeName(zero, (zero.toInt() or 0xa).toShort(), zero),
                                    arrayOf(
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType,
                                        Any::class.java,
                                    ),
                                )
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width,
                                state, state, width,
                                state, state, width,
                                state, state, width,
                                state,
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Same-column case: the first character comes from the position helper.
                        // The second sits at secondRow * width + secondColumn, so width 5, row 2,
                        // column 3 gives index 13.
                        if (column == secondColumn) {
                            val position = try {
                                var method = ReflectiveMethodCache.find(1775911808)
                                if (method == null) {
                                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                                    val packedSign = if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1
                                    val zero: Byte = 0
                                    val intType: Class<*> = Integer.TYPE
                                    method = ReflectiveMethodCache.resolve(
                                        40 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                        View.resolveSize(0, 0).toChar(),
                                        packedSign + 2974,
                                        -1626056594,
                                        false,
                                        decodeName(zero, (zero.toInt() or 9).toShort(), zero),
                                        arrayOf(
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, intType, Any::class.java,
                                        ),
                                    )
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width, width,
                                    state, state, width, width,
                                    state, width, state,
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondPosition = state.secondRow * width + state.secondColumn
                            val target = state.index
                            result[target] = table!![position]
                            result[target + 1] = table[secondPosition]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same-row case: both columns move one step left and wrap around. With
                            // width 5, column 0 becomes (0 + 4) % 5 = 4, and column 3 becomes 2.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + width - 1) % width
                                val target = state.index
                                result[target] = table!![firstRow * width + firstColumn]
                                result[target + 1] = table[secondRow * width + state.secondColumn]
                            } else {
                                // Otherwise the columns are swapped. With width 5, positions (1,2)
                                // and (3,4) give the first result 1*5+4 = 9 and the second 3*5+2 =
                                // 17.
                                val secondPosition = secondRow * width + state.firstColumn
                                val target = state.index
                                result[target] = table!![firstRow * width + secondColumn]
                                result[target + 1] = table[secondPosition]
                            }
                        }
                    }
                    // Moves to the next pair. The loop stops once index reaches pairedLength.
                    state.index += 2
                }
            }
            // Final pass: an even counter step XORs the character with one mask and jumps 75
            // positions ahead. An odd step uses the other mask and moves to the next character.
            var i = 0
            while (i < length) {
                val step = decoderCounterA + 91
                decoderCounterB = step % 128
                if (step % 2 == 0) {
                    result[i] = (result[i].code xor 0x726e).toChar()
                    i += 75
                } else {
                    result[i] = (result[i].code xor 0x359a).toChar()
                    i++
                }
            }
            return String(result)
        }

        // Decodes a string character by character with reflectively loaded helpers and the stream key.
        private fun decodeStream(input: String?, seed: Int): String {
            val chars: CharArray?
            if (input != null) {
                // An odd step throws before anything is decoded.
                val step = decoderCounterB + 125
                decoderCounterA = step % 128
                if (step % 2 != 0) {
                    input.toCharArray()
                    throw NullPointerException()
                }
                chars = input.toCharArray()
            } else {
                chars = null
            }
            val state = DecodeState()
            state.seed = seed
            // input must be non-null here, and the output length equals the input length.
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            // Neither loop increments state.index itself. Each relies on the helper invoked with
            // state after every character to move the index forward, or the loop would not end.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val c = chars[index]
                val value = try {
                    var method = ReflectiveMethodCache.find(-2092540750)
                    if (method == null) {
                        val zero: Byte = 0
                        val five = (zero + 5).toByte()
                        method = ReflectiveMethodCache.resolve(
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 40,
                            (ImageFormat.getBitsPerPixel(0) + 43094).toChar(),
                            TextUtils.getTrimmedLength("") + 2001,
                            1971865436,
                            false,
                            decodeName(zero, five.toShort(), (five - 5).toByte()),
                            arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key combination is the same for every position, so each character's helper
                // result is XORed with one fixed value.
                values[index] = value xor (streamKey xor 0x869cd265af031383UL.toLong())
                try {
                    var method = ReflectiveMethodCache.find(1563753892)
                    if (method == null) {
                        val zero: Byte = 0
                        method = ReflectiveMethodCache.resolve(
                            TextUtils.indexOf("", "") + 44,
                            (7774 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                            3014 - Color.alpha(0),
                            -1409620406,
                            false,
                            decodeName(zero, zero.toShort(), zero),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Updated once per character, so the counters depend on the input length.
                decoderCounterA = (decoderCounterB + 107) % 128
            }
            // Second pass: each stored long keeps only its low 16 bits as a character, so 0x10041
            // becomes 0x0041.
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    return String(result)
                }
                result[index] = values[index].toInt().toChar()
                try {
                    // Uses the same key and helper as the first pass to advance state between
                    // characters.
                    var method = ReflectiveMethodCache.find(1563753892)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val degreesSign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
                        val zero: Byte = 0
                        method = ReflectiveMethodCache.resolve(
                            -16777172 - Color.rgb(0, 0, 0),
                            (degreesSign + 7775).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 3015,
                            -1409620406,
                            false,
                            decodeName(zero, zero.toShort(), zero),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a lookup name from the name table as single-byte characters.
        private fun decodeName(count: Byte, offset: Short, start: Byte): String {
            // The first byte is 119 - offset, and each further byte adds the table byte at the
            // current position, starting at start * 3 + 4. For count 1, offset 0 and start 0, the
            // length is 3, the first byte is 119, and the next bytes add table[4] and then
            // table[5]. With count 0, one byte is returned and the table is never read.
            var value = 119 - offset
            val length = count * 2 + 1
            var position = start * 3 + 4
            val table = nameTable
            val bytes = ByteArray(length)
            var written = 0
            // With no table, the first byte also gets position added, and reading starts one slot
            // later.
            if (table == null) {
                value += position
                position++
            }
            while (true) {
                bytes[written] = value.toByte()
                if (++written == length) {
                    // Masking with 0xFF maps negative bytes to characters 128–255 instead of
                    // sign-extending them.
                    return String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                value += table!![position]
                position++
            }
        }

        /**
         * Holds a cached free-memory figure and a call count in static fields that are shared
         * across all callers.
         */
        class Counter {
            companion object {
                @JvmField
                var cached: Int = 0

                @JvmField
                var calls: Int = 0

                // Refreshes the cached free-memory value once every 8817935 calls.
                @JvmStatic
                fun current(): Int {
                    // calls is read before it is incremented, so the first call (count 0)
                    // refreshes. Counts 1 through 8817934 return the cache, and count 8817935
                    // refreshes again.
                    val previousCalls = calls
                    val mod = previousCalls % 8817935
                    calls = previousCalls + 1
                    if (mod != 0) {
                        return cached
                    }
                    // freeMemory returns a long, and toInt keeps only its low 32 bits.
                    cached = Runtime.getRuntime().freeMemory().toInt()
                    return cached
                }
            }
        }
    }
}
