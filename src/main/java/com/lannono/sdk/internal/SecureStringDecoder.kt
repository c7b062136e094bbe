/*
 * Wraps a BiometricKeyManager so that asking for a biometric CryptoObject returns null instead of
 * throwing, and logs the failure with a message built at runtime. decode builds that message one
 * character at a time. Helper methods loaded by reflection share a CipherState with the loop and
 * choose key and mask positions, and the loop rewrites both arrays as it goes. ReflectionCache
 * looks the helpers up by id and loads them on a miss, and buildName builds their names from
 * nameTable.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import androidx.biometric.BiometricPrompt

import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

import java.lang.reflect.Method

internal class SecureStringDecoder private constructor(
    private val biometricKeyManager: BiometricKeyManager,
    private val logger: Logger
) {
    /**
     * The logger comes from the DependencyProvider singleton, so callers pass only the key
     * manager.
     */
    constructor(biometricKeyManager: BiometricKeyManager) : this(
        biometricKeyManager,
        DependencyProvider.getInstance().logger
    )

    /**
     * Returns null and logs the failure when the key manager throws.
     */
    fun getCryptoObject(): BiometricPrompt.CryptoObject? {
        // Any Exception is caught here, including unchecked ones, while Errors still propagate.
        return try { biometricKeyManager.getCryptoObject() } catch (e: Exception) {
            val message = decode(
                "\u0000\u0000\u0000\u0000",
                -1516341172 - TextUtils.indexOf("", '0', 0, 0),
                "",
                "",
                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 43458).toChar()
            ).intern()
            // Logging happens before null is returned, so the caller only sees null and the cause
            // exists only in the log.
            logger.error(message = message, e = e)
            null
        }
    }

    companion object {

        // XOR mask applied to each of the seeds below
        private const val SEED_MASK = -0x79055f57e696218cL
        /**
         * decode XORs each seed with SEED_MASK before use, and only the low 16 bits of the
         * combined value reach the output.
         */
        private const val LONG_SEED = -8720481084608225676L
        private const val INT_SEED = 426368628
        private const val CHAR_SEED = '\uba8b'

        // Table the names of the reflected helper methods are built from
        private val nameTable: ByteArray? = byteArrayOf()

        /**
         * Rethrows the cause of a failed reflective call, or the failure itself when it has none.
         */
        private inline fun <T> unwrapping(block: () -> T): T =
            try { block() } catch (e: Throwable) { throw e.cause ?: e }

        /**
         * Decodes an obfuscated string. Each step runs through helper methods that are
         * looked up by id and loaded by reflection on first use.
         */
        private fun decode(baseKey: String, targetLen: Int, combineKey: String, separator: String, sep_char: Char): String {
            // separator supplies the characters to transform and fixes the output length, while
            // combineKey and baseKey supply the mask and key arrays.
            val dataChars = separator.toCharArray()
            val maskChars = combineKey.toCharArray()
            val keyChars = baseKey.toCharArray()
            val state = CipherState()
            // The loop writes back into these copies.
            val maskCopy = maskChars.copyOf()
            val keyCopy = keyChars.copyOf()
            // Precondition: the mask needs at least one character and the key at least three,
            // otherwise these writes throw ArrayIndexOutOfBoundsException.
            maskCopy[0] = (maskCopy[0].code xor sep_char.code).toChar()
            // targetLen is added to the char code, and toChar keeps the low 16 bits, so the sum
            // wraps modulo 65536.
            keyCopy[2] = (keyCopy[2].code + targetLen).toChar()

            // Each data character yields one output character, and when the data is empty the loop
            // body never runs and no helper is loaded.
            val decodedResult = CharArray(dataChars.size)
            // The helpers receive state and the loop reads state.index after them, so the index
            // must be set before the first call.
            state.index = 0
            while (state.index < dataChars.size) {
                // The result indexes keyCopy in this round, and it must fall inside the key array.
                val keyIndex = unwrapping {
                    val method = ReflectionCache.find(382141026) ?: ReflectionCache.load(
                        -16777153 - Color.rgb(0, 0, 0),
                        (View.getDefaultSize(0, 0) + 61063).toChar(),
                        2787 - View.resolveSizeAndState(0, 0, 0),
                        -536274548,
                        false,
                        buildName(0, 0, nameTable!!.size.toByte().toInt()),
                        arrayOf<Class<*>?>(Any::class.java)
                    )
                    (method as Method).invoke(null, state) as Int
                }
                // The result selects the mask and key positions that are overwritten at the end of
                // this round.
                val maskIndex = unwrapping {
                    val method = ReflectionCache.find(1784709655) ?: ReflectionCache.load(
                        Color.argb(0, 0, 0, 0) + 60,
                        ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 60836).toChar(),
                        java.lang.Long.signum(SystemClock.elapsedRealtime()) + 1468,
                        -1666278919,
                        false,
                        buildName(0, 0, 0),
                        arrayOf<Class<*>?>(Any::class.java)
                    )
                    (method as Method).invoke(null, state) as Int
                }

                // The mask is cycled by index % 4, so index 5 uses mask position 1, and the mask
                // therefore needs four characters once four or more are decoded.
                val mixedMask = maskCopy[state.index % 4].code * 32718
                val keyChar = keyCopy[keyIndex]
                // The return value is not used, and state is the only argument the loop reads
                // again afterwards.
                unwrapping {
                    val method = ReflectionCache.find(-306041841) ?: ReflectionCache.load(
                        55 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (17114 - TextUtils.indexOf("", '0')).toChar(),
                        1946 - (ViewConfiguration.getScrollBarSize() shr 8),
                        453785569,
                        false,
                        buildName(0, 0, 3),
                        arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                    (method as Method).invoke(null, state, mixedMask, keyChar.code)
                }

                // This uses the position chosen by the helper instead of the cyclic one, and
                // keyCopy[keyIndex] is still unchanged from the earlier read.
                val nextMask = maskCopy[maskIndex].code * 32718
                val nextKeyChar = keyCopy[keyIndex]
                val replacement = unwrapping {
                    val method = ReflectionCache.find(1089848973) ?: ReflectionCache.load(
                        46 - Color.blue(0),
                        (41098 - android.os.Process.getGidForName("")).toChar(),
                        515 - TextUtils.indexOf("", "", 0),
                        -1237590685,
                        false,
                        "",
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    )
                    (method as Method).invoke(null, nextMask, nextKeyChar.code) as Char
                }
                // The key and mask at maskIndex are both rewritten, so later rounds see the
                // updated values.
                keyCopy[maskIndex] = replacement
                maskCopy[maskIndex] = state.value
                val current = state.value

                val idx = state.index
                // The output is state.value XOR the data character XOR three unmasked seeds. The
                // int seed is narrowed to 32 bits, the char seed to 16 bits, and the final
                // conversion keeps only the low 16 bits.
                decodedResult[idx] = (current.code.toLong() xor dataChars[idx].code.toLong() xor
                        (LONG_SEED xor SEED_MASK) xor
                        (INT_SEED.toLong() xor SEED_MASK).toInt().toLong() xor
                        (CHAR_SEED.code.toLong() xor SEED_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // The index is read once after all helpers have run, so the data read, the output
                // write and the next position all use the same value.
                state.index = idx + 1
            }
            return String(decodedResult)
        }

        /**
         * Builds a method name from the name table.
         * @param windowOffset Starting position in the name table
         * @param outputLength Half of the last index of the result
         * @param offset Value subtracted from the first character
         * @return The built name
         */
        private fun buildName(windowOffset: Short, outputLength: Short, offset: Int): String {
            // The output holds outputLength * 2 + 1 bytes. With windowOffset 0 the first table
            // byte read is at position 4, and with outputLength 0 the result is the single byte
            // 121 - offset and the table is never read.
            var position = 3 - windowOffset * 2
            val lastIndex = outputLength * 2
            var currentState = 121 - offset
            val table = nameTable
            val resultBytes = ByteArray(lastIndex + 1)
            var idx = 0
            if (table == null) {
                // When there is no table, the start value becomes lastIndex minus the start
                // position instead of depending on offset.
                currentState = -position + lastIndex
            }
            while (true) {
                position++
                resultBytes[idx] = currentState.toByte()
                // The return comes after the write, so the byte at lastIndex is included in the
                // result.
                if (idx == lastIndex) {
                    return String(resultBytes, Charsets.ISO_8859_1)
                }
                idx++
                currentState = -table!![position] + currentState
            }
        }
    }
}
