/*
 * Forwards an error event to the activity when invoked, and in its companion runs a sequence of
 * reflective device checks, each ending by returning a four-slot array: slot 0 an IntArray holding
 * a hash, slot 1 null, slot 2 the token, slot 3 the token or a variant of it. onAuthenticate
 * returns early for a null context, then tests an int field of an object obtained from the
 * context, then a feature set against two static fields together with the API level, then one or
 * two property readings unless bit 0x20 of flags is set, falling back to a default array when none
 * of these returns. Class, method and field names are rebuilt at run time by decodeString,
 * decodeHandlerName and decodeMemberName from the shared tables, and methods and fields come from
 * processKeyExchange2Response.onBind. checkCounter and checkToggle, kept modulo 128, are stepped
 * along each path, and the parity of their sums picks several branches.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment
import com.lannono.sdk.common.domain.bus.ErrorEvent

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

class ReflectiveSecurityCheck internal constructor(
    private val activity: AuthenticationActivity,
    private val event: ErrorEvent
) : () -> Unit {

    /**
     * checkToggle is set from checkCounter both before and after the forward, and onError itself
     * updates checkToggle and then checkCounter, so both counters change on every invoke.
     */
    override fun invoke() {
        checkToggle = (checkCounter + 25) % 128
        this.onError()
        checkToggle = (checkCounter + 27) % 128
    }

    fun onError() {
        checkToggle = (checkCounter + 47) % 128
        // The fragment from AuthenticationActivity.onCancel must be an AuthenticatorFragment;
        // otherwise the cast throws before onError is reached, and checkCounter on the next line
        // is left unchanged.
        AuthenticationActivity.onError(activity, event, AuthenticationActivity.onCancel(activity) as AuthenticatorFragment)
        checkCounter = (checkToggle + 99) % 128
    }

    companion object {
        /**
         * Byte table read by decodeMemberName, with entries taken through !! from several lookups
         * in onAuthenticate, so initNames must set it before any of those lookups runs.
         */
        private var nameBytes: ByteArray? = null
        private var nameKey: Int = 0
        /**
         * Byte table read by decodeHandlerName whenever a rebuilt name is longer than one byte.
         */
        private var handlerNameBytes: ByteArray? = null
        private var handlerNameKey: Int = 0
        /**
         * decodeCounter and decodeToggle are round counters in 0..127 that decodeString steps as
         * it works; the parity of decodeToggle + 123 chooses the path inside the shift loop.
         */
        private var decodeCounter: Int = 0
        private var decodeToggle: Int = 0
        /**
         * checkCounter and checkToggle are round counters in 0..127; their sums with fixed
         * constants decide the flagged branch, the outcome of the token comparison and which
         * property reading is used.
         */
        private var checkCounter: Int = 0
        private var checkToggle: Int = 0
        /**
         * Shared character table that decodeString maps char by char and then slices with
         * params[0] and params[1]; init sets it to an empty array.
         */
        private var encodedChars: CharArray? = null

        /**
         * Both byte tables are set before any decodeString or name lookup can run, the decode and
         * check counters start at 0 and 1, and the character table is set last.
         */
        init {
            initHandlerNames()
            decodeCounter = 0
            decodeToggle = 1
            initNames()
            checkCounter = 0
            checkToggle = 1
            encodedChars = charArrayOf()
        }

        // Decodes a string from the shared character table; the result is written to out[0].
        private fun decodeString(params: IntArray, mask: String?, reverse: Boolean, out: Array<Any?>) {
            var maskSource: Any? = mask
            if (mask != null) {
                maskSource = (mask as java.lang.String).getBytes("")
                decodeCounter = (decodeToggle + 35) % 128
            }
            // A null mask leaves maskBytes null, and that skips the whole combining loop below.
            val maskBytes = maskSource as ByteArray?
            val cursor = getImage()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = encodedChars
            if (table != null) {
                val decoded = CharArray(table.size)
                // Each table char is replaced by the Char a static reflective method taking one
                // Int returns for its code; the mapped copy is used only for this call, and
                // encodedChars itself keeps its old contents.
                for (index in table.indices) {
                    decodeToggle = (decodeCounter + 1) % 128
                    val encoded = table[index]
                    val value: Char = try {
                        val args = arrayOf<Any?>(encoded.code)
                        // processKeyExchange2Response.onBind is first asked for the method by one
                        // number; only when that returns null is it asked again with a name
                        // length, key char, position, second number, flag, a name from
                        // decodeHandlerName and the parameter types, where the first three come
                        // from platform calls on fixed arguments.
                        var method: Any? = processKeyExchange2Response.onBind(912053600)
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val nameLength = 43 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val keyChar = (39436 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                            val position = View.resolveSize(0, 0) + 2255
                            val seed: Byte = -1
                            method = processKeyExchange2Response.onBind(nameLength, keyChar, position, -1064120690, false,
                                decodeHandlerName(seed.toShort(), (seed.toInt() and 0x38).toByte().toShort(), 0),
                                arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective invoke wraps the callee's exception in
                        // InvocationTargetException; rethrowing its cause lets the original
                        // exception reach the caller, and the caught exception itself is thrown
                        // when there is no cause.
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                }
                table = decoded
            }
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (maskBytes != null) {
                val masked = CharArray(length)
                // cursor.onCancel is the loop index, and nothing in this loop increments it
                // directly, so the reflective call given cursor at the end of each pass must move
                // it forward, or the loop never reaches length.
                cursor.onCancel = 0
                var previous = '\u0000'
                while (true) {
                    val index = cursor.onCancel
                    if (index >= length) {
                        chars = masked
                        break
                    }
                    // A mask byte of 1 selects one two-argument method and any other byte selects
                    // a second one; both receive the current char and the previous output char, so
                    // each output depends on the one before it, starting from the zero char.
                    if (maskBytes[index].toInt() == 1) {
                        decodeCounter = (decodeToggle + 41) % 128
                        val current = chars[index]
                        val value: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = processKeyExchange2Response.onBind(29415642)
                            if (method == null) {
                                val nameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 44
                                val keyChar = TextUtils.getOffsetBefore("", 0).toChar()
                                val position = 1606 - TextUtils.indexOf("", "")
                                val seed: Byte = -1
                                val step = (-seed).toByte()
                                val name = decodeHandlerName(seed.toShort(), step.toShort(), (step - 1).toByte().toInt())
                                val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                method = processKeyExchange2Response.onBind(nameLength, keyChar, position, -150027468, false, name, types)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        masked[index] = value
                    } else {
                        val current = chars[index]
                        val value: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = processKeyExchange2Response.onBind(-1839848240)
                            if (method == null) {
                                val nameLength = KeyEvent.normalizeMetaState(0) + 60
                                val keyChar = (60836 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
                                val position = TextUtils.indexOf("", '0', 0) + 1470
                                val seed: Byte = -1
                                val step = (seed + 1).toByte()
                                val name = decodeHandlerName(seed.toShort(), step.toShort(), step.toInt())
                                val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                method = processKeyExchange2Response.onBind(nameLength, keyChar, position, 1687699262, false, name, types)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        masked[index] = value
                    }
                    // previous is read before the cursor moves, so it holds the char just written
                    // at this index and feeds the next position.
                    previous = masked[cursor.onCancel]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = processKeyExchange2Response.onBind(1178410450)
                        if (method == null) {
                            val nameLength = Color.alpha(0) + 60
                            val keyChar = (60836 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                            val position = (ViewConfiguration.getLongPressTimeout() shr 16) + 1469
                            val seed: Byte = -1
                            val step = (seed + 3).toByte()
                            method = processKeyExchange2Response.onBind(nameLength, keyChar, position, -1326250436, false,
                                decodeHandlerName(seed.toShort(), step.toShort(), (step - 2).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by rotation places: the first rotation chars move to the end. Example:
            // "abcde" with rotation 2 gives split 3 and "cdeab"; a rotation larger than length
            // makes split negative and arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Writes the chars back to front into a new array, using cursor.onCancel as the index;
            // for example "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.onCancel = 0
                while (true) {
                    val index = cursor.onCancel
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    cursor.onCancel = index + 1
                }
                decodeToggle = (decodeCounter + 67) % 128
                chars = reversed
            }
            // On the even-parity path each char has params[2] subtracted, so 'd' with shift 3
            // becomes 'a'. Parity comes from decodeToggle + 123, and decodeToggle is not changed
            // inside the loop, so the same path holds for the whole string.
            if (shift > 0) {
                val round = decodeCounter + 121
                decodeToggle = round % 128
                val toggle = decodeToggle
                val parity = round % 2
                cursor.onCancel = 0
                decodeCounter = (toggle + 91) % 128
                while (true) {
                    val index = cursor.onCancel
                    if (index >= length) {
                        break
                    }
                    val step = decodeToggle + 123
                    decodeCounter = step % 128
                    val next: Int
                    if (step % 2 != 0) {
                        chars[index] = chars[index] - params[5]
                        next = index % 0
                    } else {
                        chars[index] = chars[index] - params[2]
                        next = index + 1
                    }
                    cursor.onCancel = next
                }
            }
            // The built string goes back through out[0], so callers pass a one-slot array and read
            // it afterwards.
            out[0] = String(chars)
        }

        /**
         * Runs a set of device checks and returns four slots: a hash of the outcome,
         * an empty slot, the token and the token as adjusted by the check that fired.
         */
        @JvmStatic
        fun onAuthenticate(context: Context?, token: Int, flags: Int, key: Int): Array<Any?> {
            // A null context skips every check: slots 2 and 3 both hold token unchanged, and slot
            // 0 holds a hash of the current thread id, key and the value from
            // setPushNotificationToken$onError.onConfirm.
            if (context == null) {
                val m3 = checkCounter
                // (m or 0x51) shl 1 minus (m xor 0x51) equals m + 81, so this is (checkCounter +
                // 81) % 128; with checkCounter 3 it gives 83 * 2 - 82 = 84. The same
                // sum-through-bit-operations form appears throughout.
                checkToggle = (((m3 or 0x51) shl 1) - (m3 xor 0x51)) % 128
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                val tokenCopy = IntArray(1).also { result[2] = it }
                val tokenEcho = IntArray(1).also { result[3] = it }
                tokenCopy[0] = token
                tokenEcho[0] = token
                result[1] = null
                val threadId = Thread.currentThread().id.toInt()
                val m5 = (0xfc84ab8 or threadId).inv()
                val m6 = 1682141782 + ((threadId.inv() or 0xfc84ab8).inv() or 0xd0173102.toInt()) * -245 + m5 * -245 +
                        (m5 or 0x2ea0ce6d) * 245
                val m7 = -(-(m6 * -885))
                val m8 = m6.inv()
                // m8 or its complement is all ones, so m9 is always 0, and m12 therefore equals
                // m11.
                val m9 = (m8 or (-1 xor m8)).inv()
                val m10 = m6.inv()
                val m11 = ((m10 and token) or (m10 xor token)).inv()
                // (a and b) or (a xor b) equals a or b. Here m11 is m6 and not token, and m14 is
                // token and not m6, and working through m15 + m16 reduces m17 to m6, so this hash
                // does not depend on token.
                val m12 = (m9 and m11) or (m9 xor m11)
                val m13 = token.inv()
                val m14 = ((m13 xor m6) or (m13 and m6)).inv()
                val m15 = (m7 shl 1) - m7 + ((m12 and m14) or (m12 xor m14)) * 886 -
                        (-(-(((m13 xor m6) or (m13 and m6)).inv() * -1772))).inv() - 1
                val m16 = -(-(token.inv().inv() * 886))
                val m17 = ((m15 or m16) shl 1) - (m16 xor m15)
                val seed = `setPushNotificationToken$onError`.onConfirm()
                val m18 = key.inv()
                val m19 = seed.inv()
                val m20 = (m18 and m19) or (m18 xor m19)
                val m21 = ((m20 and m17) or (m20 xor m17)).inv()
                val m22 = (m17 xor key) or (m17 and key)
                val m23 = ((m22 and seed) or (m22 xor seed)).inv()
                val m24 = m17 * 989 - (-(-(key * -987))).inv() - 1 + ((m21 and m23) or (m21 xor m23)) * 988
                val m25 = key.inv()
                val m26 = -(-(((m17 xor m25) or (m17 and m25)) * -988))
                val m27 = (m24 and m26) + (m24 or m26)
                val m28 = (m17.inv() or m25).inv()
                val m29 = ((seed and m25) or (m25 xor seed)).inv()
                val m30 = (m29 and m28) or (m28 xor m29)
                val m31 = (m17 and m19) or (m19 xor m17)
                val m32 = ((key and m31) or (m31 xor key)).inv()
                val m33 = ((m30 and m32) or (m30 xor m32)) * 988
                val m34 = ((m27 or m33) shl 1) - (m33 xor m27)
                // Every hash in this method ends with the same three steps: xor with itself
                // shifted left 13, then unsigned right 17, then left 5. The form (a or b) and (a
                // and b).inv() used here equals a xor b.
                val m35 = m34 shl 13
                val m36 = (m35 or m34) and (m34 and m35).inv()
                val m37 = m36 ushr 17
                val m38 = (m36 or m37) and (m36 and m37).inv()
                val m39 = m38 shl 5
                (result[0] as IntArray)[0] = (m38.inv() and m39) or (m39.inv() and m38)
                return result
            }
            // Loads a class by a name from decodeString and calls its public no-argument method on
            // context; the result is the object whose int field is tested next.
            val info: Any? = try {
                val classParams = intArrayOf()
                val classOut = arrayOfNulls<Any>(1)
                decodeString(classParams, "", true, classOut)
                val contextClass = Class.forName(classOut[0] as String)
                val methodParams = intArrayOf()
                val methodOut = arrayOfNulls<Any>(1)
                decodeString(methodParams, "", false, methodOut)
                contextClass.getMethod(methodOut[0] as String).invoke(context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val infoParams = intArrayOf()
            val infoOut = arrayOfNulls<Any>(1)
            decodeString(infoParams, "", true, infoOut)
            // A second class and a field name are rebuilt the same way; getField finds only public
            // fields, and getInt(info) needs info to be an instance of that class.
            val infoClass = Class.forName(infoOut[0] as String)
            val fieldParams = intArrayOf()
            val fieldOut = arrayOfNulls<Any>(1)
            decodeString(fieldParams, "", true, fieldOut)
            val state: Array<Any?> = run flagged@{
                // Bit value 2 of that field selects the flagged branch, but only when checkToggle
                // + 31 is even; otherwise control falls through to the default array. The flagged
                // array sets slot 3 to token with bit 0 flipped, so 6 becomes 7, and its hash is
                // computed from token and key alone.
                if ((infoClass.getField(fieldOut[0] as String).getInt(info) and 2) != 0) {
                    val m3 = checkToggle + 31
                    checkCounter = m3 % 128
                    if (m3 % 2 == 0) {
                        val m4 = token.inv()
                        val flaggedResult = arrayOfNulls<Any>(4)
                        val hash = IntArray(1).also { flaggedResult[0] = it }
                        val tokenCopy = IntArray(1).also { flaggedResult[2] = it }
                        val tokenEcho = IntArray(1).also { flaggedResult[3] = it }
                        tokenCopy[0] = token
                        tokenEcho[0] = (token and 1.inv()) or (m4 and 1)
                        flaggedResult[1] = null
                        val m5 = -908016032 + ((0x1a4c2a84 or token).inv() or (0xfdb7ff7b.toInt() or m4).inv()) * -406 +
                                (0x3b6caebd or m4).inv() * -406 +
                                ((0xc6db51c6.toInt() or token).inv() or (m4 or 0xe5b3d57b.toInt()).inv()) * 406
                        val m6 = -(-(((m5 or 0x10) shl 1) - (m5 xor 0x10)))
                        val m7 = (key and m6) + (m6 or key)
                        val m8 = (m7 shl 13) xor m7
                        val m9 = m8 ushr 17
                        val m10 = (m8 or m9) and (m8 and m9).inv()
                        val m11 = m10 shl 5
                        hash[0] = (m10.inv() and m11) or (m11.inv() and m10)
                        return@flagged flaggedResult
                    }
                }
                // Default array: slots 2 and 3 hold token unchanged, and slot 0 hashes the active
                // thread count, the value from processKex1Response$onBind.onConfirm and key. m5
                // reduces to 0. Afterwards checkToggle becomes (checkCounter + 21) % 128.
                val defaultResult = arrayOfNulls<Any>(4)
                defaultResult[0] = IntArray(1)
                val tokenCopy = IntArray(1).also { defaultResult[2] = it }
                val tokenEcho = IntArray(1).also { defaultResult[3] = it }
                tokenCopy[0] = token
                tokenEcho[0] = token
                defaultResult[1] = null
                val activeCount = Thread.activeCount()
                val m3 = (0xcd66024b.toInt() or activeCount).inv() or 0x20188400
                val m4 = 1532581620 + m3 * 992 + (m3 or (activeCount.inv() or 0xfebfffb4.toInt()).inv()) * -496 +
                        (activeCount or 0xec3e8600.toInt()) * 496
                val seed = `processKex1Response$onBind`.onConfirm()
                val m5 = ((-1 xor m4) or m4).inv()
                val m6 = m4.inv()
                val m7 = m6.inv()
                val m8 = (m5 xor m7) or (m7 and m5)
                val m9 = seed.inv()
                val m10 = m6.inv()
                val m11 = seed.inv()
                val m12 = key - (-(-(m4 * -657 + ((m8 xor m9) or (m8 and m9)) * -658 - (m4.inv().inv() * 658).inv() - 1 -
                        (-(-(((m11 and m10) or (m10 xor m11)) * 658))).inv() - 1))).inv() - 1
                val m13 = m12 shl 13
                val m14 = (m12.inv() and m13) or (m13.inv() and m12)
                val m15 = m14 ushr 17
                val m16 = (m14.inv() and m15) or (m15.inv() and m14)
                (defaultResult[0] as IntArray)[0] = m16 xor (m16 shl 5)
                val m17 = checkCounter
                checkToggle = ((m17 and 0x15) + (m17 or 0x15)) % 128
                defaultResult
            }
            // Slot 3 differs from token only for the flagged array. Then checkToggle + 121,
            // written in bit form, decides: an odd sum throws NullPointerException and an even sum
            // returns the flagged array. For example, checkToggle 4 gives 125 and throws. An
            // unchanged slot 3 moves on to the feature checks.
            if ((state[3] as IntArray)[0] != token) {
                val m3 = checkToggle
                val m4 = (m3 xor 0x79) + ((m3 and 0x79) shl 1)
                checkCounter = m4 % 128
                if (m4 % 2 != 0) {
                    throw NullPointerException()
                }
                return state
            }
            @Suppress("UNCHECKED_CAST")
            val features: Set<Any?> = try {
                // A static no-argument method from processKeyExchange2Response returns a Set; when
                // a second lookup is needed, its name comes from decodeMemberName with start, size
                // and base derived from nameBytes entries 13, 12 and 14.
                var method: Any? = processKeyExchange2Response.onBind(-1881313770)
                if (method == null) {
                    val nameLength = TextUtils.lastIndexOf("", '0', 0) + 56
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val keyChar = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1).toChar()
                    val position = 2419 - TextUtils.lastIndexOf("", '0')
                    val bytes = nameBytes!!
                    val start = (bytes[13] - 1).toByte()
                    val size = (-bytes[12]).toByte()
                    val base = (-bytes[14]).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeMemberName(start.toInt(), size.toShort(), base, nameOut)
                    method = processKeyExchange2Response.onBind(nameLength, keyChar, position, 2031318520, false, nameOut[0] as String,
                        arrayOf<Class<*>>())
                }
                (method as Method).invoke(null) as Set<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // First static field, found the same way with no parameter types; its value, read with
            // a null receiver, is looked up in the set.
            var firstField: Any? = processKeyExchange2Response.onBind(74549880)
            if (firstField == null) {
                val nameLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 55
                val keyChar = KeyEvent.keyCodeFromString("").toChar()
                val position = 2420 - View.getDefaultSize(0, 0)
                val bytes = nameBytes!!
                val start = (-bytes[24]).toByte()
                val size = bytes[22]
                val base = (-bytes[14]).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeMemberName(start.toInt(), size.toShort(), base, nameOut)
                firstField = processKeyExchange2Response.onBind(nameLength, keyChar, position, -222326378, false, nameOut[0] as String, null)
            }
            run featureCheck@{
                // When the set holds the first field's value, the second field is never consulted;
                // when it holds neither, the block ends without the API test. Either match leads
                // to the API-level test, which returns at once only on API 30.
                if (!features.contains((firstField as Field).get(null))) {
                    var secondField: Any? = processKeyExchange2Response.onBind(-639472400)
                    if (secondField == null) {
                        val nameLength = TextUtils.indexOf("", '0') + 56
                        val keyChar = (-1 - android.os.Process.getGidForName("")).toChar()
                        val position = Color.green(0) + 2420
                        val bytes = nameBytes!!
                        val size = bytes[13]
                        val base = (-bytes[14]).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMemberName(10, size.toShort(), base, nameOut)
                        secondField = processKeyExchange2Response.onBind(nameLength, keyChar, position, 791443230, false, nameOut[0] as String, null)
                    }
                    if (!features.contains((secondField as Field).get(null))) {
                        return@featureCheck
                    }
                }
                if (Build.VERSION.SDK_INT == 30) {
                    checkToggle = (checkCounter + 115) % 128
                    val apiResult = arrayOfNulls<Any>(4)
                    apiResult[0] = IntArray(1)
                    val tokenCopy = IntArray(1).also { apiResult[2] = it }
                    val tokenEcho = IntArray(1).also { apiResult[3] = it }
                    tokenCopy[0] = token
                    tokenEcho[0] = token
                    apiResult[1] = null
                    // Slots 2 and 3 keep token; slot 0 hashes a fresh Random int, the values from
                    // component2$5.onAuthenticate and
                    // setPushNotificationToken$MechanismMode.onError, and key. m6 and m8 both
                    // reduce to 0.
                    val nextInt = Random().nextInt()
                    val m3 = -1213190476 + ((0xe155038 or nextInt).inv() or 0x20e883c5) * 576 +
                            ((nextInt.inv() or 0x2efdd3fd).inv() or 0xc055028) * 576 + 187202368
                    val extraSeed = `component2$5`.onAuthenticate()
                    val m4 = m3.inv()
                    val m5 = m4.inv()
                    val m6 = (extraSeed or ((-1 xor m3) or m3)).inv()
                    val m7 = -(-(m3 * -500)) - (-(-(((m6 and m5) or (m5 xor m6)) * 501))).inv() - 1
                    val m8 = -(-((m4 or (-1 xor m4)).inv() * 1002))
                    val m9 = (m7 xor m8) + ((m7 and m8) shl 1) - (-(-(((-1 xor m3) or m3).inv() * 501))).inv() - 1
                    val modeSeed = `setPushNotificationToken$MechanismMode`.onError()
                    val m10 = m9 * 471
                    val m11 = key * 471
                    val m12 = (m10 and m11) + (m10 or m11)
                    val m13 = -(-(((m9 xor key) or (m9 and key)) * -470))
                    val m14 = m9.inv()
                    val m15 = key.inv()
                    val m16 = ((m14 and m15) or (m14 xor m15)).inv()
                    val m17 = ((m15 and modeSeed) or (m15 xor modeSeed)).inv()
                    val m18 = (m16 and m17) or (m16 xor m17)
                    val m19 = modeSeed.inv()
                    val m20 = (m19 and m9) or (m19 xor m9)
                    val m21 = ((m20 xor key) or (m20 and key)).inv()
                    val m22 = (m12 and m13) + (m13 or m12) - (-(-(((m18 and m21) or (m18 xor m21)) * -470))).inv() - 1
                    val m23 = key.inv()
                    val m24 = (modeSeed or ((m23 and m9) or (m23 xor m9))).inv()
                    val m25 = (key or m20).inv()
                    val m26 = -(-(((m24 and m25) or (m24 xor m25)) * 470))
                    val m27 = ((m22 or m26) shl 1) - (m26 xor m22)
                    val m28 = m27 shl 13
                    val m29 = (m28 and m27.inv()) or (m28.inv() and m27)
                    val m30 = m29 ushr 17
                    val m31 = (m29.inv() and m30) or (m30.inv() and m29)
                    val m32 = m31 shl 5
                    (apiResult[0] as IntArray)[0] = (m31 or m32) and (m31 and m32).inv()
                    return apiResult
                }
            }
            // When bit 0x20 of flags is set, the whole property check is skipped and the fallback
            // array is returned.
            if ((flags and 0x20) == 0) {
                val matched = run check@{
                    try {
                        // Up to API 33, a static method taking a String is called with a rebuilt
                        // property name, and the check matches when its result equals a second
                        // rebuilt string; any Exception thrown here counts as no match.
                        if (Build.VERSION.SDK_INT <= 33) {
                            val nameParams = intArrayOf()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeString(nameParams, "", true, nameOut)
                            val propertyName = nameOut[0] as String
                            val property: Any? = try {
                                val args = arrayOf<Any?>(propertyName)
                                var method: Any? = processKeyExchange2Response.onBind(-896123719)
                                if (method == null) {
                                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val nameLength = (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 39
                                    val keyChar = (-1 - MotionEvent.axisFromString("")).toChar()
                                    val position = TextUtils.lastIndexOf("", '0', 0, 0) + 1050
                                    val size = nameBytes!![8]
                                    val methodOut = arrayOfNulls<Any>(1)
                                    decodeMemberName(21, size.toShort(), (size.toInt() ushr 2).toByte(), methodOut)
                                    method = processKeyExchange2Response.onBind(nameLength, keyChar, position, 1012410199, false,
                                        methodOut[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val expectedParams = intArrayOf()
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeString(expectedParams, "", true, expectedOut)
                            return@check property == (expectedOut[0] as String)
                        }
                    } catch (e: Exception) {
                        return@check false
                    }
                    // Above API 33 the sum checkToggle + 119 picks one of two readings of a Long
                    // from a static method taking a String. An odd sum uses one rebuilt name and
                    // the == 0 test, and an even sum uses another name and the == 1 test. Either
                    // way the sum % 128 is stored in checkCounter first.
                    val m3 = checkToggle
                    val m4 = (m3 xor 0x77) + ((m3 and 0x77) shl 1)
                    checkCounter = m4 % 128
                    val passed = try {
                        if (m4 % 2 != 0) {
                            val nameParams = intArrayOf()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeString(nameParams, "", false, nameOut)
                            val propertyName = nameOut[0] as String
                            val propertyValue: Long = try {
                                val args = arrayOf<Any?>(propertyName)
                                var method: Any? = processKeyExchange2Response.onBind(-1803138432)
                                if (method == null) {
                                    val nameLength = 41 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                    val keyChar = KeyEvent.getDeadChar(0, 0).toChar()
                                    val position = ImageFormat.getBitsPerPixel(0) + 2646
                                    val bytes = nameBytes!!
                                    val size = bytes[19]
                                    val base = bytes[13]
                                    val methodOut = arrayOfNulls<Any>(1)
                                    decodeMemberName(18, size.toShort(), base, methodOut)
                                    method = processKeyExchange2Response.onBind(nameLength, keyChar, position, 1648906606, false,
                                        methodOut[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                (method as Method).invoke(null, *args) as Long
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The Long is folded with uptime through fixed coefficients. Its upper
                            // part (ushr 71 on a Long shifts by 71 and 63, which is 7) and its low
                            // 32 bits are each masked by values built from token and CPU time, and
                            // the check passes only when the or of both is 0.
                            val mask: Long = -202705023
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val allBits: Long = -1
                            val inverted = propertyValue xor allBits
                            val uptime: Long = uptimeMillis.toInt().toLong()
                            val merged = (inverted or mask or uptime) xor allBits
                            val mixed = 477 * mask + -475 * propertyValue +
                                    -476 * ((((mask xor allBits) or propertyValue) xor allBits) or merged) + 952 * merged +
                                    476 * ((inverted or (uptime xor allBits) or mask) xor allBits) + 1914560942
                            val inverseToken = token.inv()
                            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                            (((mixed ushr 71).toInt() and (1871737038 +
                                    ((0xdb5baf5 or inverseToken).inv() or (0x9c9fef5f.toInt() or token).inv()) * 1900 +
                                    ((inverseToken or 0x636010a0).inv() or (0xf24a450a.toInt() or token).inv()) * -950 +
                                    ((inverseToken or 0xf24a450a.toInt()).inv() or (0x636010a0 or token).inv()) * 950)) or
                                    (mixed.toInt() and (-774533563 +
                                            ((0x752b4676 or cpuTime).inv() or 0xe07f0f33.toInt()) * -964 +
                                            ((0x752b4676 or cpuTime.inv()).inv() or 0x80540901.toInt()) * -964))) == 0
                        } else {
                            val nameParams = intArrayOf()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeString(nameParams, "", true, nameOut)
                            val propertyName = nameOut[0] as String
                            val propertyValue: Long = try {
                                val args = arrayOf<Any?>(propertyName)
                                var method: Any? = processKeyExchange2Response.onBind(-1803138432)
                                if (method == null) {
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val nameLength = 41 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                                    val keyChar = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                    val position = View.resolveSize(0, 0) + 2645
                                    val bytes = nameBytes!!
                                    val size = bytes[19]
                                    val base = bytes[13]
                                    val methodOut = arrayOfNulls<Any>(1)
                                    decodeMemberName(18, size.toShort(), base, methodOut)
                                    method = processKeyExchange2Response.onBind(nameLength, keyChar, position, 1648906606, false,
                                        methodOut[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                (method as Method).invoke(null, *args) as Long
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Here the Long is mixed with token; its high 32 bits are masked by an
                            // elapsed-realtime term and its low 32 bits by a token term. (high and
                            // low) or (high xor low) equals high or low, and the check passes only
                            // when that is exactly 1.
                            val base: Long = 1654322330
                            val allBits: Long = -1
                            val inverted = propertyValue xor allBits
                            val factor: Long = 494
                            val invertedBase = base xor allBits
                            val invertedToken = token.toLong() xor allBits
                            val mixed = 495 * base + -493 * propertyValue + -988 * (base or inverted) +
                                    (propertyValue or invertedBase or invertedToken) * factor +
                                    factor * (((propertyValue or base) xor allBits) or
                                            (((invertedBase or inverted) xor allBits) or ((invertedToken or propertyValue) xor allBits))) +
                                    57533589
                            val elapsed = SystemClock.elapsedRealtime().toInt()
                            val inverseElapsed = elapsed.inv()
                            val high = (mixed shr 32).toInt() and (-577286487 +
                                    ((0x90f373e7.toInt() or inverseElapsed).inv() or (0xe69dc992.toInt() or elapsed).inv()) * 333 +
                                    ((elapsed or 0x90f373e7.toInt()).inv() or (inverseElapsed or 0xe69dc992.toInt()).inv()) * 333)
                            val inverseToken = token.inv()
                            val low = mixed.toInt() and (1647594700 + (0xd11ab4fb.toInt() or inverseToken).inv() * 979 +
                                    (0x7b705f51 or token) * -979 +
                                    ((inverseToken or 0x7b705f51).inv() or (0xd11ab4fb.toInt() or token).inv()) * 979)
                            ((high and low) or (high xor low)) == 1
                        }
                    } catch (e: Exception) {
                        return@check false
                    }
                    // A pass sets checkToggle to (checkCounter + 27) % 128, using 0x1b in bit
                    // form; a failure adds 21 instead.
                    if (passed) {
                        val m5 = checkCounter
                        checkToggle = ((m5 xor 0x1b) + ((m5 and 0x1b) shl 1)) % 128
                        return@check true
                    }
                    checkToggle = (checkCounter + 21) % 128
                    false
                }
                // A match returns at once with slot 3 set to token xor 0xa, so 3 becomes 9, and
                // slot 0 hashed from token and key; this path does not compare slot 3 with token
                // afterwards.
                if (matched) {
                    val m3 = checkCounter
                    checkToggle = ((m3 xor 0x39) + ((m3 and 0x39) shl 1)) % 128
                    val matchResult = arrayOfNulls<Any>(4)
                    val hash = IntArray(1).also { matchResult[0] = it }
                    val tokenCopy = IntArray(1).also { matchResult[2] = it }
                    val tokenEcho = IntArray(1).also { matchResult[3] = it }
                    tokenCopy[0] = token
                    tokenEcho[0] = (token and 0xa).inv() and (0xa or token)
                    matchResult[1] = null
                    val m4 = token.inv()
                    val m5 = (0x42c6272 or m4).inv()
                    val m6 = -983832460 + ((0xfbd39d8d.toInt() or token).inv() or (0x1aac2142 or m4).inv() or m5) * -516 +
                            ((0xffd3dfbd.toInt() or token).inv() or (0xe57ffeff.toInt() or m4).inv()) * 516 +
                            (0x1a800100 or m5) * 516
                    val m7 = (m6 and 0x10) + (m6 or 0x10)
                    val m8 = ((key or m7) shl 1) - (m7 xor key)
                    val m9 = m8 shl 13
                    val m10 = (m9 or m8) and (m8 and m9).inv()
                    val m11 = m10 xor (m10 ushr 17)
                    hash[0] = m11 xor (m11 shl 5)
                    return matchResult
                }
            }
            // Reached when bit 0x20 is set or the property check does not match: slots 2 and 3
            // keep token, and slot 0 hashes the elapsed CPU time and key.
            val fallbackResult = arrayOfNulls<Any>(4)
            fallbackResult[0] = IntArray(1)
            val tokenCopy = IntArray(1).also { fallbackResult[2] = it }
            val tokenEcho = IntArray(1).also { fallbackResult[3] = it }
            tokenCopy[0] = token
            tokenEcho[0] = token
            fallbackResult[1] = null
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val m4 = cpuTime.inv()
            val m5 = 1075116284 + ((0x13d8b66f or cpuTime).inv() or (0xfeb77bb4.toInt() or m4).inv()) * -406 +
                    (0x33f9be6f or m4).inv() * -406 +
                    ((cpuTime or 0xcd4ec5db.toInt()).inv() or (0xec274990.toInt() or m4).inv()) * 406
            val m6 = m5 * 434
            // ((-1 xor m5) or m5).inv() is 0, so m7 is 0; m11 is always 433 and m12 always 0.
            // Working through m14 gives key + 434 * m5 + 433 + 433 * (-m5 - 1), which is key + m5,
            // so token does not affect this hash.
            val m7 = -(-(((-1 xor m5) or m5).inv() * 433))
            val m8 = (m6 xor m7) + ((m6 and m7) shl 1)
            val m9 = m5.inv()
            val m10 = ((m9 and token) or (m9 xor token)).inv()
            val m11 = -(-((m10 or (-1 xor m10)) * -433))
            val m12 = ((-1 xor token) or token).inv()
            val m13 = m5.inv()
            val m14 = key + (((m8 or m11) shl 1) - (m11 xor m8) + ((m12 and m13) or (m12 xor m13)) * 433)
            val m15 = m14 xor (m14 shl 13)
            val m16 = m15 xor (m15 ushr 17)
            (fallbackResult[0] as IntArray)[0] = m16 xor (m16 shl 5)
            return fallbackResult
        }

        /**
         * Builds a name one byte at a time: the first byte is base + 66, and each next byte
         * subtracts the next handlerNameBytes entry, starting at index start + 5. The length is 1
         * - 3 * size, so size must be 0 or negative. Size 0 gives one byte and never touches the
         * table; size -1 gives four bytes and reads three entries.
         */
        private fun decodeHandlerName(start: Short, base: Short, size: Int): String {
            var value = base + 66
            val source = handlerNameBytes
            var index = start + 4
            val count = size * 3
            val bytes = ByteArray(1 - count)
            val last = 0 - count
            var position: Int
            if (source == null) {
                position = 0
                value = index + -last
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes the character with the same low eight bits.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -source!![index]
            }
        }

        /**
         * Same scheme for member names: the first byte is base * 2 + 99, and each next byte
         * subtracts the next nameBytes entry and 3, starting at index start + 5. The length is 9 -
         * size, so size must be at most 8, and size 8 yields a single byte without reading the
         * table.
         */
        private fun decodeMemberName(start: Int, size: Short, base: Byte, out: Array<Any?>) {
            var value = base * 2 + 99
            val source = nameBytes
            var index = start + 4
            val bytes = ByteArray(9 - size)
            val last = 8 - size
            var position: Int
            if (source == null) {
                value = last + -value - 3
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + -source!![index] - 3
            }
        }

        /**
         * Resets nameBytes, the table decodeMemberName reads; init calls this after the handler
         * table and decode counters are set.
         */
        @JvmStatic
        internal fun initNames() {
            nameBytes = byteArrayOf()
            nameKey = 116
        }

        /**
         * Resets handlerNameBytes, the table decodeHandlerName reads; init calls this before
         * anything else.
         */
        @JvmStatic
        internal fun initHandlerNames() {
            handlerNameBytes = byteArrayOf()
            handlerNameKey = 222
        }
    }
}
