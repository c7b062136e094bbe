/*
 * Clears stored credentials and then reports completion. Each clearing step logs and records the
 * failures it catches under its own code, and the later steps still run. The companion holds a
 * block decoder for stored strings. Its key unmasking, round function and block advance are
 * methods found by reflection and cached in ReflectiveMethodCache under fixed ids.
 */
package com.lannono.sdk.internal

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.util.DependencyProvider
import java.lang.reflect.Method
import java.security.KeyStoreException

/**
 * Clears the biometric key and the PIN storage, then hands a COMPLETE
 * requirement response to the [AuthRepository].
 */
internal class PasswordClearer(
    private val authRepository: AuthRepository,
    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
) {

    /**
     * Both clearing steps run before the response is submitted, so the repository receives
     * COMPLETE only after key and PIN removal have been attempted.
     */
    suspend fun clearCredentials(id: AuthSession): ThreadIdCache {
        clearBiometricKey()
        clearPinStorage()
        return requestAuth(id)
    }

    private fun clearBiometricKey() {
        try {
            // Only KeyStoreException is caught here. Any other exception from deleteKey escapes
            // and skips both PIN clearing and the response.
            dependencies.createHBioCryptography().deleteKey()
        } catch (ex: KeyStoreException) {
            reportError(1116, ex)
        }
    }

    private fun clearPinStorage() {
        try {
            val editor = dependencies.createHPinStorage().preferences.edit()
            editor.clear()
            // apply writes to disk in the background, so the cleared preferences may not yet be
            // persisted when requestAuth runs.
            editor.apply()
        } catch (e: Exception) {
            // Unlike key deletion, every Exception is caught here and reported with code 1118.
            reportError(1118, e)
        }
    }

    private suspend fun requestAuth(id: AuthSession): ThreadIdCache {
        val nr = RequirementResponse(ResponseType.COMPLETE)
        return authRepository.submitResponse(id, nr)
    }

    private fun reportError(i: Int, e: Throwable) {
        // When the exception has no message, the log falls back to a decoded string. The
        // diagnostic event carries the code and the message, which may be null.
        dependencies.logger.error(
            message = e.message ?: decodeString(intArrayOf(), TextUtils.indexOf("", '0', 0) + 17).intern(),
            throwable = e
        )
        dependencies.diagnosticRecorder.record(DiagnosticEvent(i, e.message))
    }

    companion object {
        private var nameBytes: ByteArray = byteArrayOf()
        private var cipherKey: IntArray = intArrayOf()

        /**
         * Decodes a string stored as pairs of 32-bit cipher blocks; the cipher
         * steps are resolved reflectively through [ReflectiveMethodCache].
         */
        private fun decodeString(data: IntArray, length: Int): String {
            // Each pass reads data[index] and data[index + 1] as one block of four 16-bit chars.
            // The key set must hold at least 18 entries, because indices 0 through 17 are used.
            val state = CipherState()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            val keyCount = unmaskKeys(cipherKey).size
            val roundKeys = IntArray(keyCount)
            // The unmasked keys are copied into a working array that shuffleKeys reorders in
            // place, before and after every block.
            System.arraycopy(unmaskKeys(cipherKey), 0, roundKeys, 0, keyCount)
            state.index = 0
            while (state.index < data.size) {
                val offset = state.index
                block[0] = (data[offset] shr 16).toChar()
                block[1] = data[offset].toChar()
                block[2] = (data[offset + 1] shr 16).toChar()
                block[3] = data[offset + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.shuffleKeys(roundKeys)
                // Sixteen rounds run per block. In each round the left half is XORed with
                // roundKeys[round], mixed, and passed with the state to the round function. That
                // result becomes the new right half, while the old right half moves to the left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.mix(state.left)
                    val next = applyRound(state, mixed)
                    state.left = state.right
                    state.right = next
                }
                // After the rounds, the final swap is undone. roundKeys[16] is then XORed into the
                // right half and roundKeys[17] into the left half.
                val left = state.left
                state.left = state.right
                state.right = left xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.shuffleKeys(roundKeys)
                val position = state.index
                // Four chars are written starting at twice the block's start index. For a block
                // starting at index 2, they go to positions 4 through 7.
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                advanceBlock(state)
            }
            // length must not exceed output.size, or the String constructor throws.
            return String(output, 0, length)
        }

        private fun unmaskKeys(source: IntArray): IntArray {
            val keys = IntArray(source.size)
            for (i in source.indices) {
                keys[i] = unmaskKey(source[i])
            }
            return keys
        }

        /**
         * The cache is checked by a fixed id first, and the method is resolved from computed
         * arguments only on a miss.
         */
        private fun unmaskKey(word: Int): Int {
            try {
                var method = ReflectiveMethodCache.find(911725899)
                if (method == null) {
                    method = ReflectiveMethodCache.resolve(
                        View.MeasureSpec.getMode(0) + 44,
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 39435).toChar(),
                        java.lang.Long.signum(SystemClock.uptimeMillis()) + 2254,
                        -1063661915,
                        false,
                        methodName(0, 0, 5),
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                    )
                }
                return (method as Method).invoke(null, word) as Int
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps the reflection wrapper, so callers see the invoked
                // method's own exception.
                throw e.cause ?: e
            }
        }

        /**
         * Passes the same state object in all three object positions, together with the mixed
         * value. The Int result becomes the new right half.
         */
        private fun applyRound(state: CipherState, mixed: Int): Int {
            try {
                var method = ReflectiveMethodCache.find(-343812342)
                if (method == null) {
                    method = ReflectiveMethodCache.resolve(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 39,
                        (TextUtils.getOffsetAfter("", 0) + 14677).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3306,
                        491769060,
                        false,
                        methodName(0, 0, 0),
                        arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java)
                    )
                }
                return (method as Method).invoke(null, state, mixed, state, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * The decode loop moves forward only through this call, which updates state.index.
         */
        private fun advanceBlock(state: CipherState) {
            try {
                var method = ReflectiveMethodCache.find(15911084)
                if (method == null) {
                    method = ReflectiveMethodCache.resolve(
                        ImageFormat.getBitsPerPixel(0) + 52,
                        (48428 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                        2737 - java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()),
                        -163785918,
                        false,
                        methodName(0, 0, nameBytes.size.toByte().toInt()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /** Builds a reflective method name from the differences stored in [nameBytes]. */
        private fun methodName(b: Byte, s: Short, i: Int): String {
            // Emits s * 4 + 1 bytes, read as ISO-8859-1. The first byte is 116 - i. Each later
            // byte subtracts nameBytes[index] from the previous one, with index starting at 4 - 4
            // * b. With s = 0 only that first byte is produced, and nameBytes is never read.
            var index = 4 - b * 4
            var value = 116 - i
            val size = s * 4 + 1
            val source = nameBytes
            val out = ByteArray(size)
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                pos++
                if (pos == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = -source[index] + value
                index++
            }
        }
    }
}
