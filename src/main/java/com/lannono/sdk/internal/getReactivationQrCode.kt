/*
 * Produces a Base64 text signature of a UTF-8 payload, either HMAC-SHA256 with a shared secret or
 * RSA with a PKCS#8 private key parsed from PEM text. Both public signers build the raw signature
 * bytes, ask DependencyProvider for a Base64 util and encode through patternReset. Any exception
 * they catch goes to one helper that wraps it in a DisplayFlags error for
 * CallsignError.INVALID_DATA. Strings used along the way come from decodeString and decryptChars,
 * which read the key fields set at init and update the cursor and counter fields shared across
 * this object with no synchronization.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.CallsignError
import com.lannono.sdk.transactioncontext.domain.model.SignatureAlgorithm
import com.lannono.util.DependencyProvider
import java.lang.reflect.Method
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import kotlin.text.Regex

/**
 * Signs payloads with RS256 (private key) or HS256 (shared secret) and returns the signature
 * encoded by the SDK's Base64 utility.
 */
object getReactivationQrCode {
    private var decodeSeed = 0
    /**
     * Read by decodeBytes; init sets it to an empty array, and with count 0 decodeBytes never
     * indexes it.
     */
    private var decodeTable: ByteArray? = null
    private var seedValue = 0
    /**
     * These four keys are filled by the no-argument onBind and read by decodeString on every
     * round.
     */
    private var charKeyA: Char = 0.toChar()
    private var charKeyB: Char = 0.toChar()
    private var charKeyC: Char = 0.toChar()
    private var charKeyD: Char = 0.toChar()
    /**
     * The cursor and counter fields are rewritten modulo 128 by the signing and decoding methods,
     * so their values depend on the order of earlier calls.
     */
    private var cursorA: Int = 0
    private var cursorB: Int = 0
    private var stateCounter: Int = 0
    private var stateCounterB: Int = 0
    private var stateCounterC: Int = 0
    private var stateCounterD: Int = 0

    /**
     * Built once in init and used by the private-key parser to delete every match after the two
     * literal replacements.
     */
    private val stripRegex: Regex

    init {
        decodeTable = byteArrayOf()
        decodeSeed = 147
        cursorA = 0
        cursorB = 1
        stateCounter = 0
        stateCounterB = 1
        stateCounterC = 0
        stateCounterD = 1
        // Must run before the decodeString call below, because decodeString reads charKeyA to
        // charKeyD and decryptChars reads seedValue.
        onBind()
        // The results of these framework queries are discarded and do not feed stripRegex.
        KeyEvent.getModifierMetaStateMask()
        KeyEvent.keyCodeFromString("")
        MotionEvent.axisFromString("")
        ViewConfiguration.getEdgeSlop()
        ViewConfiguration.getKeyRepeatTimeout()
        ExpandableListView.getPackedPositionForChild(0, 0)
        KeyEvent.getModifierMetaStateMask()
        TextUtils.lastIndexOf("", '0', 0, 0)
        ViewConfiguration.getMinimumFlingVelocity()
        ViewConfiguration.getDoubleTapTimeout()
        TextUtils.indexOf("", "", 0, 0)
        TextUtils.lastIndexOf("", '0')
        ViewConfiguration.getTouchSlop()
        ViewConfiguration.getTapTimeout()
        // Color.blue(0) is 0, so decodeString is asked for its first 2 characters.
        stripRegex = Regex(decodeString(2 - Color.blue(0), "").intern())
        val probe = stateCounter + 23
        stateCounterB = probe % 128
        if (probe % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }


    /**
     * HMAC-SHA256 sign with a symmetric secret (HS256). Output is encoded by the SDK's Base64 utility.
     */
    @JvmStatic
    @Throws(DisplayFlags::class)
    fun onCancel(payload: String, secret: String): String {
        // The catch branch ends in a helper that returns Nothing, so the counter updates after
        // this block run only when signing succeeds.
        val result = try {
            val algorithm = SignatureAlgorithm.HS256
            val mac = Mac.getInstance(algorithm.algorithmName)
            // The secret's UTF-8 bytes are the HMAC key as they are; an empty secret makes
            // SecretKeySpec throw IllegalArgumentException, which the catch below wraps.
            val keySpec = SecretKeySpec(secret.toByteArray(Charsets.UTF_8), algorithm.algorithmName)
            mac.init(keySpec)
            val signatureBytes = mac.doFinal(payload.toByteArray(Charsets.UTF_8))
            // The returned util is discarded; the encoding itself goes through patternReset.
            DependencyProvider.getInstance().createBase64Util()
            patternReset.encodeBytes(signatureBytes)
        } catch (exception: Exception) {
            // The second argument becomes the value formatted into the wrapped error's message.
            onBind(
                exception,
                decodeString(android.os.Process.getGidForName("") + 6, "").intern()
            )
        }
        stateCounterC = (stateCounterD + 49) % 128
        stateCounterD = (stateCounterC + 105) % 128
        return result
    }

    /**
     * Sign a payload using RS256 with a private key.
     *
     * @param payload text to sign (UTF-8).
     * @param privateKey PEM-encoded private key.
     * @return signature encoded by the SDK's Base64 utility.
     */
    @JvmStatic
    @Throws(DisplayFlags::class)
    fun onBind(payload: String, privateKey: String): String {
        stateCounterC = (stateCounterD + 27) % 128
        val result = try {
            // NoSuchAlgorithmException and InvalidKeySpecException from key parsing are caught
            // below with the signing errors.
            val key = onBind(privateKey)
            val sig = Signature.getInstance(SignatureAlgorithm.RS256.algorithmName)
            sig.initSign(key)
            sig.update(payload.toByteArray(Charsets.UTF_8))
            val signatureBytes = sig.sign()
            DependencyProvider.getInstance().createBase64Util()
            patternReset.encodeBytes(signatureBytes)
        } catch (exception: Exception) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Color.blue(0) is 0, so the character offset passed here is 142.
            val detail = decryptChars(
                KeyEvent.keyCodeFromString("") + 2,
                false,
                142 - Color.blue(0),
                elapsedRealtime.compareTo(0L) + 4,
                "")
            // Does not return; it always throws the wrapped DisplayFlags error.
            onBind(exception, detail.intern())
        }
        // Reached only when a signature was produced.
        stateCounterD = (stateCounterC + 13) % 128
        return result
    }

    /**
     * Turns PEM text into a PrivateKey by removing two computed substrings, deleting every
     * stripRegex match, Base64-decoding what is left and reading it as PKCS#8 with a KeyFactory
     * whose algorithm name comes from decryptChars. Decoding and key-spec errors are not caught
     * here; the RS256 signer wraps them.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun onBind(privateKey: String): PrivateKey {
        // AudioTrack.getMinVolume() returns 0.0f, so the sign term is 0 and the length passed is
        // 27.
        val minVolume = AudioTrack.getMinVolume()
        val pem = privateKey
            .replace(
                decodeString(
                    (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 27,
                    "").intern(),
                ""
            )
        // combineMeasuredStates(0, 0) is 0, getMaxKeyCode() shifted right by 16 is 0 and an
        // empty-range indexOf gives -1, so this call gets rotation 7, offset 138 and length 25.
        val trimmed = pem.replace(
            decryptChars(
                View.combineMeasuredStates(0, 0) + 7,
                true,
                138 - (KeyEvent.getMaxKeyCode() shr 16),
                24 - TextUtils.indexOf("", '0', 0, 0),
                ""
            ).intern(),
            ""
        )
        // The two replace calls above match literal text, not patterns; only this step uses a
        // regular expression.
        val stripped = stripRegex.replace(trimmed, "")
        DependencyProvider.getInstance().createBase64Util()
        // Input that is not valid Base64 makes this step throw, and the exception propagates to
        // the caller.
        val keyBytes = patternReset.decodeBase64(stripped)

        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        // getPackedPositionGroup(0L) and resolveOpacity(0, 0) are both 0, and a process id shifted
        // right by 22 is normally 0, giving rotation 1, offset 154 and length 3.
        val keyFactory =
            KeyFactory.getInstance(
                decryptChars(
                    ExpandableListView.getPackedPositionGroup(0L) + 1,
                    true,
                    154 - Drawable.resolveOpacity(0, 0),
                    3 - (android.os.Process.myPid() shr 22),
                    ""
                ).intern()
            )
        val key = keyFactory.generatePrivate(keySpec)
        val probe = stateCounterD + 89
        stateCounterC = probe % 128
        if (probe % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return key
    }

    /**
     * Always throws: builds a DisplayFlags error for CallsignError.INVALID_DATA, sets its message
     * by formatting a computed pattern with functionName, attaches the original exception and
     * throws what onAuthenticate returns.
     */
    @JvmStatic
    @Throws(DisplayFlags::class)
    private fun onBind(exception: Throwable, functionName: String): Nothing {
        val wrappedException = DisplayFlags.onBind(CallsignError.INVALID_DATA)
        // The key repeat timeout shifted right by 16 is 0 and getBitsPerPixel for format 0 is -1,
        // so the arguments are rotation 35, offset 170 and length 92.
        val pattern = decryptChars(
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 35,
            true,
            ImageFormat.getBitsPerPixel(0) + 171,
            92 - TextUtils.getTrimmedLength(""),
            ""
        ).intern()
        // The pattern receives exactly one argument; a pattern needing more would make
        // String.format throw MissingFormatArgumentException instead of the wrapped error.
        wrappedException.onError = String.format(
            pattern,
            *arrayOf(functionName)
        )
        // Keeps the caught exception as the cause so callers can still inspect the underlying
        // failure.
        wrappedException.onCancel = exception
        throw wrappedException.onAuthenticate()
    }

    /**
     * Decodes an obfuscated string two characters at a time through 16 mixing rounds and
     * returns the first [length] characters.
     */
    @JvmStatic
    private fun decodeString(length: Int, str: String): String {
        cursorB = (cursorA + 49) % 128
        val chars = str.toCharArray()
        // The holder's onConfirm field is the read position; only the reflective helper at the end
        // of each pass moves it forward.
        val getImageDimensions = getTitle()

        // Characters are read in pairs, so an odd-length input runs past the end of the array on
        // its last pair.
        val resultChars = CharArray(chars.size)

        getImageDimensions.onConfirm = 0
        val pair = CharArray(2)

        while (getImageDimensions.onConfirm < chars.size) {
            pair[0] = chars[getImageDimensions.onConfirm]
            pair[1] = chars[getImageDimensions.onConfirm + 1]
            cursorB = (cursorA + 93) % 128

            // Delta starts at 58224 and drops by 40503 after each of the 16 rounds in Int
            // arithmetic: 17721 after the first round, -22782 after the second.
            var delta = 58224
            for (round in 0 until 16) {
                cursorA = (cursorB + 39) % 128
                val v = pair[1]
                val s0 = pair[0]
                // toChar keeps only the low 16 bits of the XOR with the 64-bit constant.
                val key0 = (charKeyA.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar()
                val mixed0 = (s0.code + delta) xor ((s0.code shl 4) + key0.code)
                val shifted0 = s0.code ushr 5
                val key1 = charKeyD
                // Helpers are looked up by id and resolved reflectively on first use.
                val charValue4 = try {
                    // A null lookup resolves the helper with a four-int signature; invoke passes
                    // null as receiver, so the method must be static.
                    var method: Any? = processKeyExchange2Response.onBind(595922181)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val pointLength = PointF.length(0.0f, 0.0f)
                        method = processKeyExchange2Response.onBind(
                            45 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
                            ((if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 9396).toChar(),
                            3481 - (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1),
                            -716499221,
                            false,
                            decodeBytes(-1, 0, 0),
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, v.code, mixed0, shifted0, key1.code) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause of an InvocationTargetException, so callers see the
                    // helper's own exception rather than the reflection wrapper.
                    throw e.cause ?: e
                }
                // The new second character feeds the second half of this same round right away.
                pair[1] = charValue4

                val charValue1 = pair[0]
                val key3 = (charKeyB.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar()
                val mixed1 = (charValue4.code + delta) xor ((charValue4.code shl 4) + key3.code)
                val shifted1 = charValue4.code ushr 5
                val key4 = charKeyC
                pair[0] = try {
                    var method: Any? = processKeyExchange2Response.onBind(595922181)
                    if (method == null) {
                        method = processKeyExchange2Response.onBind(
                            View.resolveSize(0, 0) + 45,
                            (View.resolveSizeAndState(0, 0, 0) + 9396).toChar(),
                            3481 - (android.os.Process.myPid() shr 22),
                            -716499221,
                            false,
                            decodeBytes(-1, 0, 0),
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, charValue1.code, mixed1, shifted1, key4.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Running the same 16 passes in the same order makes the result a pure function of
                // the input and the four char keys.
                delta -= 40503
            }

            // Each finished pair goes back to the positions it was read from, so the output keeps
            // the input's layout.
            resultChars[getImageDimensions.onConfirm] = pair[0]
            resultChars[getImageDimensions.onConfirm + 1] = pair[1]
            // Nothing else in the loop changes onConfirm, so this helper call must advance it or
            // the while loop never ends.
            try {
                var method: Any? = processKeyExchange2Response.onBind(201314470)
                if (method == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    method = processKeyExchange2Response.onBind(
                        46 - packedPositionForChild.compareTo(0L),
                        (48 - AndroidCharacter.getMirror('0').code).toChar(),
                        816 - globalActionKeyTimeout.compareTo(0L),
                        -47068344,
                        false,
                        decodeBytes(-1, 0, 5),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, getImageDimensions, getImageDimensions)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // length must not exceed the input size, or the String constructor throws.
        val decoded = String(resultChars, 0, length)
        val probe = cursorB + 13
        cursorA = probe % 128
        if (probe % 2 != 0) {
            throw NullPointerException()
        }
        return decoded
    }

    /**
     * Sets the four char keys and seedValue that the decoders read; init calls it before any
     * decoding.
     */
    @JvmStatic
    private fun onBind() {
        charKeyB = '\ud3ac'
        charKeyC = '\ue438'
        charKeyA = '\ueb92'
        charKeyD = '\u7952'
        seedValue = -1233217389
    }

    /** Builds a helper name of `count * 3 + 1` characters from the decode table. */
    @JvmStatic
    private fun decodeBytes(start: Int, count: Byte, base: Int): String {
        // count 0 gives one byte and count 2 gives seven.
        val size = count * 3 + 1
        // With start -1, as in every call shown, position begins at 3.
        var position = start + 4
        var value = base + 65
        val table = decodeTable
        val bytes = ByteArray(size)
        var index = 0
        if (table == null) {
            value += position
        }
        while (true) {
            val next = index + 1
            bytes[index] = value.toByte()
            position++
            if (next == size) {
                // This String constructor sets each char's high byte to 0, so each byte becomes a
                // char from 0 to 255 with no charset decoding.
                return java.lang.String(bytes, 0).toString()
            }
            // Each later byte is the previous value plus the table entry at the next position, so
            // the bytes form a running sum.
            value += table!![position]
            index = next
        }
    }

    /**
     * Decodes an obfuscated string: shifts each character by [offset], then optionally rotates
     * the result by [rotation] and reverses it.
     */
    @JvmStatic
    private fun decryptChars(
        rotation: Int,
        reverse: Boolean,
        offset: Int,
        length: Int,
        str: String,
    ): String {
        val probe = cursorA + 117
        cursorB = probe % 128
        if (probe % 2 == 0) {
            str.toCharArray()
            throw NullPointerException()
        }
        // Only the first length characters are read, so str must hold at least that many.
        val sb = str.toCharArray()
        // The holder carries the loop index in onBind, the current source character in onConfirm
        // and the rotation amount in onAuthenticate.
        val activities = CharDecodeState()
        var cArr = CharArray(length)

        activities.onBind = 0
        while (activities.onBind < length) {
            val index = activities.onBind
            activities.onConfirm = sb[index]
            // toChar wraps the sum at 16 bits; for example, offset 142 on 'A' (65) gives 207
            // before the seeded helper replaces it.
            val shifted = (offset + sb[index].code).toChar()
            cArr[index] = shifted
            val seed = seedValue
            val charValue = try {
                var method: Any? = processKeyExchange2Response.onBind(1866217233)
                if (method == null) {
                    method = processKeyExchange2Response.onBind(
                        47 - (ViewConfiguration.getScrollBarSize() shr 8),
                        Color.red(0).toChar(),
                        814 - TextUtils.lastIndexOf("", '0', 0, 0),
                        -1712182017,
                        false,
                        decodeBytes(-1, 0, 48),
                        arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, shifted.code, seed) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            cArr[index] = charValue
            // The index advances only through this helper, so it must step activities.onBind for
            // the loop to end.
            try {
                var method: Any? = processKeyExchange2Response.onBind(-492600089)
                if (method == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    method = processKeyExchange2Response.onBind(
                        43 - TextUtils.indexOf("", ""),
                        (-1 - packedPositionForChild.compareTo(0L)).toChar(),
                        TextUtils.lastIndexOf("", '0') + 1090,
                        342728457,
                        false,
                        decodeBytes(-1, 0, 50),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, activities, activities)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Rotates left by rotation; with length 5 and rotation 2, [a, b, c, d, e] becomes [c, d,
        // e, a, b]. A rotation larger than length makes arraycopy throw.
        if (rotation > 0) {
            activities.onAuthenticate = rotation
            val copy = CharArray(length)
            System.arraycopy(cArr, 0, copy, 0, length)
            System.arraycopy(
                copy,
                0,
                cArr,
                length - activities.onAuthenticate,
                activities.onAuthenticate
            )
            System.arraycopy(
                copy,
                activities.onAuthenticate,
                cArr,
                0,
                length - activities.onAuthenticate
            )
        }

        if (reverse) {
            val reverseProbe = cursorB + 47
            cursorA = reverseProbe % 128
            val copy2 = CharArray(length)
            activities.onBind = if (reverseProbe % 2 != 0) 1 else 0
            while (activities.onBind < length) {
                val index = activities.onBind
                cursorB = (cursorA + 23) % 128
                // Fills copy2 in reverse, taking the last character first.
                copy2[index] = cArr[length - index - 1]
                try {
                    var method: Any? = processKeyExchange2Response.onBind(-492600089)
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        method = processKeyExchange2Response.onBind(
                            currentThreadTimeMillis.compareTo(-1L) + 42,
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            TextUtils.indexOf("", '0') + 1090,
                            342728457,
                            false,
                            decodeBytes(-1, 0, 50),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, activities, activities)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The reversed copy replaces the working array, so the returned string is the reversed
            // one.
            cArr = copy2
        }

        return String(cArr)
    }
}
