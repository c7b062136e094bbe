/*
 * Writes a wrapped GenericChallengeData into a Bundle when invoked as a (Bundle) -> Unit function.
 * The companion also exposes checkIntegrity, which uses reflection to build two expected key
 * objects, reaches a list of entries through the given Context, parses each entry's bytes and
 * compares two extracted keys against the expected ones. Every reflective class, method and field
 * name comes from decodePairs or decodeLongs, and both of those call helper methods that
 * ReflectionCache finds by numeric id. The companion counters are mutable shared state kept in
 * 0..127 by modulo updates. Apart from the parity test in invoke, they are only read to compute
 * other counter values.
 */
package com.lannono.sdk.authentication

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.crypto.CSXStorageFactory
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfiguration
import com.lannono.sdk.internal.DefaultIntSource
import com.lannono.sdk.internal.IntSource
import com.lannono.sdk.internal.DecodeState
import com.lannono.sdk.internal.PairCipherState
import com.lannono.sdk.internal.ReflectionCache
import com.lannono.sdk.internal.RequirementFactory
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import java.lang.reflect.Array as ReflectArray

/**
 * Subclasses Lambda with arity 1 and implements Function1, so an instance can be passed anywhere a
 * (Bundle) -> Unit is expected. The wrapped challengeData is fixed at construction and is the only
 * per-instance state; every counter lives in the companion and is shared by all instances.
 */
class ChallengeDataSaver internal constructor(private val challengeData: GenericChallengeData) :
    Lambda<Unit>(1), Function1<Bundle, Unit> {

    /**
     * Stores challengeData in the bundle as a Parcelable, replacing any value already under that
     * key. The two counter writes around the put only change companion counters and have no effect
     * on the bundle.
     */
    fun putChallengeData(bundle: Bundle) {
        invokeStep = (invokeState + 19) % 128
        bundle.putParcelable("", challengeData)
        invokeStep = (invokeState + 83) % 128
    }

    /**
     * Sets invokeState from invokeStep, writes the bundle through putChallengeData, then sets
     * invokeStep from invokeState plus 7, all modulo 128. Starting from invokeStep 1, the first
     * call sets invokeState to 44 and next to 51, which leaves invokeStep at 51.
     */
    override fun invoke(bundle: Bundle) {
        invokeState = (invokeStep + 43) % 128
        putChallengeData(bundle)
        val next = invokeState + 7
        invokeStep = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Holds the decode tables and counters used by the private decoders, plus checkIntegrity, the
     * only member that is not private.
     */
    companion object {
        /**
         * Delta table read by decodeName starting after the given offset; initTables assigns it
         * before any decode can run.
         */
        private var nameBytes: ByteArray? = null
        private var tableSeed = 0
        /**
         * flowState and flowStep are updated in decodePairs and decodeLongs, and each is computed
         * only from the other. Because both start at 0 or 1 and every update is taken modulo 128,
         * they stay in 0..127.
         */
        private var flowState = 0
        private var flowStep = 0
        /**
         * invokeState is only set to invokeStep plus 43 and invokeStep only to invokeState plus a
         * constant, each modulo 128, so both stay in 0..127.
         */
        private var invokeState = 0
        private var invokeStep = 0
        /**
         * Source grid for decodePairs; each entry is passed through a resolved helper before the
         * grid is indexed by row and column.
         */
        private var charTable: CharArray? = null
        /**
         * Passed through the same helper as the grid characters, and the resulting char code
         * becomes the grid width in decodePairs.
         */
        private var tableWidthKey = '\u0000'
        /**
         * XORed with a fixed constant in decodeLongs to form the mask applied to every decoded
         * long; it only changes here, so the mask is the same for every call.
         */
        private var longKey = 0L

        /**
         * Runs once when the companion is initialised, before any checkIntegrity call can reach
         * the decoders. initTables goes first because decodeName reads nameBytes.
         */
        init {
            initTables()
            flowState = 0
            flowStep = 1
            invokeState = 0
            invokeStep = 1
            charTable = charArrayOf()
            tableWidthKey = '\u79e2'
            longKey = 676121985445707700L
        }

        /**
         * Fills the fields that decodeName depends on; it is called only from the companion
         * initialiser.
         */
        private fun initTables() {
            nameBytes = byteArrayOf()
            tableSeed = 27
        }

        // Builds a name from a running sum of the deltas stored in nameBytes.
        private fun decodeName(length: Byte, offset: Byte, start: Short): String {
            // Starts at 119 - start and emits that byte first, then subtracts each following delta
            // from a running total and emits the new total, for length * 2 + 1 bytes in all. With
            // length 0, every call in this code writes one byte and returns before it reads
            // nameBytes, so start 11 yields a single byte of value 108.
            val bytes = nameBytes
            var index = offset + 4
            var current = 119 - start
            // last is the final output position; the array holds last + 1 bytes because the first
            // byte comes from the start value and not from a delta.
            val last = length * 2
            val result = ByteArray(last + 1)
            var position = 0
            // Only when the table is missing is the running value lowered by the starting index;
            // otherwise start alone sets the first byte.
            if (bytes == null) {
                current = -index + current
            }
            while (true) {
                result[position] = current.toByte()
                index++
                val next = position + 1
                // The return test comes before the delta read, so the loop reads exactly last
                // deltas, never one beyond the final byte.
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // index has already been incremented, so the first delta read sits at offset + 5
                // and each later one follows it.
                val delta = bytes!![index]
                position = next
                current = -delta + current
            }
        }

        // Decodes a string pair by pair against the character table, then unmasks every character.
        private fun decodePairs(encoded: String?, length: Int, shift: Byte, out: Array<Any?>) {
            // The result goes back through out[0] instead of a return value. The encoded string's
            // length must be at least length, because chars is indexed up to length - 1 without a
            // bounds check.
            val chars = encoded?.toCharArray()
            val state = PairCipherState()
            var table = charTable
            // Builds a fresh mapped copy rather than changing charTable, so the shared table stays
            // unmapped and each call maps it again.
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (position in 0 until size) {
                    val c = table[position]
                    val mappedChar: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        // ReflectionCache.lookup is tried first; resolve, with arguments built
                        // from platform calls on zero or empty inputs, only runs when that id has
                        // no cached entry.
                        var method: Any? = ReflectionCache.lookup(2095754437)
                        if (method == null) {
                            method = ReflectionCache.resolve(
                                View.resolveSize(0, 0) + 46,
                                (62106 - View.combineMeasuredStates(0, 0)).toChar(),
                                3212 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                                -1977305301,
                                false,
                                decodeName(0, -1, (-1 and 0xb).toShort()),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        mappedChar = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective invocation wraps a helper's exception, so the cause is
                        // rethrown to surface the helper's own error; the original throwable is
                        // used when there is no cause.
                        throw e.cause ?: e
                    }
                    mapped[position] = mappedChar
                }
                table = mapped
            }
            // The grid width comes from the same helper (id 2095754437) that maps grid characters,
            // applied to tableWidthKey.
            val widthKey = tableWidthKey
            val tableWidth: Char
            try {
                val args = arrayOf<Any?>(widthKey.code)
                var method: Any? = ReflectionCache.lookup(2095754437)
                if (method == null) {
                    val metaWidth = KeyEvent.normalizeMetaState(0) + 46
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val degreesSign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val pointSign = if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1
                    method = ReflectionCache.resolve(
                        metaWidth,
                        (62106 - degreesSign).toChar(),
                        pointSign + 3211,
                        -1977305301,
                        false,
                        decodeName(0, -1, (-1 and 0xb).toShort()),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                }
                tableWidth = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val width = tableWidth.code
            val decoded = CharArray(length)
            val pairEnd: Int
            // For an odd length the last character has no partner, so it is decoded on its own by
            // subtracting shift, and pairing stops one position early.
            if (length % 2 != 0) {
                pairEnd = length - 1
                decoded[pairEnd] = (chars!![pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            // Walks the input two characters at a time. The pair's characters and the current
            // index are kept in state so the reflective helpers can read and fill in row and
            // column values.
            if (pairEnd > 1) {
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= pairEnd) {
                        break
                    }
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // A pair of identical characters is not looked up in the grid; each character
                    // just has shift subtracted.
                    if (first == second) {
                        decoded[index] = (first.code - shift).toChar()
                        decoded[index + 1] = (second.code - shift).toChar()
                    } else {
                        val firstColumn: Int
                        // The helper gets state and width and returns the first character's
                        // column. The code then reads secondColumn, firstRow, secondRow and
                        // firstColumn from state, so these fields hold that pair's values after
                        // this call.
                        try {
                            val args = arrayOf<Any?>(
                                state, state, width, state, state, width, state,
                                state, width, state, state, width, state
                            )
                            var method: Any? = ReflectionCache.lookup(-462294239)
                            if (method == null) {
                                val objectClass = Any::class.java
                                val intClass = Int::class.java
                                method = ReflectionCache.resolve(
                                    45 - TextUtils.indexOf("", ""),
                                    (9396 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                                    3482 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                                    314566863,
                                    false,
                                    decodeName(0, -1, (-1 and 0xa).toShort()),
                                    arrayOf<Class<*>>(
                                        objectClass, objectClass, intClass, objectClass, objectClass,
                                        intClass, objectClass, objectClass, intClass, objectClass,
                                        objectClass, intClass, objectClass
                                    )
                                )
                            }
                            firstColumn = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Same column: a second helper returns the first output's grid position,
                        // and the second output's position is computed directly as row * width +
                        // column.
                        if (firstColumn == secondColumn) {
                            flowState = (flowStep + 13) % 128
                            val firstPosition: Int
                            try {
                                val args = arrayOf<Any?>(
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                )
                                var method: Any? = ReflectionCache.lookup(1775911808)
                                if (method == null) {
                                    val objectClass = Any::class.java
                                    val intClass = Int::class.java
                                    method = ReflectionCache.resolve(
                                        TextUtils.indexOf("", '0') + 41,
                                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                        ImageFormat.getBitsPerPixel(0) + 2975,
                                        -1626056594,
                                        false,
                                        decodeName(0, -1, (-1 and 9).toShort()),
                                        arrayOf<Class<*>>(
                                            objectClass, objectClass, intClass, intClass, objectClass,
                                            objectClass, intClass, intClass, objectClass, intClass,
                                            objectClass
                                        )
                                    )
                                }
                                firstPosition = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Positions are row-major, so with width 5 the cell at row 2, column 3
                            // is index 13.
                            val secondPosition = state.secondRow * width + state.secondColumn
                            val target = state.index
                            decoded[target] = table!![firstPosition]
                            decoded[target + 1] = table[secondPosition]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move one step left, wrapping around, and the
                            // shifted columns are also written back into state.
                            if (firstRow == secondRow) {
                                flowState = (flowStep + 121) % 128
                                // Adding width - 1 before the modulo avoids a negative result:
                                // with width 5, column 0 becomes 4 and column 3 becomes 2.
                                val shiftedFirst = (state.firstColumn + width - 1) % width
                                state.firstColumn = shiftedFirst
                                val shiftedSecond = (secondColumn + width - 1) % width
                                state.secondColumn = shiftedSecond
                                val target = state.index
                                decoded[target] = table!![firstRow * width + shiftedFirst]
                                decoded[target + 1] = table[secondRow * width + shiftedSecond]
                            } else {
                                // Different row and column: each output keeps its own row and
                                // takes the other character's column, the rectangle rule of a
                                // Playfair-style grid.
                                val secondPosition = secondRow * width + state.firstColumn
                                val target = state.index
                                decoded[target] = table!![firstRow * width + secondColumn]
                                decoded[target + 1] = table[secondPosition]
                            }
                        }
                    }
                    // Advances to the next pair. Every branch above writes both positions index
                    // and index + 1, so no slot below pairEnd is left unset.
                    state.index += 2
                }
            }
            // After the grid pass, every character, including an odd trailing one, is XORed with
            // 0x359a to give the final text.
            for (position in 0 until length) {
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            val result = String(decoded)
            flowState = (flowStep + 81) % 128
            out[0] = result
        }

        // Decodes a string whose characters are transformed one by one into long values.
        private fun decodeLongs(encoded: String?, key: Int, out: Array<Any?>) {
            // Each input character becomes a long through a helper that also reads and updates
            // state, is masked, and is then cut back to a char. As in decodePairs, the result is
            // returned through out[0].
            val chars: CharArray?
            if (encoded != null) {
                chars = encoded.toCharArray()
                flowState = (flowStep + 121) % 128
            } else {
                chars = null
            }
            // state carries the seed (the key argument) and the loop index between this function
            // and the two helpers it calls.
            val state = DecodeState()
            state.seed = key
            // A null encoded string makes chars null, so this !! throws NullPointerException
            // before any decoding; checkIntegrity catches it and falls back to its default result.
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            // The loop never increments state.index itself, so each pass depends on the helper
            // with id 1563753892 to advance it.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val c = chars[index]
                val decoded: Long
                try {
                    val args = arrayOf<Any?>(c.code, state, state)
                    var method: Any? = ReflectionCache.lookup(-2092540750)
                    if (method == null) {
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = ReflectionCache.resolve(
                            TextUtils.indexOf("", '0') + 41,
                            (TextUtils.getOffsetBefore("", 0) + 43093).toChar(),
                            2001 - groupPosition.compareTo(0L),
                            1971865436,
                            false,
                            decodeName(0, -1, (-1 and 5).toShort()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    decoded = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mask is longKey XOR a fixed constant, so it is the same for every character
                // and every call.
                values[index] = decoded xor (longKey xor 0x869cd265af031383uL.toLong())
                // Advances state after each character. The same helper id is used in the second
                // loop, where it is likewise the only thing that moves state.index.
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = ReflectionCache.lookup(1563753892)
                    if (method == null) {
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = ReflectionCache.resolve(
                            groupPosition.compareTo(0L) + 44,
                            (7775 - (Process.myPid() shr 22)).toChar(),
                            3013 - TextUtils.indexOf("", '0', 0),
                            -1409620406,
                            false,
                            decodeName(0, -1, (-1 + 1).toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                flowStep = (flowState + 109) % 128
            }
            // The second pass starts from index 0 again and turns each masked long into a
            // character.
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    out[0] = String(result)
                    return
                }
                flowStep = (flowState + 125) % 128
                // toInt() keeps the low 32 bits and toChar() then keeps the low 16, so any higher
                // bits of the masked long are dropped.
                result[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = ReflectionCache.lookup(1563753892)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 44,
                            (ExpandableListView.getPackedPositionGroup(0L) + 7775).toChar(),
                            View.MeasureSpec.getMode(0) + 3014,
                            -1409620406,
                            false,
                            decodeName(0, -1, (-1 + 1).toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Compares two expected keys against the keys read through the context and returns
        // the hash, value and flag slots; any failure yields the default result.
        @JvmStatic
        fun checkIntegrity(context: Context?, value: Int, salt: Int): Array<Any?> {
            // Without a context, no key check is attempted; this returns right away with the same
            // four-slot layout as the other exits, slots 2 and 3 both holding value and slot 1
            // null.
            if (context == null) {
                // Slot 0 holds the hash, slot 1 is null, and slots 2 and 3 are one-element int
                // arrays, so callers read slot[0] from each.
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                val valueSlot = IntArray(1)
                result[2] = valueSlot
                val copySlot = IntArray(1)
                result[3] = copySlot
                valueSlot[0] = value
                copySlot[0] = value
                result[1] = null
                // base mixes in the low 32 bits of the process CPU time, so this hash depends on
                // that reading as well as on value and salt.
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val base = 230471916 + (0xff9eefff.toInt() or cpuTime.inv()) * -490 +
                        ((0xeb98ad7b.toInt() or cpuTime).inv() or 0x14064284) * 490 + 56088630
                val notBase = base.inv()
                val notValue = value.inv()
                val weighted = base * 371 +
                        ((notValue or notBase).inv() or ((-1 xor value) or value).inv()) * -370 +
                        (((value or notBase).inv() or (notValue or (-1 xor notValue)).inv()) or base.inv()) * -370 +
                        base.inv() * 370
                // The sum is then passed through xorshift steps of 13 left, 17 right and 5 left to
                // give the final hash in slot 0.
                val mixed = salt + weighted
                val first = mixed xor (mixed shl 13)
                val second = first xor (first ushr 17)
                (result[0] as IntArray)[0] = second xor (second shl 5)
                return result
            }
            // Every reflective step below is inside this try, so any failure in decoding, class
            // loading, lookup, invocation or casting skips to the default result at the end.
            try {
                val notValue = value.inv()
                val zoomSign = ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
                val lastIndex = TextUtils.lastIndexOf("", '0', 0, 0)
                val notLastIndex = lastIndex.inv()
                val valueOutside49 = ((0xffffffb6.toInt() xor value) or (0x49.inv() and value)).inv()
                val arrayTypeName = arrayOfNulls<Any>(1)
                // The shift byte mixes value with platform-call results, so the decoded name, and
                // whether Class.forName later succeeds, depends on the value argument.
                decodePairs(
                    "",
                    zoomSign + 0x25,
                    (lastIndex * -574 - 41902 +
                            ((notLastIndex or notValue).inv() or valueOutside49) * 1150 +
                            (valueOutside49 or (notValue or 0x49).inv()) * -575 +
                            ((notLastIndex or value).inv() or (notValue or lastIndex).inv()) * 575).toByte(),
                    arrayTypeName
                )
                // The decoded name is used as the element type of a two-element array that holds
                // the two expected keys, filled at indexes 0 and 1 below.
                @Suppress("UNCHECKED_CAST")
                val expected = ReflectArray.newInstance(Class.forName(arrayTypeName[0] as String), 2) as Array<Any?>

                val modifierLength = -KeyEvent.getModifierMetaStateMask().toByte() + 0x1e
                val resolved = View.resolveSize(0, 0)
                val notResolved = resolved.inv()
                val resolvedValueMask = (resolved or value).inv()
                val keySourceName = arrayOfNulls<Any>(1)
                decodePairs(
                    "",
                    modifierLength,
                    (resolved * -813 + 0x9768 +
                            ((((0xffffffa0.toInt() xor resolved) or (0x5f.inv() and resolved)).inv() or resolvedValueMask) * -814) +
                            (((0xffffffa0.toInt() or notValue).inv() or (notResolved or 0x5f).inv() or resolvedValueMask) * 407) +
                            (((notResolved or 0x5f).inv() or (notResolved or value).inv() or (value or 0x5f).inv()) * 407)).toByte(),
                    keySourceName
                )
                // The first decoded string is kept as the constructor argument for the first
                // expected key.
                val keySource = keySourceName[0] as String

                val alpha = Color.alpha(0)
                val firstSource = IntSource.Provider.providedValue()
                val notAlpha = alpha.inv()
                val sourceAlphaMask = (firstSource.inv() or alpha).inv()
                val firstKeyLength = alpha * 375 + 0xffff911e.toInt() +
                        ((notAlpha or 0x26).inv() or sourceAlphaMask) * -374 +
                        (0xffffffd9.toInt() or alpha).inv() * 748 +
                        ((((notAlpha xor 0xffffffd9.toInt()) or (notAlpha and 0x26.inv())).inv() or sourceAlphaMask) * 374)
                val elapsedSign = -(SystemClock.elapsedRealtime().compareTo(0L))
                val firstKeyName = arrayOfNulls<Any>(1)
                decodePairs("", firstKeyLength, (elapsedSign + 0x49).toByte(), firstKeyName)
                // The expected key is created through that class's constructor taking a single
                // String.
                val firstKey = Class.forName(firstKeyName[0] as String)
                    .getDeclaredConstructor(String::class.java).newInstance(keySource)

                expected[0] = firstKey
                val positionTypeLength = 30 - ExpandableListView.getPackedPositionType(0L).inv()
                val complexValue = TypedValue.complexToFloat(0)
                val complexSign = if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1
                val valueOutside15 = (0xffffffea.toInt() xor value) or (0x15.inv() and value)
                val secondKeySourceName = arrayOfNulls<Any>(1)
                decodePairs(
                    "",
                    positionTypeLength,
                    (complexSign * 367 + 0x1e1b + (complexSign or 0x15) * -366 +
                            (complexSign or valueOutside15.inv()) * -366 +
                            ((((complexSign and 0x15.inv()) or (0xffffffea.toInt() xor complexSign) or value).inv() or
                                    (complexSign.inv() or 0x15).inv()) * 366)).toByte(),
                    secondKeySourceName
                )
                val secondKeySource = secondKeySourceName[0] as String

                val pressedShift = ViewConfiguration.getPressedStateDuration() shr 16
                val held = DefaultIntSource.Holder.heldValue()
                val secondKeyLength = pressedShift * 624 + 0xffffa3ac.toInt() +
                        (((0xffffffd9.toInt() xor pressedShift) or (0x26.inv() and pressedShift)) or held).inv() * 623 +
                        (held.inv() or (pressedShift.inv() or 0x26).inv()) * -623 +
                        (((0xffffffd9.toInt() or pressedShift).inv() or
                                ((0xffffffd9.toInt() xor held) or (0x26.inv() and held)).inv() or
                                (pressedShift or held).inv()) * 623)
                val secondKeyName = arrayOfNulls<Any>(1)
                decodePairs(
                    "",
                    secondKeyLength,
                    (72 - TextUtils.indexOf("", '0', 0).inv()).toByte(),
                    secondKeyName
                )
                // The second expected key is built the same way from its own decoded class name
                // and source string.
                expected[1] = Class.forName(secondKeyName[0] as String)
                    .getDeclaredConstructor(String::class.java).newInstance(secondKeySource)

                val contextClassName = arrayOfNulls<Any>(1)
                // decodeLongs names the class that declares the no-argument method called on the
                // context next.
                decodeLongs("", -(ViewConfiguration.getScrollBarSize() shr 8) + 0xd51f, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val positionType = ExpandableListView.getPackedPositionType(0L)
                val notPositionType = positionType.inv()
                val typeOutside11 = ((0x11.inv() and positionType) or (0xffffffee.toInt() xor positionType)).inv()
                val managerMethodName = arrayOfNulls<Any>(1)
                decodePairs(
                    "",
                    positionType * -520 + 0x22aa +
                            ((notPositionType or 0x11) or value).inv() * 521 +
                            typeOutside11 * -1042 +
                            (typeOutside11 or ((notPositionType or notValue) or 0x11).inv()) * 521,
                    (-KeyEvent.normalizeMetaState(0) + 0x6e).toByte(),
                    managerMethodName
                )
                // The first object obtained from the context; its method is called later to fetch
                // info.
                val manager = contextClass.getMethod(managerMethodName[0] as String).invoke(context)

                val targetClassName = arrayOfNulls<Any>(1)
                decodeLongs("", 54559 - (ViewConfiguration.getScrollDefaultDelay() shr 16), targetClassName)
                val targetClass = Class.forName(targetClassName[0] as String)
                val fadingShift = -(ViewConfiguration.getFadingEdgeLength() shr 16)
                val targetSource = IntSource.Provider.providedValue()
                val notFading = fadingShift.inv()
                val fadingOutside = (0x63b3.inv() and notFading) or (notFading xor 0xffff9c4c.toInt())
                val targetMethodName = arrayOfNulls<Any>(1)
                decodeLongs(
                    "",
                    fadingShift * 567 + 0xff23f5f1.toInt() +
                            ((notFading or 0x63b3).inv() or (notFading or targetSource).inv()) * -566 +
                            ((0xffff9c4c.toInt() xor fadingShift) or (0x63b3.inv() and fadingShift)).inv() * 566 +
                            (fadingOutside or targetSource).inv() * 566,
                    targetMethodName
                )
                // A second no-argument call on the context; its result is the String argument
                // passed with 64 to the manager method below.
                val targetName = targetClass.getMethod(targetMethodName[0] as String).invoke(context)

                val managerClassName = arrayOfNulls<Any>(1)
                decodeLongs("", 16188 - (-View.resolveSizeAndState(0, 0, 0)).inv(), managerClassName)
                val managerClass = Class.forName(managerClassName[0] as String)
                val jumpShift = ViewConfiguration.getJumpTapTimeout() shr 16
                val storage = CSXStorageFactory.storageValue()
                val notJump = jumpShift.inv()
                val notStorage = storage.inv()
                val jumpOutsideE = (notJump or 0xe).inv()
                val infoMethodLength = jumpShift * 615 + 0xffffde7a.toInt() +
                        ((storage or jumpOutsideE) or ((0xfffffff1.toInt() xor jumpShift) or (0xe.inv() and jumpShift)).inv()) * 614 +
                        (((notJump or notStorage).inv() or jumpOutsideE) or (notStorage or 0xe).inv()) * -1228 +
                        ((((notJump xor 0xfffffff1.toInt()) or (notJump and 0xe.inv())) or notStorage).inv() or
                                ((jumpShift or notStorage) or 0xe).inv()) * 614
                val groupShift = -ExpandableListView.getPackedPositionGroup(0L)
                val seed = PinFragmentConfiguration.Seeds.seedValue()
                val notGroup = groupShift.inv()
                val groupOutside31 = (groupShift or 0x31).inv()
                val infoMethodShift = groupShift * -721 + 0xffff75ff.toInt() +
                        ((seed.inv() or ((notGroup xor 0xffffffce.toInt()) or (notGroup and 0x31.inv())).inv()) or groupOutside31) * 1444 +
                        ((seed or 0x31).inv() or ((groupShift or seed).inv() or groupOutside31)) * -1444 +
                        (((groupShift and 0x31.inv()) or (0xffffffce.toInt() xor groupShift)).inv() or (notGroup or 0x31).inv()) * 722
                val infoMethodName = arrayOfNulls<Any>(1)
                decodePairs("", infoMethodLength, infoMethodShift.toByte(), infoMethodName)
                // Calls a method taking (String, int) on the manager object, with targetName and
                // 64 as arguments.
                val info = managerClass.getMethod(infoMethodName[0] as String, String::class.java, Int::class.java)
                    .invoke(manager, targetName, 64)

                val flingShift = ViewConfiguration.getMinimumFlingVelocity() shr 16
                val flingValueMask = (0xffffd190.toInt() or flingShift or value).inv()
                val infoClassName = arrayOfNulls<Any>(1)
                decodeLongs(
                    "",
                    flingShift * 477 + 0xffa9d80b.toInt() +
                            ((flingShift.inv() or 0x2e6f).inv() or flingValueMask) * -476 +
                            flingValueMask * 952 +
                            (flingShift or ((0xffffd190.toInt() xor notValue) or (0x2e6f.inv() and notValue))).inv() * 476,
                    infoClassName
                )
                val infoClass = Class.forName(infoClassName[0] as String)
                val entriesFieldName = arrayOfNulls<Any>(1)
                decodeLongs("", 9108 - (-(KeyEvent.getMaxKeyCode() shr 16)).inv(), entriesFieldName)
                @Suppress("UNCHECKED_CAST")
                val entries = infoClass.getField(entriesFieldName[0] as String).get(info) as Array<Any?>
                // Entries are checked in array order, and the first entry with a matching key ends
                // the method; if none matches, control falls through to the default result.
                for (entry in entries) {
                    val entryTypeName = arrayOfNulls<Any>(1)
                    decodePairs(
                        "",
                        4 - (-Color.green(0)).inv(),
                        (AndroidCharacter.getMirror('0').code + 0x45).toByte(),
                        entryTypeName
                    )
                    val entryType = entryTypeName[0] as String

                    val pidLength = (Process.myPid() shr 22) + 0x25
                    val emptyIndex = TextUtils.indexOf("", "", 0)
                    val storageValue = CSXStorageFactory.storageValue()
                    val notEmptyIndex = emptyIndex.inv()
                    val storageOutsideD = (0xfffffff2.toInt() xor storageValue.inv()) or (0xd.inv() and storageValue.inv())
                    val indexOrD = emptyIndex or 0xd
                    val indexStorageMask = (indexOrD or storageValue).inv()
                    val parserClassName = arrayOfNulls<Any>(1)
                    decodePairs(
                        "",
                        pidLength,
                        (emptyIndex * 253 + 0xcd9 +
                                ((storageOutsideD.inv() or ((notEmptyIndex xor 0xfffffff2.toInt()) or (notEmptyIndex and 0xd.inv())).inv()) or indexStorageMask) * -252 +
                                indexOrD * -252 +
                                ((storageOutsideD or emptyIndex).inv() or indexStorageMask) * 252).toByte(),
                        parserClassName
                    )
                    val parserClass = Class.forName(parserClassName[0] as String)
                    val repeatShift = -(ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    val notRepeat = repeatShift.inv()
                    val repeatOutsideB = (notRepeat xor 0xfffffff4.toInt()) or (notRepeat and 0xb.inv())
                    val valueOutsideB = (0xfffffff4.toInt() xor notValue) or (0xb.inv() and notValue)
                    val parserMethodLength = repeatShift * -919 - 10109 +
                            ((valueOutsideB or repeatShift).inv() or (repeatOutsideB or value).inv()) * 920 +
                            ((notRepeat or notValue).inv() or repeatOutsideB.inv()) * 920 +
                            (((repeatShift and 0xb.inv()) or (0xfffffff4.toInt() xor repeatShift) or value).inv() or
                                    (repeatOutsideB or notValue).inv() or ((notRepeat or 0xb) or value).inv()) * 920
                    val lastIndexShift = -TextUtils.lastIndexOf("", '0', 0, 0)
                    val notLastShift = lastIndexShift.inv()
                    val valueOutside20 = (0xffffffdf.toInt() xor notValue) or (0x20.inv() and notValue)
                    val lastOr20 = lastIndexShift or 0x20
                    val lastValueMask = (lastOr20 or value).inv()
                    val parserMethodShift = (lastIndexShift * 253 + 0x1fa0 +
                            ((((notLastShift xor 0xffffffdf.toInt()) or (notLastShift and 0x20.inv())).inv() or valueOutside20.inv()) or lastValueMask) * -252 +
                            lastOr20 * -252 +
                            (lastValueMask or (valueOutside20 or lastIndexShift).inv()) * 252).toByte()
                    val parserMethodName = arrayOfNulls<Any>(1)
                    decodePairs("", parserMethodLength, parserMethodShift, parserMethodName)
                    // Calls a static method taking a String, with entryType decoded in this
                    // iteration as the argument, to get the parser object.
                    val parser = parserClass.getMethod(parserMethodName[0] as String, String::class.java)
                        .invoke(null, entryType)

                    val indexShift = -TextUtils.indexOf("", "", 0, 0)
                    val requirement = RequirementFactory.Values.requirementValue()
                    val notRequirement = requirement.inv()
                    val indexRequirementMask = (indexShift or notRequirement).inv()
                    val entryClassName = arrayOfNulls<Any>(1)
                    decodeLongs(
                        "",
                        indexShift * -711 + 3635587 +
                                ((0xffffec14.toInt() or indexShift).inv() or (notRequirement or indexShift).inv()) * -712 +
                                ((((notRequirement and 0x13eb.inv()) or (0xffffec14.toInt() xor notRequirement)) or indexShift).inv() or
                                        ((indexShift or 0x13eb) or requirement).inv()) * -712 +
                                ((indexRequirementMask and 0x13eb.inv()) or (0xffffec14.toInt() xor indexRequirementMask)) * 712,
                        entryClassName
                    )
                    val entryClass = Class.forName(entryClassName[0] as String)
                    val nanosSign = SystemClock.elapsedRealtimeNanos().compareTo(0L)
                    val entryMethodName = arrayOfNulls<Any>(1)
                    decodeLongs("", nanosSign + 0x2b26, entryMethodName)
                    // Each entry provides its own bytes through a no-argument method, read through
                    // a fresh stream for every entry.
                    val encoded = entryClass.getMethod(entryMethodName[0] as String).invoke(entry) as ByteArray
                    val stream = ByteArrayInputStream(encoded)

                    val readerClassName = arrayOfNulls<Any>(1)
                    decodePairs(
                        "",
                        Color.blue(0) + 0x25,
                        (Process.getGidForName("") + 0xe).toByte(),
                        readerClassName
                    )
                    val readerClass = Class.forName(readerClassName[0] as String)
                    val readLength = 18 - TextUtils.indexOf("", '0')
                    val slopShift = ViewConfiguration.getWindowTouchSlop() shr 8
                    val notSlop = slopShift.inv()
                    val readShift = (slopShift * -523 + 0x1593 +
                            (valueOutside15.inv() or ((notSlop or 0x15).inv() or ((0xffffffea.toInt() xor slopShift) or (0x15.inv() and slopShift)).inv())) * 262 +
                            (0xffffffea.toInt() or slopShift).inv() * -786 +
                            (((slopShift and 0x15.inv()) or (0xffffffea.toInt() xor slopShift)).inv() or
                                    ((0xffffffea.toInt() or notValue).inv() or (notSlop or 0x15).inv())) * 262).toByte()
                    val readMethodName = arrayOfNulls<Any>(1)
                    decodePairs("", readLength, readShift, readMethodName)
                    // The parser reads the entry's bytes from the stream; the result is the object
                    // whose key is compared below.
                    val parsed = readerClass.getMethod(readMethodName[0] as String, InputStream::class.java)
                        .invoke(parser, stream)

                    // Tries both expected keys against the same parsed object; the key getter's
                    // name is decoded again for each attempt.
                    var index = 0
                    while (index < 2) {
                        val expectedKey = expected[index]
                        val metaShift = -KeyEvent.normalizeMetaState(0)
                        val metaOutside = (0xffff4efa.toInt() xor metaShift) or (0xb105.inv() and metaShift)
                        val keyClassName = arrayOfNulls<Any>(1)
                        decodeLongs(
                            "",
                            metaShift * 465 - 20981771 +
                                    ((((0xb105.inv() and notValue) or (0xffff4efa.toInt() xor notValue)).inv() or metaOutside.inv()) or (notValue or metaShift).inv()) * 464 +
                                    (metaShift.inv() or value or 0xffff4efa.toInt()) * -464 +
                                    (metaOutside.inv() or (metaShift or value).inv()) * 464,
                            keyClassName
                        )
                        val keyClass = Class.forName(keyClassName[0] as String)
                        val blueShift = -Color.blue(0)
                        val keySourceValue = IntSource.Provider.providedValue()
                        val notBlue = blueShift.inv()
                        val keyMethodName = arrayOfNulls<Any>(1)
                        decodeLongs(
                            "",
                            blueShift * 55 + 0xfffc0569.toInt() +
                                    ((notBlue or 0x985).inv() or (keySourceValue.inv() or 0x985).inv()) * -108 +
                                    ((notBlue or keySourceValue).inv() or
                                            ((0xfffff67a.toInt() xor blueShift) or (0x985.inv() and blueShift)).inv() or
                                            (keySourceValue.inv() or blueShift).inv()) * 54 +
                                    ((blueShift or 0xfffff67a.toInt()).inv() or keySourceValue) * 54,
                            keyMethodName
                        )
                        // The key is read from the parsed entry through a no-argument method on a
                        // reflectively loaded class.
                        val actualKey = keyClass.getMethod(keyMethodName[0] as String).invoke(parsed)
                        // Kotlin != calls equals, so a key matches when it is equal in value, not
                        // only when it is the same object.
                        if (expectedKey != actualKey) {
                            index++
                            continue
                        }
                        // Matching result: slot layout as in the other exits, but slot 3 holds
                        // value XOR 1 instead of value.
                        val result = arrayOfNulls<Any>(4)
                        val hashSlot = IntArray(1)
                        result[0] = hashSlot
                        val valueSlot = IntArray(1)
                        result[2] = valueSlot
                        val flagSlot = IntArray(1)
                        result[3] = flagSlot
                        valueSlot[0] = value
                        // This is value XOR 1 written without xor; value 6 gives 7 and value 7
                        // gives 6, so slot 3 differs from slot 2 only on a match.
                        flagSlot[0] = (value and 1).inv() and (value or 1)
                        result[1] = null
                        // The matching hash is built from value and salt alone, unlike the
                        // null-context hash, which also reads CPU time.
                        val masked = 0x19c6dd17 or notValue
                        val base = 785981704 + masked * 495 + (masked.inv() or 0x1008415) * 495
                        val weighted = base * -520 + 0x20a0 +
                                ((notValue or base).inv() or 0x10) * -1042 +
                                (base or value) * 521 +
                                ((((base.inv() and 0x10.inv()) or (0xffffffef.toInt() xor base.inv())).inv() or
                                        (0xffffffef.toInt() or value).inv()) or
                                        ((notValue or 0x10) or base).inv()) * 521
                        val mixed = salt + weighted
                        val first = mixed xor (mixed shl 13)
                        val second = first xor (first ushr 17)
                        hashSlot[0] = second xor (second shl 5)
                        // Returns as soon as any entry matches either key; the remaining keys and
                        // entries are not checked.
                        return result
                    }
                }
            } catch (e: Throwable) {
                // any failure falls through to the default result below
            }
            // Reached when no entry matches or when anything in the try block threw. Slots 2 and 3
            // both hold value, which is how a caller can tell this result from a match.
            val result = arrayOfNulls<Any>(4)
            val hashSlot = IntArray(1)
            result[0] = hashSlot
            val valueSlot = IntArray(1)
            result[2] = valueSlot
            val copySlot = IntArray(1)
            result[3] = copySlot
            valueSlot[0] = value
            copySlot[0] = value
            result[1] = null
            val notValue = value.inv()
            // base depends only on value, so for a given value and salt this default hash is
            // always the same.
            val base = ((0xf29ca11c.toInt() or notValue).inv() or 0x16104c1) * -241 + 1211878997 +
                    ((notValue or 0xf3fda5dd.toInt()).inv() or 0x10142010) * 241
            val weighted = base * 367 + salt * 367 + (base or salt) * -366 +
                    ((salt.inv() or value).inv() or base) * -366 +
                    ((value or (salt.inv() or base)).inv() or (base.inv() or salt).inv()) * 366
            // The same xorshift steps (13 left, 17 right, 5 left) as the other exits produce the
            // hash in slot 0.
            val first = weighted xor (weighted shl 13)
            val second = first xor (first ushr 17)
            hashSlot[0] = second xor (second shl 5)
            return result
        }
    }
}
