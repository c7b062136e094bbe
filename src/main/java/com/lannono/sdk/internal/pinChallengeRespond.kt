/*
 * pinChallengeRespond is the BaseProcess step for a PIN requirement. Its constructor clears the
 * crypto's external secret. createAuthRequest then installs the non-empty response as that secret
 * before delegating to the base class. Bind requests and responses go through the crypto's hbio
 * calls, and each bind result is mapped through a PinBindCallback. On success, that callback
 * encrypts a key with a public-key use case and stores it. A missing response becomes a
 * CREDENTIAL_INVALID error whose text decryptString builds by slicing, masking, rotating,
 * reversing and shifting a character table.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignError
import com.lannono.util.DependencyProvider
import io.reactivex.Single
import java.lang.reflect.Method
import kotlin.text.Charsets

internal class pinChallengeRespond : BaseProcess {
    private val dependencyProvider: DependencyProvider
    private val cancelCode: Int

    /**
     * The public constructor takes the provider from DependencyProvider.getInstance(); the private
     * one accepts it directly.
     */
    constructor(crypto: Crypto, requirementType: RequirementType) :
            this(crypto, requirementType, DependencyProvider.getInstance())

    private constructor(
        crypto: Crypto,
        requirementType: RequirementType,
        dependencyProvider: DependencyProvider
    ) : super(crypto, requirementType) {
        this.dependencyProvider = dependencyProvider
        // Clearing runs on every construction, so no earlier secret stays set until
        // createAuthRequest sets a new one.
        crypto.resetExternalSecret()
        // sessionId returns this fixed value for every instance.
        cancelCode = 13
    }

    /**
     * PinBindCallback is the caller in this code, and it calls this only after a true bind result;
     * the use case's output goes straight to the PIN storage.
     */
    internal fun storeEncryptedPin(encryptionKey: String) {
        val encryptWithPublicKeyUseCase = dependencyProvider.createEncryptWithPublicKeyUseCase()
        val encryptedPIN = encryptWithPublicKeyUseCase.onCancel(encryptionKey)
        dependencyProvider.createHPinStorage().onCancel(encryptedPIN)
    }

    override fun sessionId(): Int {
        return cancelCode
    }

    override fun createAuthRequest(metadata: Metadata, response: String?): Single<String> {
        // The secret must be set before the base request is built; a null or empty response throws
        // before anything is set, and the UTF-8 bytes become the secret.
        crypto.setExternalSecret(requireNotEmpty(response).toByteArray(Charsets.UTF_8))

        return super.createAuthRequest(metadata, response)
    }

    override fun bindRequest(request: String, requestId: String?): Single<String> {
        val clientHBIO = crypto
        return clientHBIO.hbioBindRequestCreate(request)
    }

    /**
     * With a null key, a true bind result makes the callback's requireNotNull throw, which the
     * returned Single reports as an error; false is emitted as false.
     */
    override fun bindResponse(request: String, response: String): Single<Boolean> {
        return processBindResponse(null, request, response)
    }

    override fun processBindResponse(encryptionKey: String?, request: String, response: String): Single<Boolean> {
        val clientHBIO = crypto
        // The crypto call happens now, but the callback runs only when the returned Single emits.
        val bindResult = clientHBIO.hbioBindResponseProcess(request, response)
        val callback = PinBindCallback(encryptionKey, this)

        return bindResult.map { callback(it) }
    }

    companion object {
        private var charTable: CharArray? = charArrayOf()
        private var nameBytes: ByteArray? = byteArrayOf()

        /**
         * callCount and cachedThreadId are plain mutable companion fields shared by all callers.
         */
        var callCount = 0
        var cachedThreadId = 0

        /**
         * The id is refreshed from the current thread on the first call (count 0) and then on
         * every 7614175th call. Every other call returns the cached id, which may come from a
         * different thread, and Thread.id is truncated to Int.
         */
        fun currentThreadId(): Int {
            val count = callCount++
            if (count % 7614175 != 0) {
                return cachedThreadId
            } else {
                cachedThreadId = Thread.currentThread().id.toInt()
                return cachedThreadId
            }
        }

        /**
         * The response is returned when non-null and non-empty; otherwise the error text is built
         * and DisplayFlags.onCancel's result, which must be a Throwable for throw, is thrown.
         */
        private fun requireNotEmpty(encryptionKey: String?): String {
            return encryptionKey?.takeIf { it.isNotEmpty() } ?: run {
                val error = CallsignError.CREDENTIAL_INVALID
                val codes = intArrayOf()
                val out = arrayOfNulls<Any>(1)
                decryptString(false, "", codes, out)
                throw DisplayFlags.onCancel(error, (out[0] as String).intern())
            }
        }

        // Decodes an encoded string literal into out[0].
        private fun decryptString(reverse: Boolean, mask: String?, params: IntArray, out: Array<Any?>) {
            val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
            // state.onCancel serves as the loop index in every loop below.
            val state = getImage()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            // A non-null table is mapped character by character through a reflective int method
            // into a new array, leaving charTable unchanged.
            if (table != null) {
                val decoded = CharArray(table.size)
                for (i in table.indices) {
                    val c = table[i]
                    decoded[i] = try {
                        var method = ReflectiveMethodCache.onBind(912053600)
                        if (method == null) {
                            val zero = PointF.length(0.0f, 0.0f)
                            val first = 44 - (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1)
                            val second = (39435 - View.resolveSize(0, 0)).toChar()
                            val third = (KeyEvent.getMaxKeyCode() shr 16) + 2255
                            method = ReflectiveMethodCache.onBind(
                                first, second, third, -1064120690, false,
                                methodName(0, 0, 0), arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Rethrowing the cause surfaces the callee's exception instead of the
                        // reflection wrapper.
                        throw e.cause ?: e
                    }
                }
                table = decoded
            }
            var chars = CharArray(length)
            // offset + length past the table size makes arraycopy throw IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            // A mask byte of 1 selects one two-argument transform and any other value the other.
            // Each gets the current character and the previous output character, starting from the
            // zero character.
            if (maskBytes != null) {
                val result = CharArray(length)
                state.onCancel = 0
                var previous = '\u0000'
                while (state.onCancel < length) {
                    val index = state.onCancel
                    val c = chars[index]
                    if (maskBytes[index].toInt() == 1) {
                        result[index] = try {
                            var method = ReflectiveMethodCache.onBind(29415642)
                            if (method == null) {
                                val zero = PointF.length(0.0f, 0.0f)
                                val first = 43 - (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1)
                                val second = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                                val third = (ViewConfiguration.getTouchSlop() shr 8) + 1606
                                method = ReflectiveMethodCache.onBind(
                                    first, second, third, -150027468, false, methodName(0, 0, 0x37),
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, c.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        result[index] = try {
                            var method = ReflectiveMethodCache.onBind(-1839848240)
                            if (method == null) {
                                val first = 60 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val zero = PointF.length(0.0f, 0.0f)
                                val second = ((if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1) + 60836).toChar()
                                val third = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1469
                                method = ReflectiveMethodCache.onBind(
                                    first, second, third, 1687699262, false, methodName(0, 0, 0x38),
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, c.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous comes from the output, so each character's transform depends on the
                    // one decoded before it.
                    previous = result[state.onCancel]
                    // This loop never increments onCancel itself; it ends only if this reflective
                    // call on state advances it.
                    try {
                        var method = ReflectiveMethodCache.onBind(1178410450)
                        if (method == null) {
                            val first = -16777156 - Color.rgb(0, 0, 0)
                            val second = (TextUtils.getCapsMode("", 0, 0) + 60836).toChar()
                            val third = View.MeasureSpec.makeMeasureSpec(0, 0) + 1469
                            method = ReflectiveMethodCache.onBind(
                                first, second, third, -1326250436, false, methodName(0, 0, 0x36),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = result
            }
            // Left rotation: length 5 and rotation 2 turn abcde into cdeab, and a rotation larger
            // than length makes split negative and arraycopy throw.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so swapping these steps would change the result.
            if (reverse) {
                val reversed = CharArray(length)
                state.onCancel = 0
                while (state.onCancel < length) {
                    val index = state.onCancel
                    reversed[index] = chars[length - index - 1]
                    state.onCancel = index + 1
                }
                chars = reversed
            }
            // Each character code drops by shift, which equals params[2]; for example, shift 3
            // turns d into a.
            if (shift > 0) {
                state.onCancel = 0
                while (state.onCancel < length) {
                    val index = state.onCancel
                    chars[index] = chars[index] - params[2]
                    state.onCancel = index + 1
                }
            }
            out[0] = String(chars)
        }

        // Builds the name of a reflectively looked-up method.
        private fun methodName(lengthSeed: Int, indexSeed: Int, valueSeed: Int): String {
            var value = 122 - valueSeed
            val length = 1 - lengthSeed * 2
            var index = indexSeed * 2 + 4
            val source = nameBytes
            val result = ByteArray(length)
            var count = 0
            var delta: Int
            if (source == null) {
                delta = value
                value = index
            } else {
                result[count++] = value.toByte()
                if (count == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                delta = source[index].toInt()
            }
            while (true) {
                index++
                value -= delta
                result[count++] = value.toByte()
                if (count == length) {
                    break
                }
                // Reaching this line needs a second byte, which requires nameBytes to be non-null
                // or source!! throws.
                delta = source!![index].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }
    }
}
