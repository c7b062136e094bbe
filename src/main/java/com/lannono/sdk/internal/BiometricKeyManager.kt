/*
 * Creates, checks and deletes an RSA key pair whose private key needs user authentication, and
 * hands out ciphers for it. generateKey must run before createEncryptionCipher or
 * createCryptoObject can find a key: encryption uses the public key from the stored certificate,
 * and decryption is wrapped in a BiometricPrompt.CryptoObject. Every alias, digest, padding and
 * log text is rebuilt at runtime by decodeBlocks or decodeString, whose per-character and
 * per-block steps call static methods that are looked up by reflection and cached in
 * ReflectiveMethodCache. The companion also offers environmentToken, which runs a chain of checks:
 * reflected boolean methods, a timing test and three file reads. It returns a token whose check
 * entry records which exit ended the run. The key store is shared by all instance methods and is
 * loaded once, in the constructor's default argument.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.biometric.BiometricPrompt
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.VersionUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.Reader
import java.lang.reflect.Method
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * Manages biometric-protected RSA key pair in Android KeyStore.
 */
class BiometricKeyManager @Throws(
    IOException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class
) constructor(
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance(),
    private val versionUtils: VersionUtils = dependencyProvider.versionUtils,
    private val logger: Logger = dependencyProvider.logger,
    private val keyStore: KeyStore = KeyStore.getInstance(
        decodeString(
            "", -756577184 - (ViewConfiguration.getEdgeSlop() shr 16), "", "",
            (1480 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
        ).intern()
    ).apply { load(null) }
) {

    // Looks up the alias before deleting, so calling this when no key exists does nothing. The
    // alias text is rebuilt by decodeBlocks on each call and interned, and the length passed to it
    // comes from platform calls rather than a literal.
    fun deleteKey() {
        if (keyStore.containsAlias(decodeBlocks(intArrayOf(), View.MeasureSpec.makeMeasureSpec(0, 0) + 20).intern())) {
            keyStore.deleteEntry(decodeBlocks(intArrayOf(), 20 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern())
        }
    }

    // Declares the checked exceptions that key generator setup can raise, so Java callers must
    // handle them.
    @Throws(
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    fun generateKey() {
        // Returning early when the alias already exists keeps the first key pair instead of
        // replacing it. Data encrypted with the old public key therefore stays decryptable after a
        // repeated call.
        if (keyStore.containsAlias(decodeBlocks(intArrayOf(), 20 - PointF.length(0f, 0f).compareTo(0f)).intern())) {
            logger.info(
                TAG,
                decodeString(
                    "", 1565415815 - Color.red(0), "", "",
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                ).intern()
            )
            return
        }

        // The generator comes from the dependency provider, so which provider holds the new pair
        // is decided there, not in this class.
        val keyGenerator = dependencyProvider.createKeyPairGenerator()

        // The authenticated spec is built only on Nougat or later, because
        // setInvalidatedByBiometricEnrollment exists only from API 24 on. Older devices take the
        // else branch, which sets no authentication requirement.
        if (versionUtils.isAtLeastNougat()) {
            // Requests a 2048-bit modulus with public exponent F4 (65537). The digest and padding
            // strings are decoded at runtime and must match what createCipher and
            // createParameterSpec use later, since a key store key refuses paddings and digests
            // that were not declared for it.
            val builder = dependencyProvider.createKeyGenParameterSpecBuilder()
                .setAlgorithmParameterSpec(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                .setDigests(decodeBlocks(intArrayOf(), 7 - ((Process.getThreadPriority(0) + 20) shr 6)).intern())
                .setEncryptionPaddings(
                    decodeString(
                        "", -802084853 - TypedValue.complexToFloat(0).compareTo(0f), "", "",
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    ).intern()
                )
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(false)
            // Because user authentication is required, the private key can decrypt only after the
            // user authenticates, which is why decryption goes through createCryptoObject. Passing
            // false keeps the key valid when a new biometric is enrolled.
            keyGenerator.initialize(builder.build())
        } else {
            // On the pre-Nougat path only the key size and exponent are set, with a fresh
            // SecureRandom as the source of randomness.
            val spec = RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4)
            keyGenerator.initialize(spec, SecureRandom())
        }

        // The returned pair is ignored: getPrivateKey and getPublicKey read the keys back from
        // keyStore by alias afterwards.
        keyGenerator.genKeyPair()
        // The debug message is rebuilt from blocks, with a length taken from a comparison on
        // AudioTrack.getMaxVolume.
        logger.debug(TAG, decodeBlocks(intArrayOf(), AudioTrack.getMaxVolume().compareTo(0f) + 58).intern())
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    // Encryption needs only the public key from the stored certificate, so no biometric prompt is
    // involved. This expects generateKey to have run, since getPublicKey yields null when no
    // certificate is stored under the alias.
    fun createEncryptionCipher(): Cipher {
        val cipher = dependencyProvider.createCipher()
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(), dependencyProvider.createParameterSpec())
        return cipher
    }

    // Initializes a decryption cipher with the private key and wraps it for BiometricPrompt. For a
    // key that requires authentication, the cipher can complete an operation only after the prompt
    // succeeds with this CryptoObject.
    fun createCryptoObject(): BiometricPrompt.CryptoObject {
        val privateKey = getPrivateKey()
        val cipher = dependencyProvider.createCipher()
        cipher.init(Cipher.DECRYPT_MODE, privateKey, dependencyProvider.createParameterSpec())
        return BiometricPrompt.CryptoObject(cipher)
    }

    // Returns null instead of throwing when the entry is missing or is not a private key, because
    // of the safe cast. That null then reaches cipher.init in createCryptoObject.
    private fun getPrivateKey(): PrivateKey? {
        val alias = decodeBlocks(intArrayOf(), ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 21).intern()
        return keyStore.getKey(alias, null) as? PrivateKey
    }

    // Reads the public key from the certificate stored with the pair; the safe call turns a
    // missing certificate into null.
    private fun getPublicKey(): PublicKey? {
        val alias = decodeBlocks(intArrayOf(), 20 - KeyEvent.keyCodeFromString("")).intern()
        return keyStore.getCertificate(alias)?.publicKey
    }

    companion object {
        private val TAG: String = BiometricKeyManager::class.java.simpleName

        /**
         * Each key constant below is XORed with this mask before use, so none of the stored key
         * fields is used as it stands.
         */
        private const val KEY_MASK = -0x79055F57E696218CL

        private val nameBytes = byteArrayOf()
        private val blockKeys = intArrayOf()
        /**
         * These are the keys for decodeString. After the XOR with KEY_MASK and the final toChar,
         * only the low 16 bits of each one affect the output.
         */
        private val stringKeyLong = 2760469279076662260L
        private val stringKeyInt = 426368628
        private val stringKeyChar = '\ude74'

        private val longNameBytes = byteArrayOf()
        private val checkNameBytes = byteArrayOf()
        /**
         * These are the keys for decodeCheckString. checkKeyInt holds the same number as
         * stringKeyInt, so the two decoders differ only in their long and char keys.
         */
        private val checkKeyLong = -8720481084608225676L
        private val checkKeyInt = 426368628
        private val checkKeyChar = '\u0b75'

        /** Calls a method that is looked up at runtime and unwraps the exception it throws. */
        private inline fun invokeHidden(id: Int, args: Array<Any?>, lookup: () -> Any?): Any? =
            try {
                ((ReflectiveMethodCache.find(id) ?: lookup()) as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Method.invoke wraps any exception from the target in an
                // InvocationTargetException. Rethrowing its cause lets callers see the original
                // exception type, and the caught exception itself is thrown when it has no cause.
                throw e.cause ?: e
            }

        /**
         * Builds count*4+1 bytes. The first byte is 121 - start, and each later byte adds the next
         * nameBytes entry, starting at index 4 - offset*3, to the previous byte. With count 0 the
         * name is a single byte and nameBytes is not read. ISO-8859-1 maps each byte to one char,
         * so byte values carry over unchanged.
         */
        private fun hiddenMethodName(start: Int, count: Int, offset: Int): String {
            val last = count * 4
            var value = 121 - start
            var index = 4 - offset * 3
            val out = ByteArray(last + 1)
            var position = -1
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) return String(out, Charsets.ISO_8859_1)
                value += nameBytes[index++]
            }
        }

        /** Decodes an obfuscated string with the stream keys of this class. */
        private fun decodeString(secondKeySource: String, shift: Int, firstKeySource: String, data: String, mask: Char): String {
            // The key arrays are fresh copies, so the tweaks below and the per-character updates
            // never touch the argument strings. firstKey needs at least 4 chars, since it is
            // indexed by position % 4, and secondKey needs at least 3.
            val dataChars = data.toCharArray()
            val firstKey = firstKeySource.toCharArray()
            val secondKey = secondKeySource.toCharArray()
            val state = StringDecodeState()
            // The mask is folded into firstKey[0] and the shift is added to secondKey[2] before
            // the loop, so the same data decodes differently for each shift and mask pair.
            firstKey[0] = (firstKey[0].code xor mask.code).toChar()
            secondKey[2] = (secondKey[2].code + shift).toChar()
            val result = CharArray(dataChars.size)
            state.position = 0
            while (state.position < dataChars.size) {
                // Each step asks the state for two key indices through reflected methods. The
                // lambda runs, and resolves the Method from a built name, only when
                // ReflectiveMethodCache.find has no entry for the id.
                val firstIndex = invokeHidden(382141026, arrayOf(state)) {
                    val length = nameBytes.size.toByte()
                    // count is derived from the table size minus 4, as a byte, and is passed both
                    // as the name length factor and as the table offset.
                    val count = (length - 4).toByte()
                    ReflectiveMethodCache.resolve(
                        TextUtils.indexOf("", '0', 0) + 64,
                        (61063 - Drawable.resolveOpacity(0, 0)).toChar(),
                        2786 - TextUtils.indexOf("", '0', 0),
                        -536274548, false, hiddenMethodName(length.toInt(), count.toInt(), count.toInt()),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                } as Int
                // The second index, like the first, is taken from the state object before that
                // state is changed in this step.
                val secondIndex = invokeHidden(1784709655, arrayOf(state)) {
                    ReflectiveMethodCache.resolve(
                        TextUtils.lastIndexOf("", '0', 0) + 61,
                        (60835 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        1468 - TextUtils.indexOf("", '0'),
                        -1666278919, false, hiddenMethodName(0, 0, 0),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                } as Int
                // firstKey[position % 4] * 32718 and secondKey[firstIndex] are handed to a
                // reflected method together with the state. Its return value is ignored, so it
                // acts only through the state object it receives.
                val scaled = firstKey[state.position % 4].code * 32718
                invokeHidden(-306041841, arrayOf(state, scaled, secondKey[firstIndex].code)) {
                    ReflectiveMethodCache.resolve(
                        TextUtils.getCapsMode("", 0, 0) + 55,
                        (17115 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                        1945 - TextUtils.lastIndexOf("", '0'),
                        453785569, false, hiddenMethodName(3, 0, 0),
                        arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                    )
                }
                // secondKey[secondIndex] is replaced by a char computed from firstKey[secondIndex]
                // * 32718 and secondKey[firstIndex], so the key material changes with every
                // decoded character.
                val product = firstKey[secondIndex].code * 32718
                secondKey[secondIndex] = invokeHidden(1089848973, arrayOf(product, secondKey[firstIndex].code)) {
                    ReflectiveMethodCache.resolve(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 46,
                        (41099 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                        515 - (Process.myTid() shr 22),
                        -1237590685, false, "",
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                } as Char
                // nextKey is read only after the calls that receive state. It is then stored into
                // firstKey[secondIndex], which feeds the index-based reads of later steps.
                val next = state.nextKey
                firstKey[secondIndex] = next
                val position = state.position
                // The output char is next XOR the data char XOR the three unmasked constants.
                // Because the final toChar keeps 16 bits, the long XORs matter only in their low
                // 16 bits.
                val mixed = (next.code xor dataChars[position].code).toLong() xor (stringKeyLong xor KEY_MASK)
                result[position] = ((stringKeyInt.toLong() xor KEY_MASK).toInt().toLong() xor mixed xor
                    (stringKeyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // position is advanced only here, so each data char yields exactly one output char
                // and the result has the same length as data.
                state.position = position + 1
            }
            return String(result)
        }

        /** Decodes an obfuscated string stored as 32-bit blocks. */
        private fun decodeBlocks(data: IntArray, length: Int): String {
            // Each pair of ints in data is one 64-bit block that becomes four chars, so out holds
            // data.size * 2 chars before being cut to length at the end.
            val state = BlockDecodeState()
            val block = CharArray(4)
            val out = CharArray(data.size * 2)
            // firstPass runs every blockKeys entry through a reflected int-to-int method.
            // Afterwards only its size is used, because keys is filled from secondPass, which
            // repeats the same transform under the same id.
            val firstPass = IntArray(blockKeys.size) { index ->
                invokeHidden(911725899, arrayOf(blockKeys[index])) {
                    ReflectiveMethodCache.resolve(
                        44 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 39435).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 2255,
                        -1063661915, false, hiddenMethodName(10, 0, 0),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                } as Int
            }
            val keys = IntArray(firstPass.size)
            val secondPass = IntArray(blockKeys.size) { index ->
                invokeHidden(911725899, arrayOf(blockKeys[index])) {
                    ReflectiveMethodCache.resolve(
                        TextUtils.getOffsetAfter("", 0) + 44,
                        (39435 - TextUtils.getTrimmedLength("")).toChar(),
                        2255 - PointF.length(0f, 0f).compareTo(0f),
                        -1063661915, false, hiddenMethodName(10, 0, 0),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                } as Int
            }
            // keys receives firstPass.size entries from secondPass; both arrays have
            // blockKeys.size entries, so the whole array is copied.
            System.arraycopy(secondPass, 0, keys, 0, firstPass.size)
            state.offset = 0
            // The loop body never advances state.offset itself. It relies on the reflected call at
            // the end of each block, which receives state, to move the offset on.
            while (state.offset < data.size) {
                val offset = state.offset
                val first = data[offset]
                // Each int is split into its high and low 16-bit halves and then rebuilt into left
                // and right. For example, first = 0x00410042 gives block[0] = 0x41 and block[1] =
                // 0x42, and left becomes 0x00410042 again.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[offset + 1] shr 16).toChar()
                block[3] = data[offset + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // keys goes through shuffleKeys before the rounds and again after the block is
                // written back. The same array is reused for every block, so each block starts
                // from the key order the previous block left.
                BlockDecodeState.shuffleKeys(keys)
                // Runs sixteen Feistel rounds. In each one, left is XORed with the round key and
                // mixed by roundValue, the reflected call turns that into the new right, and the
                // old right moves to left.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = BlockDecodeState.roundValue(state.left)
                    val next = invokeHidden(-343812342, arrayOf(state, mixed, state, state)) {
                        ReflectiveMethodCache.resolve(
                            39 - TextUtils.indexOf("", ""),
                            (14676 - TextUtils.indexOf("", '0')).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3306,
                            491769060, false, hiddenMethodName(5, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                        )
                    } as Int
                    state.left = state.right
                    state.right = next
                }
                // After the rounds the halves are swapped back and whitened with keys[16] and
                // keys[17], so keys needs at least 18 entries.
                val previousLeft = state.left
                state.left = state.right
                state.right = previousLeft xor keys[16]
                state.left = state.left xor keys[17]
                // ushr splits each half into two unsigned 16-bit chars, in the same order as the
                // split at the top of the loop.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockDecodeState.shuffleKeys(keys)
                // A block at int offset k lands at char index 2k and fills four chars. When the
                // offset advances by two per block, consecutive blocks fill adjacent slots without
                // overlap.
                val position = state.offset * 2
                out[position] = block[0]
                out[position + 1] = block[1]
                out[position + 2] = block[2]
                out[position + 3] = block[3]
                invokeHidden(15911084, arrayOf(state, state)) {
                    ReflectiveMethodCache.resolve(
                        51 - KeyEvent.keyCodeFromString(""),
                        (48428 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 2735,
                        -163785918, false, hiddenMethodName(9, 0, 0),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
            }
            // Only the first length chars are returned, which drops any chars of the last block
            // that lie beyond that length.
            return String(out, 0, length)
        }

        /**
         * Builds count*3+1 bytes. The first byte is offset + 117, and each next byte is the
         * previous one minus checkNameBytes[index], reading from index start*2 + 4. With count 0
         * it yields one byte and reads no table entry.
         */
        private fun checkMethodName(start: Int, count: Int, offset: Int): String {
            var index = start * 2 + 4
            val size = count * 3 + 1
            var value = offset + 117
            val out = ByteArray(size)
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (++position == size) return String(out, Charsets.ISO_8859_1)
                value = -checkNameBytes[index++] + value
            }
        }

        /**
         * Builds count*3+4 bytes. The first byte is start*4 + 99, and each next byte adds the next
         * longNameBytes entry plus 6, reading from index 4 - offset*4. Even with count 0 it reads
         * three table entries.
         */
        private fun longMethodName(start: Int, count: Int, offset: Int): String {
            val scaled = count * 3
            var index = 4 - offset * 4
            var value = start * 4 + 99
            val out = ByteArray(scaled + 4)
            val last = scaled + 3
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == last) return String(out, Charsets.ISO_8859_1)
                position++
                value = value + longNameBytes[index++] + 6
            }
        }

        /** Decodes an obfuscated string with the stream keys of the environment check. */
        private fun decodeCheckString(secondKeySource: String, firstKeySource: String, data: String, shift: Int, mask: Char): String {
            // Follows the same per-character steps and reflected method ids as decodeString, but
            // it builds method names with checkMethodName and XORs the output with the check keys.
            // Its parameter order differs: data comes before shift and mask.
            val dataChars = data.toCharArray()
            val firstKey = firstKeySource.toCharArray()
            val secondKey = secondKeySource.toCharArray()
            val state = StringDecodeState()
            firstKey[0] = (firstKey[0].code xor mask.code).toChar()
            secondKey[2] = (secondKey[2].code + shift).toChar()
            val result = CharArray(dataChars.size)
            state.position = 0
            while (state.position < dataChars.size) {
                val firstIndex = invokeHidden(382141026, arrayOf(state)) {
                    ReflectiveMethodCache.resolve(
                        63 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        ((Process.myPid() shr 22) + 61063).toChar(),
                        2787 - Color.red(0),
                        -536274548, false, checkMethodName(0, 0, 0),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                } as Int
                val secondIndex = invokeHidden(1784709655, arrayOf(state)) {
                    ReflectiveMethodCache.resolve(
                        View.MeasureSpec.getMode(0) + 60,
                        (60837 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                        1469 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        -1666278919, false, checkMethodName(0, 0, checkNameBytes.size.toByte().toInt()),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                } as Int
                // As in decodeString, this call's return value is ignored, and it works only
                // through the state it is given.
                val scaled = firstKey[state.position % 4].code * 32718
                invokeHidden(-306041841, arrayOf(state, scaled, secondKey[firstIndex].code)) {
                    ReflectiveMethodCache.resolve(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 55,
                        (17115 - Color.argb(0, 0, 0, 0)).toChar(),
                        1946 - Color.argb(0, 0, 0, 0),
                        453785569, false, checkMethodName(0, 0, 1),
                        arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                    )
                }
                val product = firstKey[secondIndex].code * 32718
                secondKey[secondIndex] = invokeHidden(1089848973, arrayOf(product, secondKey[firstIndex].code)) {
                    ReflectiveMethodCache.resolve(
                        47 - SystemClock.elapsedRealtime().compareTo(0L),
                        (ImageFormat.getBitsPerPixel(0) + 41100).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 515,
                        -1237590685, false, "",
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                } as Char
                val next = state.nextKey
                firstKey[secondIndex] = next
                val position = state.position
                // Uses the same output rule as decodeString with the check constants. XOR is
                // associative, so grouping the terms differently does not change the result.
                result[position] = ((next.code xor dataChars[position].code).toLong() xor (checkKeyLong xor KEY_MASK) xor
                    (checkKeyInt.toLong() xor KEY_MASK).toInt().toLong() xor
                    (checkKeyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.position = position + 1
            }
            return String(result)
        }

        /**
         * Applies xorshift steps of 13, 17 and 5. Input 0 maps to 0. Input 1 becomes 8193 after
         * the first step, stays 8193 after the second (8193 ushr 17 is 0), and ends as 8193 xor
         * 262176 = 270369.
         */
        private fun scramble(input: Int): Int {
            var value = input xor (input shl 13)
            value = value xor (value ushr 17)
            return value xor (value shl 5)
        }

        /**
         * Wraps each number in a one-element IntArray, so the token is an Array<Any?> holding the
         * hash, text, value and check in that order.
         */
        private fun token(hash: Int, text: String?, value: Int, check: Int): Array<Any?> =
            arrayOf(intArrayOf(hash), text, intArrayOf(value), intArrayOf(check))

        /**
         * Runs the environment checks and returns a token holding the hash, a line read from a file
         * or null, the given value and a check value that differs from it when a check fails.
         */
        fun environmentToken(value: Int, seed: Int): Array<Any?> {
            // inverted holds the bitwise complement of value and is reused in the bit mixes below.
            val inverted = value.inv()
            try {
                val firstShift = -1680906572 - View.resolveSizeAndState(0, 0, 0)
                val offset = TextUtils.getOffsetBefore("", 0)
                val overlap = (offset and 0xa74d) or (offset and inverted)
                val firstKey = offset * -495 - 21200355 + overlap * 992 +
                    (overlap or (offset.inv() and value and 0xa74d.inv())) * -496 + (value or 0xa74d) * 496
                // Two method names are decoded. For each one, a class name is decoded and that
                // class's no-argument method is called reflectively, and the first call that
                // returns true ends the run.
                val methodNames = arrayOf(
                    decodeCheckString("", "", "", firstShift, firstKey.toChar()),
                    decodeCheckString(
                        "", "", "", ViewConfiguration.getScrollDefaultDelay() shr 16,
                        (ExpandableListView.getPackedPositionType(0L) + 44355).toChar()
                    )
                )
                for (methodName in methodNames) {
                    val notFound = TextUtils.indexOf("", '0', 0, 0)
                    val salt = SaltProvider.salt()
                    val classShift = notFound * 765 - 1527 + ((salt and notFound.inv()) or 1) * 764 +
                        ((notFound or salt) and 1.inv()) * -1528 +
                        ((notFound xor 1) or (notFound.inv() and salt)) * 764
                    val className = decodeCheckString(
                        "", "", "", classShift,
                        (53306 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    )
                    // Class.forName throws when the class is missing. That exception, like any
                    // Exception from getMethod, invoke or the Boolean cast, lands in the catch
                    // below and yields check value xor 2.
                    val type = Class.forName(className)
                    // type is passed as the receiver, and Method.invoke ignores the receiver for a
                    // static method.
                    if (type.getMethod(methodName).invoke(type) as Boolean) {
                        // flagMix and mixed fold value, a salt and seed into one int, which
                        // scramble turns into the hash. The check value value xor 1 marks this
                        // exit.
                        val flagMix = 61781016 +
                            ((0xe55bb459.toInt() or value).inv() or 0x240806 or (0x1eb47bae or inverted).inv()) * 886 +
                            ((0x1aa44ba6 or inverted).inv() or 0x434380e) * -1772 +
                            (inverted or 0x434380e).inv() * 886
                        val tokenSalt = TokenSalts.Source.salt()
                        val mixed = seed + (flagMix * -445 - 7120 +
                            ((flagMix and 0x10) or (tokenSalt and flagMix)) * 446 +
                            ((tokenSalt.inv() and flagMix and 0x10.inv()) or (flagMix.inv() and 0x10)) * 446 +
                            (flagMix and 0x10) * 446)
                        return token(scramble(mixed), null, value, value xor 1)
                    }
                }
            } catch (e: Exception) {
                // After any Exception in the reflective checks, the thread priority is mixed into
                // seed for the hash, and the check value becomes value xor 2.
                val priority = Thread.currentThread().priority
                val priorityMix = 2040119444 +
                    ((0x21638dca or priority).inv() or 0x2880215 or (0xfd74f5ea.toInt() or priority).inv()) * -744 +
                    (priority.inv() or 0x216085ca) * 744 + (priority or 0xfd77fdea.toInt()) * 744
                val mixed = seed + (-16372 + priorityMix * 965 +
                    ((priorityMix and inverted) or 0x10.inv()) * -964 +
                    ((priorityMix and 0x10.inv()) or (value and priorityMix)) * -964)
                return token(scramble(mixed), null, value, value xor 2)
            }

            // A reflected no-argument method supplies a long, which is mixed with a constant and
            // with value into wide.
            val elapsed = invokeHidden(2137850362, arrayOf()) {
                ReflectiveMethodCache.resolve(
                    37 - KeyEvent.keyCodeFromString(""),
                    View.resolveSize(0, 0).toChar(),
                    1569 - View.getDefaultSize(0, 0),
                    -1985799660, false, longMethodName(0, 0, 0),
                    arrayOf<Class<*>>()
                )
            } as Long
            val constant = 524692235L
            val notConstant = constant xor -1L
            val notElapsed = elapsed xor -1L
            val wideValue = value.toLong()
            val combined = elapsed or notConstant
            val wide = -751L * constant + -751L * elapsed +
                1504L * (((notConstant or notElapsed) xor -1L) or ((notConstant or wideValue) xor -1L)) +
                -1504L * ((wideValue or combined) xor -1L) +
                752L * ((combined xor -1L) or ((notElapsed or constant) xor -1L)) + 648844735L
            // high and low are the two 32-bit words of wide, each masked by a further mix of value
            // or the thread priority.
            val high = (wide shr 32).toInt() and (-648572618 +
                ((0xabd6bbd5.toInt() or inverted).inv() or (0xd5a9cd6a.toInt() or value).inv()) * -302 +
                (0xabd6bbd5.toInt() or value).inv() * -604 +
                ((0x81808940.toInt() or value).inv() or 0x1800100) * 302)
            val priority = Thread.currentThread().priority
            val low = wide.toInt() and (((0x4a43c9cf or priority.inv()).inv() or (0xf4997425.toInt() or priority).inv()) * 959 +
                690013919 + ((priority or 0x4a43c9cf).inv() or (priority.inv() or 0xf4997425.toInt()).inv()) * 959)
            // When the masked words OR together to exactly 1, the run stops with check value xor
            // 0xa.
            if ((high or low) == 1) {
                val mixed = seed + (953952104 +
                    ((0xff1cf487.toInt() or inverted).inv() or (0xe20a87c3.toInt() or value).inv()) * 217 +
                    ((0xff1cf487.toInt() or value).inv() or 0xe10838) * 217 +
                    ((0xe20a87c3.toInt() or inverted).inv() or 0xe30b78) * 217 + 16)
                return token(scramble(mixed), null, value, value xor 0xa)
            }
            // The two hooks run only when no earlier exit was taken, and before any file is read.
            PostCheckHook.run()
            LoadedHook.run()

            // firstLine is the first line of the file at a decoded path. It is null when the file
            // is unreadable, when the line equals a decoded string, or when any Exception occurs.
            val firstLine: String? = try {
                val pathShift = TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f)
                val cpu = Process.getElapsedCpuTime().compareTo(0L)
                val pathKey = cpu * 370 + 12246260 + ((cpu or 0x814a) or inverted) * -369 +
                    ((cpu and value) or 0x814a) * -369 +
                    ((cpu.inv() and 0x814a) or (cpu or value).inv() or (cpu.inv() or inverted or 0x814a).inv()) * 369
                val file = File(decodeCheckString("", "", "", pathShift, pathKey.toChar()))
                if (!file.canRead()) {
                    null
                } else {
                    // Both readers are closed on success and on failure. The inner catch rethrows
                    // after closing, so the outer catch still turns the failure into null.
                    val reader: Reader = FileReader(file)
                    val buffered = BufferedReader(reader)
                    val line = try {
                        val text = buffered.readLine()
                        val lineShift = -TextUtils.indexOf("", '0') + 0x195b8c4e
                        val meta = KeyEvent.normalizeMetaState(0)
                        val lineKey = meta * -716 + 12326650 + (meta.inv() or 0x218e) * -1434 +
                            ((value and 0x218e.inv()) or (meta or 0x218e).inv() or (meta.inv() or 0x218e.inv() or value).inv()) * 717 +
                            ((meta.inv() or 0x218e.inv() or inverted).inv() or (meta or 0x218e).inv() or (value or 0x218e).inv()) * 717
                        if (text == decodeCheckString("", "", "", lineShift, lineKey.toChar())) null else text
                    } catch (e: Throwable) {
                        reader.close()
                        buffered.close()
                        throw e
                    }
                    reader.close()
                    buffered.close()
                    line
                }
            } catch (e: Exception) {
                null
            }

            // secondMatches is true only when a second file is readable and its first line equals
            // a decoded string. readLine returns null at end of file, which never equals that
            // string, and any Exception gives false.
            val secondMatches = try {
                val file = File(
                    decodeCheckString(
                        "", "", "", (KeyEvent.getMaxKeyCode() shr 16) + 0xdbcf29b0.toInt(),
                        (56464 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                    )
                )
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val buffered = BufferedReader(reader)
                    try {
                        val text = buffered.readLine()
                        val tap = ViewConfiguration.getTapTimeout() shr 16
                        val pathSalt = PathSaltProvider.salt()
                        val lineShift = tap * 51 - 948452302 + (tap or pathSalt) * -50 +
                            ((tap.inv() or 0xda465cd1.toInt() or pathSalt).inv() or (0xda465cd1.toInt() or pathSalt.inv() or tap).inv()) * 50 +
                            ((tap or pathSalt.inv()).inv() or (pathSalt.inv() or 0xda465cd1.toInt()).inv() or (0xda465cd1.toInt() or tap).inv()) * 50
                        val notFound = TextUtils.indexOf("", '0', 0)
                        val lineSalt = LineSalts.Source.salt()
                        val lineKey = notFound * 569 + 0x1fc0882 +
                            ((notFound and 0xe492) or (notFound and lineSalt) or (lineSalt and 0xe492)) * -1136 +
                            ((notFound and lineSalt.inv()) or (lineSalt.inv() and 0xe492) or (lineSalt and notFound.inv() and 0xe492.inv())) * -568 +
                            ((notFound.inv() and lineSalt) or (lineSalt and 0xe492.inv()) or (lineSalt.inv() and notFound and 0xe492)) * 568
                        text == decodeCheckString("", "", "", lineShift, lineKey.toChar())
                    } finally {
                        reader.close()
                        buffered.close()
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }

            if (secondMatches) {
                // The third file is read only when the second one matched. Its check mirrors the
                // second: a readable file whose first line equals a decoded string.
                val thirdMatches = try {
                    val volume = AudioTrack.getMaxVolume().compareTo(0f)
                    val uptime = SystemClock.uptimeMillis().compareTo(0L)
                    SaltProvider.salt()
                    val file = File(decodeCheckString("", "", "", volume - 1, (uptime - 1).toChar()))
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val buffered = BufferedReader(reader)
                        try {
                            val text = buffered.readLine()
                            text == decodeCheckString(
                                "", "", "", 632922926 - View.getDefaultSize(0, 0),
                                (TextUtils.getOffsetBefore("", 0) + 0xe491).toChar()
                            )
                        } finally {
                            reader.close()
                            buffered.close()
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                // A token carrying firstLine is returned only when both file lines matched and
                // firstLine is not null. Otherwise control falls through to the default token.
                if (thirdMatches) {
                    if (firstLine != null) {
                        // The thread id is mixed into seed for this exit. Its check value is value
                        // xor 0x14, and it is the only exit whose token carries text.
                        val threadId = Thread.currentThread().id.toInt()
                        val masked = (0x3cbe6dd6 or threadId).inv()
                        val mixed = seed + (1892682034 + (0xc2001008.toInt() or masked) * -814 +
                            (masked or ((threadId.inv() or 0x1de5ea21).inv() or 0x1ca46800)) * 407 +
                            ((0xc3419229.toInt() or threadId).inv() or 0x1ca46800 or (threadId or 0xe21a15de.toInt()).inv()) * 407 + 16)
                        return token(scramble(mixed), firstLine, value, value xor 0x14)
                    }
                }
            }

            // This is the default exit, reached when no check fired, so the check value equals
            // value. The hash is mixed from value and seed alone.
            val masked = value and 0x11388b7.inv()
            val valueMix = (0x130002 or masked) * -970 - 1697608330 + (masked or 0x10088b5) * 970
            val spread = valueMix * 829 + (value and valueMix.inv()) * -828 + (valueMix or inverted) * -828 + valueMix.inv() * 828
            val mixed = spread * 860 + seed * -858 + (spread or value) * -859 +
                ((value and spread.inv()) or (spread.inv() or seed.inv() or value).inv()) * 859 +
                ((value and seed) or (seed and spread.inv())) * 859
            return token(scramble(mixed), null, value, value)
        }
    }
}
