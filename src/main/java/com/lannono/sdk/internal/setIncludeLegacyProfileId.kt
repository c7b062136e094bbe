/*
 * Decrypts a stored ciphertext with a Cipher taken from the caller's metadata and returns the
 * plaintext, or throws IllegalStateException when either the stored value or the cipher is
 * missing. Exception messages come from decodeString, which rebuilds text from an encoded input by
 * using a character grid, a grid width and a final per-character XOR. The grid entries and the
 * width are produced by invoking a Method that processKeyExchange2Response.onBind returns. The
 * companion's counters and tables are shared by every call, and the static init block fills the
 * tables before any decoding runs.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Random
import javax.crypto.Cipher

/**
 * onCancel is the store that onConfirm reads the ciphertext from, and onAuthenticate is held
 * alongside it.
 */
internal class setIncludeLegacyProfileId private constructor(
    private val onCancel: EncryptedDataStore = EncryptedDataStore(),
    private val onAuthenticate: PinDecryptor = PinDecryptor(),
) {

    /**
     * Public entry point that builds a fresh store and decryptor for the private constructor.
     */
    constructor() : this(EncryptedDataStore(), PinDecryptor())

    /**
     * Result path: the stored string is read first, then the cipher, then decryption. A null
     * stored value or a null cipher each end in a different exception.
     */
    fun onConfirm(metadata: getAdditionalMetadata): String {
        // The companion counters stay in 0..127 because of the % 128. With resultB at its initial
        // 1, resultA becomes 96.
        resultA = (resultB + 95) % 128
        // A null result means nothing is stored, which leads to the exception at the end of the
        // method.
        val ciphertext = onCancel.onConfirm.getString("", null)
        if (ciphertext != null) {
            // The cipher comes from the metadata's onConfirm object. When it is null, control
            // drops to the error path just below.
            val cipher: Cipher? = metadata.onConfirm.getCipher()
            if (cipher != null) {
                // The decryption itself is done by the static PinDecryptor.onError, not by the
                // instance held in onAuthenticate.
                val plaintext = PinDecryptor.onError(ciphertext, cipher)
                // With resultB at its initial 1, step is 110, which is even, so the plaintext is
                // returned.
                val step = resultB + 109
                resultA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                return plaintext
            }
            val output = arrayOfNulls<Any>(1)
            // Builds the missing-cipher message into output[0]. intern() hands back the pooled
            // String instance.
            decodeString((KeyEvent.normalizeMetaState(0) + 9).toByte(), (ViewConfiguration.getTouchSlop() shr 8) + 22, "", output)
            throw IllegalStateException((output[0] as String).intern())
        }
        val output = arrayOfNulls<Any>(1)
        // Builds a different message for the case where no ciphertext is stored.
        decodeString((125 - TextUtils.indexOf("", "", 0)).toByte(), 27 - KeyEvent.getModifierMetaStateMask().toByte(), "", output)
        throw IllegalStateException((output[0] as String).intern())
    }

    /**
     * Holds a call counter and a cached random value, shared by all callers through static fields.
     */
    class onBind private constructor() {
        companion object {
            @JvmField
            var onBind: Int = 0
            @JvmField
            var onCancel: Int = 0

            @JvmStatic
            fun onCancel(): Int {
                val count = onCancel
                val remainder = count % 9639246
                onCancel = count + 1
                if (remainder != 0) {
                    return onBind
                }
                onBind = Random().nextInt()

                return onBind
            }

        }
    }


    /**
     * callIndex, result and state counters are updated with % 128, so each stays below 128. The
     * later updates only read and write these values.
     */
    companion object {
        private var callIndexA: Int = 0
        private var callIndexB: Int = 0
        private var resultA: Int = 0
        private var resultB: Int = 0
        private var stateA: Int = 0
        private var stateB: Int = 0
        /**
         * stringTable is read only by buildStringFromTable. errorChars is the grid that
         * decodeString reads its output characters from.
         */
        private var stringTable: ByteArray? = null
        private var tableSeed: Int = 0
        /**
         * confirmChar is passed through the looked-up method to give the grid width used in every
         * row/column calculation.
         */
        private var confirmChar: Char = '\u0000'
        private var errorChars: CharArray? = null

        // Decodes an encoded string into output[0] using the substitution table.
        private fun decodeString(offset: Byte, length: Int, input: String, output: Array<Any?>) {
            val inputChars = input.toCharArray()
            // After the reflective call, set.onBind and set.onError serve as row numbers and
            // set.setAuthenticatorCallback and set.sendResult as column numbers. set.onCancel is
            // the pair cursor.
            val set = getDescription()
            // Maps each errorChars entry through the looked-up method. If errorChars is null,
            // errTable is null. The starting index depends on the parity of step: with callIndexA
            // at 0, step is 57, so decoding starts at 0.
            val errTable: CharArray? = errorChars?.let { table ->
                val step = callIndexA + 57
                callIndexB = step % 128
                val decoded = CharArray(table.size)
                var i = if (step % 2 == 0) 1 else 0
                while (i < table.size) {
                    decoded[i] = try {
                        // The id lookup is tried first. The long form is used only when it returns
                        // null.
                        val method = processKeyExchange2Response.onBind(2095754437)
                            ?: processKeyExchange2Response.onBind(
                                Color.green(0) + 46,
                                (AndroidCharacter.getMirror('0').code + 62058).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3211,
                                -1977305301, false, buildStringFromTable(0, 2, 0),
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        (method as Method).invoke(null, table[i].code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause, which is usually the exception unwrapped from
                        // InvocationTargetException, so callers see it directly.
                        throw e.cause ?: e
                    }
                    i++
                }
                decoded
            }
            // The grid width: both row * width + column indexing and the wraparound modulo use
            // this value.
            val confirmCharActual = try {
                val method = processKeyExchange2Response.onBind(2095754437)
                    ?: processKeyExchange2Response.onBind(
                        (KeyEvent.getMaxKeyCode() shr 16) + 46,
                        (62106 - KeyEvent.keyCodeFromString("")).toChar(),
                        3211 - ExpandableListView.getPackedPositionGroup(0L),
                        -1977305301, false, buildStringFromTable(0, 2, 0),
                        arrayOf<Class<*>>(Integer.TYPE)
                    )
                ((method as Method).invoke(null, confirmChar.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val outputChars = CharArray(length)
            // With an odd length, the last character is decoded alone by subtracting offset, and
            // pairs stop before it. For example, length 5 decodes index 4 alone, then the pairs
            // 0-1 and 2-3.
            val pairEnd = if (length % 2 != 0) {
                val step = callIndexB + 87
                callIndexA = step % 128
                if (step % 2 != 0) {
                    val last = length + 127
                    outputChars[last] = inputChars[last] - offset.toInt()
                    last
                } else {
                    val last = length - 1
                    outputChars[last] = inputChars[last] - offset.toInt()
                    last
                }
            } else {
                length
            }
            // Pairs are processed only when at least two characters are covered.
            if (pairEnd > 1) {
                set.onCancel = 0
                callIndexA = (callIndexB + 53) % 128
                while (set.onCancel < pairEnd) {
                    val index = set.onCancel
                    val first = inputChars[index]
                    set.onConfirm = first
                    val second = inputChars[index + 1]
                    set.onAuthenticate = second
                    // An identical pair is not looked up in the grid; its characters are shifted
                    // directly by offset.
                    if (first == second) {
                        val step = callIndexB + 29
                        callIndexA = step % 128
                        if (step % 2 != 0) {
                            outputChars[index] = first - offset.toInt()
                            outputChars[index + 1] = (second.code ushr offset.toInt()).toChar()
                        } else {
                            outputChars[index] = first - offset.toInt()
                            outputChars[index + 1] = second - offset.toInt()
                        }
                    } else {
                        val valueX = try {
                            val method = processKeyExchange2Response.onBind(-462294239)
                                ?: processKeyExchange2Response.onBind(
                                    45 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                    (9396 - (android.os.Process.myPid() shr 22)).toChar(),
                                    3480 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    314566863, false, buildStringFromTable(0, 1, 0),
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Integer.TYPE,
                                        Any::class.java, Any::class.java, Integer.TYPE,
                                        Any::class.java, Any::class.java, Integer.TYPE,
                                        Any::class.java, Any::class.java, Integer.TYPE,
                                        Any::class.java
                                    )
                                )
                            (method as Method).invoke(
                                null, set, set, confirmCharActual, set, set, confirmCharActual,
                                set, set, confirmCharActual, set, set, confirmCharActual, set
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val lastColumn = set.sendResult
                        // The first character's column matches the second's. The first output
                        // comes from a second reflective call, and the second output from row
                        // onError and column sendResult.
                        if (valueX == lastColumn) {
                            callIndexA = (callIndexB + 107) % 128
                            val results = try {
                                val method = processKeyExchange2Response.onBind(1775911808)
                                    ?: processKeyExchange2Response.onBind(
                                        40 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                        2974 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                        -1626056594, false, buildStringFromTable(0, 0, 0),
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                            Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                            Any::class.java, Integer.TYPE, Any::class.java
                                        )
                                    )
                                (method as Method).invoke(
                                    null, set, set, confirmCharActual, confirmCharActual, set, set,
                                    confirmCharActual, confirmCharActual, set, confirmCharActual, set
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val onConfirmIdx = set.onError * confirmCharActual + set.sendResult
                            val pairIndex = set.onCancel
                            // These lookups require errorChars to be non-null.
                            outputChars[pairIndex] = errTable!![results]
                            outputChars[pairIndex + 1] = errTable[onConfirmIdx]
                        } else {
                            // Same-row case: both columns move one step left with wraparound, (c +
                            // width - 1) % width. With width 5, column 0 becomes 4.
                            val firstRow = set.onBind
                            val secondRow = set.onError
                            if (firstRow == secondRow) {
                                callIndexB = (callIndexA + 3) % 128
                                set.setAuthenticatorCallback = (set.setAuthenticatorCallback + confirmCharActual - 1) % confirmCharActual
                                val onConfirmIdx = set.setAuthenticatorCallback
                                set.sendResult = (lastColumn + confirmCharActual - 1) % confirmCharActual
                                val onConfirmLastIdx = set.sendResult
                                val pairIndex = set.onCancel
                                outputChars[pairIndex] = errTable!![firstRow * confirmCharActual + onConfirmIdx]
                                outputChars[pairIndex + 1] = errTable[secondRow * confirmCharActual + onConfirmLastIdx]
                            } else {
                                // Different row and column: each character keeps its own row but
                                // takes the other character's column.
                                val onConfirmIdx = secondRow * confirmCharActual + set.setAuthenticatorCallback
                                val pairIndex = set.onCancel
                                outputChars[pairIndex] = errTable!![firstRow * confirmCharActual + lastColumn]
                                outputChars[pairIndex + 1] = errTable[onConfirmIdx]
                                callIndexB = (callIndexA + 109) % 128
                            }
                        }
                    }
                    // Advances to the next pair. pairEnd is even whenever length is odd, so the
                    // cursor meets pairEnd exactly.
                    set.onCancel += 2
                }
            }
            // A final pass XORs each decoded character with a fixed mask.
            var i = 0
            while (i < length) {
                val step = callIndexB + 33
                callIndexA = step % 128
                if (step % 2 != 0) {
                    outputChars[i] = (outputChars[i].code xor 0x59c4).toChar()
                    i += 65
                    continue
                }
                outputChars[i] = (outputChars[i].code xor 0x359a).toChar()
                i++
            }
            // Callers read output[0] and cast it to String.
            output[0] = String(outputChars)
        }


        /**
         * Fills stringTable, sets the counters to 0 and 1, and then fills the grid and width
         * character, so decodeString and buildStringFromTable find them ready. The platform calls'
         * return values are discarded.
         */
        init {
            initStringTable()
            callIndexA = 0
            callIndexB = 1
            stateA = 0
            stateB = 1
            resultA = 0
            resultB = 1
            initErrorTables()
            TextUtils.lastIndexOf("", '0', 0)
            View.resolveSize(0, 0)
            Color.blue(0)
            ViewConfiguration.getMinimumFlingVelocity()
            val step = stateA + 115
            stateB = step % 128
            if (step % 2 == 0) {
                83 / 0
            }
        }
        private fun initErrorTables() {
            // Sets both inputs to decodeString: the grid and the character that yields its width.
            errorChars = charArrayOf()
            confirmChar = '\u79e0'
        }

        // Builds a lookup name from the byte table.
        private fun buildStringFromTable(start: Int, length: Int, xor: Short): String {
            // Produces start * 3 + 1 bytes. The first byte is 110 - length, and each later byte
            // subtracts the next table byte from the running value. ISO-8859-1 maps each byte to
            // one char.
            val table = stringTable
            val lastIndex = start * 3
            var currentValue = 110 - length
            var tableIndex = 3 - xor * 3
            val result = ByteArray(lastIndex + 1)
            var writeIndex = 0

            // A null table lowers the starting value by lastIndex. With start 0 only one byte is
            // produced, so the table is never indexed.
            if (table == null) {
                currentValue += -lastIndex
            }
            while (true) {
                tableIndex++
                result[writeIndex] = currentValue.toByte()
                if (writeIndex == lastIndex) {
                    break
                }
                writeIndex++
                currentValue += -table!![tableIndex]
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * Run first by the companion init block, before anything reads the table or tableSeed.
         */
        @JvmStatic
        private fun initStringTable() {
            stringTable = byteArrayOf()
            tableSeed = 139
        }
    }
}
