/*
 * Holds a biometric CryptoObject for a requirement request and provides static helpers that build
 * strings at runtime and use them to reach members by reflection. invokeProviderHook calls decode
 * three times: two results name DependencyProvider methods used to obtain a target object, and the
 * third is passed to that target's onBind. decode depends on ReflectiveMethodCache for two helper
 * methods, and rebuilds their names through decodeName only when the cache has no entry. All calls
 * share the companion fields as mutable state.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import androidx.biometric.BiometricPrompt
import com.lannono.arocontroller.model.policy.requirements.PolicyActionType
import com.lannono.sdk.authentication.data.ChallengeData
import com.lannono.sdk.authentication.data.RequirementType
import com.lannono.util.DependencyProvider
import java.lang.reflect.Method

/**
 * Passes the first five arguments to RequirementRequest unchanged and keeps only the CryptoObject
 * itself.
 */
internal class AuthenticationRequest(
    requirementType: RequirementType,
    alias: String,
    action: PolicyActionType,
    timeoutInSeconds: Long,
    challenges: List<ChallengeData>,
    private val callback: BiometricPrompt.CryptoObject
) : RequirementRequest(requirementType, alias, action, timeoutInSeconds, challenges) {
    /**
     * Returns the CryptoObject given at construction; the write to accessState does not affect the
     * result.
     */
    fun authenticationCallback(): BiometricPrompt.CryptoObject {
        val counter = accessCounter
        val result = callback
        accessState = (counter + 73) % 128
        return result
    }

    companion object {
        /**
         * Every call shown passes first as 0, so decodeName stops after one byte and never indexes
         * this table.
         */
        private var nameTable: ByteArray? = byteArrayOf()
        private var nameSeed: Int = 183
        private var decodeCounter: Int = 0
        private var decodeState: Int = 1
        private var accessState: Int = 0
        private var accessCounter: Int = 1
        /**
         * Passed as the second argument to the reflectively resolved mixing method for every
         * character decode handles.
         */
        private var charKey: Int = -1233217401

        // Decodes keyStr into keyArray[0]: shifts each char by stringID, mixes it through a
        // reflectively loaded routine, optionally rotates by dstOffset and reverses the result.
        private fun decode(startDex: Boolean, dstOffset: Int, stringID: Int, keyStr: String?, keyID: Int, keyArray: Array<Any?>) {
            decodeState = (decodeCounter + 33) % 128
            // src is null when keyStr is null, and src!! then throws on the first pass if keyID is
            // above 0; keyID must also not exceed the string's length.
            val src = keyStr?.toCharArray()
            // The loop body never increments d.index itself; the reflective method that receives d
            // as both arguments has to advance it, or the loop does not end.
            val d = DecodeCursor()
            var output = CharArray(keyID)
            d.index = 0
            while (d.index < keyID) {
                val index = d.index
                d.current = src!![index]
                // Each char is offset by stringID before mixing, for example code 97 with stringID
                // 3 becomes code 100.
                val shifted = (stringID + d.current.code).toChar()
                output[index] = shifted
                val mixed = try {
                    // A cached Method is used when present; only on a miss is its name rebuilt
                    // with decodeName and resolved with an (Int, Int) signature.
                    var method = ReflectiveMethodCache.find(1866217233)
                    if (method == null) {
                        val nameLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 47
                        val seed = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                        val time = SystemClock.currentThreadTimeMillis()
                        // Any thread time of 0 or more falls into the last case, giving offset
                        // 815.
                        val offset = (if (time < -1L) -1 else if (time == -1L) 0 else 1) + 814
                        method = ReflectiveMethodCache.resolve(
                            nameLength, seed, offset, -1712182017, false, decodeName(0, 1, 0),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, shifted.code, charKey) as Char
                } catch (e: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException, so rethrowing
                    // the cause passes the original exception to the caller.
                    throw e.cause ?: e
                }
                // The mixed char replaces the shifted one stored just before it.
                output[index] = mixed
                try {
                    var method = ReflectiveMethodCache.find(-492600089)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val nameLength = 43 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val seed = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                        val offset = 1089 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        method = ReflectiveMethodCache.resolve(
                            nameLength, seed, offset, 342728457, false, decodeName(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, d, d)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Rotates left by dstOffset, so for keyID 5 and offset 2 the text abcde becomes cdeab;
            // an offset larger than keyID makes the second arraycopy throw.
            if (dstOffset > 0) {
                d.rotation = dstOffset
                val tmp = CharArray(keyID)
                System.arraycopy(output, 0, tmp, 0, keyID)
                System.arraycopy(tmp, 0, output, keyID - d.rotation, d.rotation)
                System.arraycopy(tmp, d.rotation, output, 0, keyID - d.rotation)
            }

            // When startDex is true, the rotated text is also reversed into a new array.
            if (startDex) {
                val step = decodeCounter + 121
                decodeState = step % 128
                val reverseOutput = if (step % 2 == 0) CharArray(keyID) else CharArray(keyID)
                d.index = 0
                while (d.index < keyID) {
                    val index = d.index
                    val branch = decodeCounter + 87
                    decodeState = branch % 128
                    if (branch % 2 == 0) {
                        reverseOutput[index] = output[(keyID - index) shl 1]
                        try {
                            var method = ReflectiveMethodCache.find(-492600089)
                            if (method == null) {
                                val time = SystemClock.currentThreadTimeMillis()
                                val nameLength = 44 - (if (time < -1L) -1 else if (time == -1L) 0 else 1)
                                val seed = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                                val offset = Drawable.resolveOpacity(0, 0) + 1089
                                method = ReflectiveMethodCache.resolve(
                                    nameLength, seed, offset, 342728457, false, decodeName(0, 0, 0),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, d, d)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Reads output from its end, so for keyID 4, index 0 takes output[3] and
                        // index 3 takes output[0].
                        reverseOutput[index] = output[keyID - index - 1]
                        try {
                            var method = ReflectiveMethodCache.find(-492600089)
                            if (method == null) {
                                val nameLength = Color.blue(0) + 43
                                val minVolume = AudioTrack.getMinVolume()
                                val seed = (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1).toChar()
                                val offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1089
                                method = ReflectiveMethodCache.resolve(
                                    nameLength, seed, offset, 342728457, false, decodeName(0, 0, 0),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, d, d)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // output is swapped only after every position is filled, because the reversal
                // reads from it throughout.
                output = reverseOutput
            }
            // The result goes out through keyArray[0], not a return value, so callers pass a
            // one-element array and cast slot 0 back to String.
            keyArray[0] = String(output)
        }

        // Resolves a DependencyProvider member by reflection and hands it a decoded string.
        @JvmStatic
        fun invokeProviderHook(k: Long, l: Long) {
            // The value read is discarded; reading a static field makes sure StaticInitTarget is
            // loaded and initialized before the rest runs.
            StaticInitTarget::class.java.getField("onCancel").get(null)
            accessState = (accessCounter + 91) % 128
            val target = try {
                val first = Color.red(0) + 2
                val second = 193 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val length = 10 - Process.getGidForName("")
                val names = arrayOfNulls<Any>(1)
                decode(true, first, second, "", length, names)
                // The first decoded name is a no-argument static method, invoked with a null
                // receiver, and its result is the receiver for the second getter.
                val getter = DependencyProvider::class.java.getMethod(names[0] as String)
                getter.isAccessible = true
                val dependencyProvider = getter.invoke(null)
                val first1 = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1
                val second1 = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 194
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                val length1 = 21 - (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1)
                val names1 = arrayOfNulls<Any>(1)
                decode(true, first1, second1, "", length1, names1)
                val getter1 = DependencyProvider::class.java.getMethod(names1[0] as String)
                getter1.isAccessible = true
                // The second getter's return value becomes target, the object that later receives
                // onBind.
                getter1.invoke(dependencyProvider)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = (ViewConfiguration.getTapTimeout() shr 16) + 5
            val second = View.MeasureSpec.getMode(0) + 194
            val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
            val length = 8 - (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1)
            val values = arrayOfNulls<Any>(1)
            // startDex is false here, so this string is rotated but not reversed.
            decode(false, first, second, "", length, values)
            val value = values[0] as String
            try {
                // onBind is looked up on DecodedValueReceiver but invoked on target, so target
                // must be an instance of that class or invoke throws.
                val method = DecodedValueReceiver::class.java.getMethod("onBind", String::class.java)
                method.isAccessible = true
                method.invoke(target, value)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a member name from nameTable, starting at a seed derived from the arguments.
        private fun decodeName(first: Short, second: Short, third: Short): String {
            val table = nameTable
            // last is the final index, so the result has first * 3 + 1 chars, and first 0 gives a
            // single char.
            val last = first * 3
            var value = 115 - second * 2
            var position = third * 4 + 4
            val bytes = ByteArray(last + 1)
            var index: Int
            // A null table switches to a different start value and position.
            if (table == null) {
                value = last + position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                // The check runs after the store, so index last is written before returning.
                if (index == last) {
                    // Masking with 0xff maps negative bytes to chars 128 to 255 instead of
                    // sign-extending them.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each later char is a running sum of the previous value and the next table byte,
                // and toByte keeps only the low eight bits of the Int.
                value += table!![position]
                position++
                index = next
            }
        }
    }

}
