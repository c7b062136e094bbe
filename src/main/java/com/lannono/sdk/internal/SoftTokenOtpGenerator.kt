/*
 * Generates a soft-token OTP result for a request, using either a biometric confirmation or a
 * submitted credential string. onAuthenticate must run first: it builds the requirement spec for
 * the request's protection mechanism, stores it in pendingId and hands the onBind callback to
 * RequirementFactory. When the response arrives, onBind takes the credential from the biometric
 * use case if the spec is biometric, and otherwise from the validated response text. It then
 * passes the credential to the service's onCancel.onBind with the request details. The companion
 * object holds the response checks and the helpers that build the error messages.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.sdk.softtokens.domain.ProtectionMechanism
import com.lannono.sdk.softtokens.domain.model.SoftTokenRequestDetails
import com.lannono.util.DependencyProvider

import java.lang.reflect.Method
import java.util.Random

internal class SoftTokenOtpGenerator(
    private val requestDetails: SoftTokenRequestDetails,
    private val wipeDataSource: SoftTokenOtpService,
    private val deviceCheck: RequirementSpecProvider
) {

    private val dependencies: DependencyProvider = DependencyProvider.getInstance()
    /**
     * Set by onAuthenticate; until then it is null, so hasHbioMechanism is false and onBind falls
     * back to the response text.
     */
    private var pendingId: RequirementSpec? = null

    @JvmField
    var onBind: suspend (RequirementResponse) -> SoftTokenResult = { response ->
        validateResponseType(response.type)
        val credential = if (hasHbioMechanism()) {
            // The cast succeeds because hasHbioMechanism has already confirmed the type.
            val spec = pendingId as BiometricRequirementSpec
            dependencies
                .createSoftTokensHBioAuthenticationUseCase()
                .onConfirm(spec)
        } else {
            // For every non-biometric path the credential must pass the length rule before it
            // reaches the service.
            validateOrThrow(response.response)
        }
        wipeDataSource.onCancel.onBind(requestDetails, credential)
    }

    /**
     * Both conditions are needed: an HBIO request whose spec was never set or is not biometric
     * uses the text path.
     */
    private fun hasHbioMechanism(): Boolean = requestDetails.protectionMechanism == ProtectionMechanism.HBIO &&
            (pendingId is BiometricRequirementSpec)

    fun onAuthenticate(): SoftTokenResult {
        // Starts from the default spec for the mechanism; only HBIO replaces it with one combined
        // with the biometric object.
        var id = RequirementSpecFactory.onError(requestDetails.protectionMechanism)
        if (requestDetails.protectionMechanism == ProtectionMechanism.HBIO) {
            // Throws IllegalStateException before any state changes if the biometric checks fail.
            val cryptoObject = configuredBiometricId(dependencies)
            RequirementResultType()
            id = RequirementResultType.onConfirm(id, cryptoObject)
        }
        // Stored before the requirement is built, so onBind can read it when the response comes
        // back.
        pendingId = id
        val requirement = RequirementFactory(onBind)
            .onConfirm(RequirementResultType.onError(id))
        return RequirementResult(requirement)
    }

    fun onCancel(): RequirementSpec? {
        // Returns null if onAuthenticate has not run yet.
        return pendingId
    }

    companion object {
        @JvmField
        var counter: Int = 0

        @JvmField
        var seed: Int = 0

        private var encodedData: ByteArray = ByteArray(0)
        private var encodedSeed: Int = 148
        private var charTable: CharArray = CharArray(0)
        private var lookupSeed: Long = -8852651689393274483L

        fun validateResponseType(type: ResponseType) {
            if (type != ResponseType.COMPLETE) {
                // Any type other than COMPLETE is rejected, including partial or cancelled
                // responses.
                throw DisplayFlags.onCancel(
                    CallsignError.UNSUPPORTED_RESPONSE_TYPE,
                    "$type is not valid for generating SoftTokens OTP"
                )
            }
        }

        // Accepts only a credential of exactly 64 characters.
        fun validateOrThrow(password: String?): String {
            // A null or empty credential gets its own message, taken from charTable positions 0 to
            // 30.
            if (password.isNullOrEmpty()) {
                val out = arrayOfNulls<Any>(1)
                decodeString(31, 0.toChar(), 0, out)
                throw DisplayFlags.onCancel(CallsignError.CREDENTIAL_INVALID, (out[0] as String).intern())
            }
            // Any other length gets the message at charTable positions 31 to 80.
            if (password.length != 64) {
                val out = arrayOfNulls<Any>(1)
                decodeString(50, 31238.toChar(), 31, out)
                throw DisplayFlags.onCancel(CallsignError.CREDENTIAL_INVALID, (out[0] as String).intern())
            }
            return password
        }

        private fun configuredBiometricId(dependencies: DependencyProvider) =
            dependencies.createSoftTokenBiometricUseCase()
                .also { usecase ->
                    check(usecase.onError.isAtLeastPie()) { "Biometric features require Android 9 (Pie) or higher." }
                    // Each check throws IllegalStateException with its message when it fails; a
                    // null result from onBind.onError() also throws, through error.
                    check(usecase.onCancel.onAuthenticate.a(15) == 0) { "Biometric authentication is not yet set up or credentials changed on this device." }
                }.onBind.onError()
                ?: error("There's an issue with the biometric setup on your device. Please review your configuration.")

        @JvmStatic
        fun next(): Int {
            // Returns the cached seed and draws a new one only when the counter value before
            // incrementing is a multiple of 9481391. The first call (counter 0) always draws a
            // fresh seed; calls 1 to 9481390 reuse it.
            val current = counter
            val n = current % 9481391
            counter = current + 1
            if (n != 0) return seed
            val random = Random()
            seed = random.nextInt()
            return seed
        }

        // Decodes an obfuscated string from charTable through reflectively resolved helpers; the result is stored in out[0].
        private fun decodeString(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            // state.onCancel is the loop index, and both loops depend on advance moving it
            // forward.
            val state = getImage()
            val values = LongArray(length)
            state.onCancel = 0
            while (state.onCancel < length) {
                val index = state.onCancel
                val encoded = charTable[offset + index]
                val mixed = try {
                    val method = ReflectiveMethodCache.onBind(-624644967)
                        ?: ReflectiveMethodCache.onBind(
                            61, 2519.toChar(), 1703, 738899831, false,
                            buildName(1, -1, 0), arrayOf<Class<*>>(Integer.TYPE)
                        )
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps the reflection wrapper, so the helper's own
                    // exception reaches the caller.
                    throw e.cause ?: e
                }
                // Each value mixes the first helper's result with the position, lookupSeed and
                // key.
                values[index] = try {
                    val method = ReflectiveMethodCache.onBind(-451702350)
                        ?: ReflectiveMethodCache.onBind(
                            39, 0.toChar(), 1387, 333285980, false,
                            buildName(0, -1, 0),
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE)
                        )
                    (method as Method).invoke(null, mixed, index.toLong(), lookupSeed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                advance(state)
            }
            val chars = CharArray(length)
            state.onCancel = 0
            while (state.onCancel < length) {
                val index = state.onCancel
                // Only the low 16 bits of each Long survive the conversion to Char.
                chars[index] = values[index].toInt().toChar()
                advance(state)
            }
            out[0] = String(chars)
        }

        // Moves the decoding state to the next position.
        private fun advance(state: getImage) {
            try {
                val method = ReflectiveMethodCache.onBind(-1963002154)
                    ?: ReflectiveMethodCache.onBind(
                        43, 38030.toChar(), 433, 2083581240, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                // Errors thrown by the helper are unwrapped in the same way as in decodeString.
                throw e.cause ?: e
            }
        }

        // Builds a helper method name from encodedData.
        private fun buildName(first: Int, start: Short, half: Int): String {
            // Example: first = 1, start = -1, half = 0 gives value 102 and size 1, so one byte is
            // written and returned before encodedData is read.
            var value = 105 - first * 3
            val source = encodedData
            var position = start + 4
            // The output length is always odd: 2 × half + 1.
            val size = half * 2 + 1
            val result = ByteArray(size)
            var index = 0
            while (true) {
                val nextIndex = index + 1
                result[index] = value.toByte()
                position++
                if (nextIndex == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous byte plus the next source byte, with the sum
                // kept in an Int.
                value += source[position]
                index = nextIndex
            }
        }
    }
}
