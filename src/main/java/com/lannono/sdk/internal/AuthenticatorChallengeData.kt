/*
 * Runs a reflective lookup on an Android context and checks whether any entry it yields matches
 * either of two expected values, then packs the outcome into a four-slot array; the class itself
 * is a coroutine continuation that forwards each resume to createKex1Request.onAuthenticate. The
 * names of the classes, methods and fields used by the check are built at run time by
 * decryptString and decodeChars. Both walk a character buffer and call reflectively resolved
 * helpers for each character and for advancing their loop index. decodeName turns the nameBytes
 * table, which initTables fills when the companion loads, into the names those helpers are looked
 * up with. Counters in the companion are stepped modulo 128 on each call, and their parity chooses
 * between branches that make the same calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Each instance keeps the request it was created for, and every resume goes through invokeSuspend.
 * The check in the companion does not depend on any instance, and all instances share its state.
 */
class `createKex1Request$AuthenticatorChallengeData` internal constructor(
    private val request: createKex1Request,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    /**
     * The companion's fields are shared by every caller and instance. Any call that reads a
     * counter also writes the other counter of its pair.
     */
    companion object {
        /**
         * Byte table read by decodeName, starting at index 2 * i + 4. It is null until initTables
         * runs, and decodeName shifts its starting value and index when it finds null.
         */
        private var nameBytes: ByteArray? = null
        private var nameBase = 0

        /**
         * Runs once, when the companion is first initialized, so nameBytes is already set before
         * any method here can call decodeName.
         */
        init {
            initTables()
        }

        // Counters stepped on every pass to drive the opaque branch checks.
        private var predicateLow = 0
        private var predicateHigh = 1
        /**
         * A second counter pair, separate from the one above. In the code shown only invokeSuspend
         * reads sendResult and writes logSendResult.
         */
        private var logSendResult = 0
        private var sendResult = 1
        /**
         * Key for decryptString. It is XORed with a fixed constant before rearrange is called, and
         * it is passed unchanged as the third argument of each per-character call.
         */
        private var stringKey = 3663175257313843486L
        /**
         * Character table that decodeChars reads at offset + position. A call therefore needs
         * offset + length to be no greater than the table's size.
         */
        private var setAuthenticatorCallback = charArrayOf()
        /**
         * Passed as the third argument of the second per-character transform in decodeChars. It is
         * the same for every position and every call.
         */
        private var AuthenticatorChallengeData = 3404751275934317340L

        // Decodes an obfuscated string through reflectively resolved helpers; the result is written to out[0].
        private fun decryptString(data: String?, initialKey: Int, out: Array<Any?>) {
            val i1 = predicateHigh + 57
            // predicateLow keeps the sum reduced modulo 128, but the branch below tests the parity
            // of the unreduced sum.
            predicateLow = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
            // Null data is not rejected here. input stays null and is handed to rearrange as it
            // is.
            val input: CharArray?
            if (data != null) {
                input = data.toCharArray()
                predicateHigh = (predicateLow + 109) % 128
            } else {
                input = null
            }
            // The state object carries the loop index in confirmCount and the output position
            // (index minus 4) in bindCount, so the reflective helpers can see both.
            val state = AuthUiData()
            val chars = AuthUiData.rearrange(stringKey xor 0x82dfcf775b8da0aauL.toLong(), input, initialKey)
            // The walk starts after the four-character prefix. Because it never writes below index
            // 4, the prefix characters read through n % 4 keep their original values for the whole
            // walk.
            state.confirmCount = 4
            predicateLow = (predicateHigh + 119) % 128
            while (true) {
                val onConfirm = state.confirmCount
                // The body never increments confirmCount itself. The loop ends only because the
                // second reflective call, which gets the state object, moves the index forward.
                if (onConfirm >= chars.size) {
                    break
                }
                predicateLow = (predicateHigh + 45) % 128
                val i2 = onConfirm - 4
                state.bindCount = i2
                // Example: at index 9 the character is XORed with chars[1], and the position
                // argument l1 is 5.
                val l = (chars[onConfirm].code xor chars[onConfirm % 4].code).toLong()
                val l1 = i2.toLong()
                val key = stringKey
                val charValue = try {
                    val args = arrayOf<Any?>(l, l1, key)
                    // The helper is first asked for by a single id. Only when that returns null is
                    // the longer overload called, with derived arguments, a name from decodeName
                    // and the parameter types (long, long, long).
                    var o = processKeyExchange2Response.onBind(2047429380)
                    if (o == null) {
                        // TextUtils.indexOf finds nothing in an empty string and returns -1, so i3
                        // is 42.
                        val i3 = 41 - TextUtils.indexOf("", '0', 0)
                        val c = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val i4 = TextUtils.lastIndexOf("", '0') + 2379
                        val b: Byte = 0
                        val s1 = decodeName(b.toInt(), (b.toInt() or 7).toByte().toShort(), b)
                        val longType = Long::class.javaPrimitiveType!!
                        o = processKeyExchange2Response.onBind(i3, c, i4, -1933094678, false, s1,
                            arrayOf<Class<*>>(longType, longType, longType))
                    }
                    (o as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException. Rethrowing the cause lets the caller see the
                    // original exception.
                    throw e.cause ?: e
                }
                // Overwriting in place means the final string comes from the same buffer, with no
                // second array.
                chars[onConfirm] = charValue
                try {
                    // Both parameters receive the same state object. This call advances
                    // confirmCount and is what ends the loop.
                    val args = arrayOf<Any?>(state, state)
                    var o = processKeyExchange2Response.onBind(-1609965577)
                    if (o == null) {
                        val i3 = KeyEvent.normalizeMetaState(0) + 36
                        val c = View.MeasureSpec.getSize(0).toChar()
                        val i4 = (ViewConfiguration.getJumpTapTimeout() shr 16) + 1312
                        // With nameBytes set to an empty table by initTables, b is 0 here.
                        val b = nameBytes!!.size.toByte()
                        o = processKeyExchange2Response.onBind(i3, c, i4, 1455932441, false,
                            decodeName(0, b.toShort(), (b - 4).toByte()), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (o as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The prefix is dropped, so a buffer of 10 characters gives a string of 6. A buffer
            // shorter than 4 makes this constructor throw.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Decodes `length` characters of the key table starting at `offset`; the result is written to out[0].
        private fun decodeChars(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            // The onCancel field of this object is the loop index for both passes. Like
            // confirmCount in decryptString, it is advanced only through the reflective (type,
            // type) call.
            val type = getRequirementType()
            val ls = LongArray(length)
            // The index is reset before each pass because the same object is reused for the second
            // pass.
            type.onCancel = 0
            while (true) {
                val onCancel = type.onCancel
                if (onCancel >= length) {
                    break
                }
                val i2 = predicateLow + 91
                predicateHigh = i2 % 128
                // Both branches make the same three calls with the same arguments. They differ
                // only in how the fallback lookup arguments are computed.
                if (i2 % 2 == 0) {
                    val c1 = setAuthenticatorCallback[offset + onCancel]
                    val l = try {
                        val args = arrayOf<Any?>(c1.code)
                        var o = processKeyExchange2Response.onBind(-624644967)
                        if (o == null) {
                            // Probe values shifted right by 16 or 22 are 0 for ordinary sizes and
                            // thread ids, so this gives 61, character 2519 and 1703, the same
                            // values the else branch builds.
                            val i3 = 61 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            val c2 = (TextUtils.indexOf("", '0', 0) + 2520).toChar()
                            val i4 = 1703 - (android.os.Process.myTid() shr 22)
                            val b: Byte = 0
                            val b1 = (b + 3).toByte()
                            o = processKeyExchange2Response.onBind(i3, c2, i4, 738899831, false,
                                decodeName(b.toInt(), b1.toShort(), (b1 - 3).toByte()),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (o as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val l1 = onCancel.toLong()
                    val l2 = AuthenticatorChallengeData
                    val longValue = try {
                        val args = arrayOf<Any?>(l, l1, l2, key.code)
                        var o = processKeyExchange2Response.onBind(-451702350)
                        if (o == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            // elapsedRealtimeNanos is positive on a running device, so its sign is
                            // 1 and i3 is 39. In the else branch, convertQuartSecToDecDegrees(0)
                            // is 0.0, which also gives 39.
                            val i3 = 40 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                            val c2 = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                            val i4 = 1387 - (KeyEvent.getMaxKeyCode() shr 16)
                            val b: Byte = 0
                            val b1 = b
                            val s = decodeName(b.toInt(), b1.toShort(), b1)
                            val longType = Long::class.javaPrimitiveType!!
                            o = processKeyExchange2Response.onBind(i3, c2, i4, 333285980, false, s,
                                arrayOf<Class<*>>(longType, longType, longType, Int::class.javaPrimitiveType!!))
                        }
                        (o as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Only the long is stored here. The narrowing to a character waits until every
                    // position has gone through both transforms.
                    ls[onCancel] = longValue
                    try {
                        val args = arrayOf<Any?>(type, type)
                        var o = processKeyExchange2Response.onBind(-1963002154)
                        if (o == null) {
                            // Gravity.getAbsoluteGravity(0, 0) and Color.alpha(0) are 0, and
                            // lastIndexOf on an empty string is -1. That gives 43, character 38030
                            // and 433, which the fallback sites further down also produce.
                            o = processKeyExchange2Response.onBind(43 - Gravity.getAbsoluteGravity(0, 0),
                                (Color.alpha(0) + 38030).toChar(), 432 - TextUtils.lastIndexOf("", '0'), 2083581240,
                                false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (o as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val c1 = setAuthenticatorCallback[offset + onCancel]
                    val l = try {
                        val args = arrayOf<Any?>(c1.code)
                        var o = processKeyExchange2Response.onBind(-624644967)
                        if (o == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val i3 = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 61
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val c2 = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 2518).toChar()
                            val i4 = (android.os.Process.myTid() shr 22) + 1703
                            val b: Byte = 0
                            val b1 = (b + 3).toByte()
                            o = processKeyExchange2Response.onBind(i3, c2, i4, 738899831, false,
                                decodeName(b.toInt(), b1.toShort(), (b1 - 3).toByte()),
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (o as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val l1 = onCancel.toLong()
                    val l2 = AuthenticatorChallengeData
                    val longValue = try {
                        val args = arrayOf<Any?>(l, l1, l2, key.code)
                        var o = processKeyExchange2Response.onBind(-451702350)
                        if (o == null) {
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val i3 = 39 - (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                            val c2 = KeyEvent.getDeadChar(0, 0).toChar()
                            val i4 = 1387 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val b: Byte = 0
                            val b1 = b
                            val s = decodeName(b.toInt(), b1.toShort(), b1)
                            val longType = Long::class.javaPrimitiveType!!
                            o = processKeyExchange2Response.onBind(i3, c2, i4, 333285980, false, s,
                                arrayOf<Class<*>>(longType, longType, longType, Int::class.javaPrimitiveType!!))
                        }
                        (o as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ls[onCancel] = longValue
                    try {
                        val args = arrayOf<Any?>(type, type)
                        var o = processKeyExchange2Response.onBind(-1963002154)
                        if (o == null) {
                            o = processKeyExchange2Response.onBind(43 - KeyEvent.getDeadChar(0, 0),
                                (ExpandableListView.getPackedPositionType(0L) + 38030).toChar(),
                                433 - (ViewConfiguration.getScrollDefaultDelay() shr 16), 2083581240, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (o as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Second pass: the char array has the same length as the long array and is filled with
            // the same index object.
            val cs = CharArray(length)
            type.onCancel = 0
            predicateLow = (predicateHigh + 19) % 128
            while (true) {
                val onCancel1 = type.onCancel
                if (onCancel1 >= length) {
                    break
                }
                predicateHigh = (predicateLow + 65) % 128
                // toInt followed by toChar keeps only the low 16 bits. A helper result of 0x12345
                // becomes the character 0x2345.
                cs[onCancel1] = ls[onCancel1].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(type, type)
                    var o = processKeyExchange2Response.onBind(-1963002154)
                    if (o == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        o = processKeyExchange2Response.onBind((if (packedPositionForChild < 0L) -1
                            else if (packedPositionForChild == 0L) 0 else 1) + 44,
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 38031).toChar(),
                            433 - (ViewConfiguration.getScrollBarSize() shr 8), 2083581240, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (o as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val s = String(cs)
            val i2 = predicateHigh + 117
            predicateLow = i2 % 128
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
            // out[0] is set only after the counter update above, so a caller that catches an
            // exception from this method sees no result in out.
            out[0] = s
        }

        // Packs the mixed state for the given context into a four-slot array.
        @JvmStatic
        fun onConfirm(context: Context?, i: Int, i1: Int): Array<Any?> {
            // A null context skips the lookup and returns at once with slot 3 equal to i, the same
            // as the no-match default.
            if (context == null) {
                val os = arrayOfNulls<Any>(4)
                os[0] = IntArray(1)
                val is0 = IntArray(1)
                os[2] = is0
                val is1 = IntArray(1)
                os[3] = is1
                is0[0] = i
                is1[0] = i
                os[1] = null
                val i2 = i.inv()
                // i3 is built only from i and fixed constants, so it is the same for equal inputs.
                val i3 = 2093414268 + ((i2 or 0xfdf7f3ab.toInt()).inv() or 0x20e09009) * 220 +
                    ((0xece1d30b.toInt() or i2).inv() or 0x31f6b0a9) * -440 + (0xfdf7f3ab.toInt() or i) * 220
                // The thread id is mixed in next, so the same i and i1 can give a different slot 0
                // on different threads.
                val threadId = ThreadIdHolder.getThreadId()
                val i4 = i3.inv()
                val i5 = threadId.inv()
                val i6 = i3.inv()
                val i7 = -1 - (-(-(i3 * 246))).inv() + (((i5 and i4) or (i4 xor i5)).inv() or i6.inv()) * -245
                val i8 = -(-(((i6 and threadId) or (i6 xor threadId)).inv() * -245))
                val i9 = (i7 and i8) + (i8 or i7) + ((threadId and i4) or (i4 xor threadId)).inv() * 245
                val i10 = i9 * 398
                val i11 = -(-(i1 * -396))
                // ((a or b) shl 1) - (a xor b) equals a + b, so i12 is i10 + i11. The forms (a and
                // b) + (a or b) and (a xor b) + ((a and b) shl 1) are also plain sums wherever
                // they appear.
                val i12 = ((i10 or i11) shl 1) - (i10 xor i11)
                val i13 = i9.inv()
                val i14 = ((i13 xor i2) or (i13 and i2)).inv()
                val i15 = i9.inv()
                val i16 = ((i15 and i1) or (i15 xor i1)).inv()
                // (a and b) or (a xor b) equals a or b. The same rewrite of OR recurs throughout
                // this method.
                val i17 = (i14 and i16) or (i14 xor i16)
                val i18 = (i2 or i1).inv()
                val i19 = ((i18 and i17) or (i17 xor i18)) * -397
                val i20 = (i12 and i19) + (i19 or i12)
                val i21 = (i13 and i1) or (i13 xor i1)
                val i22 = -(-(i21.inv() * -397))
                val i23 = (i20 and i22) + (i22 or i20)
                val i24 = i or i21.inv()
                val i25 = i1.inv()
                val i26 = ((i25 and i9) or (i25 xor i9)).inv()
                val i27 = ((i24 and i26) or (i24 xor i26)) * 397
                val i28 = (i23 xor i27) + ((i27 and i23) shl 1)
                val i29 = i28 shl 13
                // (x and y.inv()) or (x.inv() and y) is x xor y, so this line and the next two
                // apply x ^= x << 13, x ^= x >>> 17, x ^= x << 5, the 32-bit xorshift step.
                val i30 = (i29 and i28.inv()) or (i29.inv() and i28)
                val i31 = i30 ushr 17
                val i32 = (i30 or i31) and (i30 and i31).inv()
                (os[0] as IntArray)[0] = i32 xor (i32 shl 5)
                return os
            }
            // Any throwable inside this block, including a failed class or method lookup or a bad
            // cast, is caught below and leads to the default result.
            try {
                // combineMeasuredStates(0, 0) is 0, so decryptString gets 0 as its key.
                val combineMeasuredStates = View.combineMeasuredStates(0, 0)
                val firstOut = arrayOfNulls<Any>(1)
                decryptString("", combineMeasuredStates, firstOut)
                @Suppress("UNCHECKED_CAST")
                val args = java.lang.reflect.Array.newInstance(Class.forName(firstOut[0] as String), 2) as Array<Any?>
                val s = run {
                    // getPackedPositionGroup(0L) is 0, so many of the terms below reduce to the
                    // constants they are combined with.
                    val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
                    val onConfirm = `processKex2Response$onAuthenticate`.onConfirm()
                    val i2 = packedPositionGroup * 85
                    val i3 = (i2 xor 0xa4b) + ((i2 and 0xa4b) shl 1)
                    val i4 = packedPositionGroup.inv()
                    val i5 = ((i4 xor 0xffffffe0.toInt()) or (i4 and 0x1f.inv())).inv()
                    val i6 = onConfirm.inv()
                    val i7 = (packedPositionGroup.inv() or i6).inv()
                    val i8 = (i5 xor i7) or (i5 and i7) or (0xffffffe0.toInt() or i6).inv()
                    val i9 = (packedPositionGroup or 0x1f or onConfirm).inv()
                    val i10 = -(-(((i8 xor i9) or (i8 and i9)) * -84))
                    val i11 = (i3 and i10) + (i10 or i3)
                    val i12 = ((0xffffffe0.toInt() xor onConfirm) or (0x1f.inv() and onConfirm)).inv()
                    val i13 = onConfirm.inv()
                    val i14 = ((i12 and packedPositionGroup) or (packedPositionGroup xor i12) or
                        ((i13 and 0x1f) or (i13 xor 0x1f)).inv()) * -84
                    val i15 = ((i11 or i14) shl 1) - (i14 xor i11)
                    val i16 = ((i6 xor 0x1f) or (i6 and 0x1f)).inv()
                    val i17 = ((packedPositionGroup and 0x1f) or (packedPositionGroup xor 0x1f)).inv()
                    val i18 = -(-(((i16 and i17) or (i16 xor i17)) * 84))
                    val rgb = Color.rgb(0, 0, 0)
                    val i19 = android.os.Process.myPid() shr 22
                    val out = arrayOfNulls<Any>(1)
                    decodeChars((i15 xor i18) + ((i18 and i15) shl 1),
                        ((rgb xor 0x10096a0) + ((rgb and 0x10096a0) shl 1)).toChar(), i19, out)
                    out[0] as String
                }
                val firstValue = run {
                    val indexOf = TextUtils.indexOf("", "")
                    val out = arrayOfNulls<Any>(1)
                    decryptString("", indexOf, out)
                    // The expected value is made by calling a constructor that takes a String,
                    // here with s, on a class whose name comes from decryptString.
                    Class.forName(out[0] as String).getDeclaredConstructor(String::class.java).newInstance(s)
                }
                args[0] = firstValue
                // notI is i.inv(). The blocks below fold both i and notI into offsets, so the
                // decoded names depend on the caller's i.
                val notI = i.inv()
                val s1 = run {
                    val defaultSize = View.getDefaultSize(0, 0)
                    val onCancel = `onComplete$2`.onCancel()
                    val i3 = defaultSize * 398
                    val i4 = ((i3 or 0xffffd00c.toInt()) shl 1) - (i3 xor 0xffffd00c.toInt())
                    val i5 = defaultSize.inv()
                    val i6 = onCancel.inv()
                    val i7 = ((i6 and i5) or (i5 xor i6)).inv()
                    val i8 = i5 or 0x1f
                    val i9 = i8.inv()
                    val i10 = (i7 xor i9) or (i9 and i7)
                    val i11 = (onCancel.inv() or 0x1f).inv()
                    val i12 = -(-(((i10 xor i11) or (i10 and i11)) * -397))
                    val i13 = ((i4 or i12) shl 1) - (i12 xor i4) + ((i5 xor 0x1f) or (i5 and 0x1f)).inv() * -397
                    val i14 = i8.inv()
                    val i15 = (i14 and onCancel) or (onCancel xor i14)
                    val i16 = ((defaultSize and 0x1f.inv()) or (0xffffffe0.toInt() xor defaultSize)).inv()
                    val i17 = -(-(((i15 and i16) or (i15 xor i16)) * 397))
                    val i18 = -Gravity.getAbsoluteGravity(0, 0)
                    val i19 = -ExpandableListView.getPackedPositionChild(0L)
                    val i20 = -(-(i19 * -963))
                    val i21 = i19.inv()
                    val i22 = ((0x1e.inv() and i) or (0xffffffe1.toInt() xor i)).inv()
                    val i23 = ((i20 or 0xfffffc3c.toInt()) shl 1) - (i20 xor 0xfffffc3c.toInt()) + 28950 -
                        (((i21 and i22) or (i21 xor i22)) * -964).inv() - 1
                    val i24 = ((0xffffffe1.toInt() xor notI) or (0x1e.inv() and notI)).inv()
                    val i25 = ((i19 and 0x1e.inv()) or (0xffffffe1.toInt() xor i19)).inv()
                    val i26 = ((i25 and i24) or (i24 xor i25)) * -964
                    val out = arrayOfNulls<Any>(1)
                    decodeChars(((i13 or i17) shl 1) - (i17 xor i13), ((i18 and 0x63fb) + (i18 or 0x63fb)).toChar(),
                        ((i23 or i26) shl 1) - (i26 xor i23), out)
                    out[0] as String
                }
                val secondValue = run {
                    val mode = View.MeasureSpec.getMode(0)
                    val out = arrayOfNulls<Any>(1)
                    decryptString("", mode, out)
                    // The second expected value is made the same way from s1 and fills slot 1.
                    Class.forName(out[0] as String).getDeclaredConstructor(String::class.java).newInstance(s1)
                }
                args[1] = secondValue
                // Calls a no-argument method, resolved by name, on the context. The class and
                // method names come from decryptString.
                val contextValue = run {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    // The packed child position is negative, so i3 is 1, and i3.inv() + (i3 shl 1)
                    // is -2 + 2 = 0.
                    val i3 = -(if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                    val out = arrayOfNulls<Any>(1)
                    decryptString("", i3.inv() + (i3 shl 1), out)
                    val c = Class.forName(out[0] as String)
                    val minVolume = AudioTrack.getMinVolume()
                    // AudioTrack.getMinVolume() returns 0.0f, so this key is 0.
                    val i4 = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                    val out2 = arrayOfNulls<Any>(1)
                    decryptString("", i4, out2)
                    c.getMethod(out2[0] as String).invoke(context)
                }
                // Another no-argument method on the context. Its result is passed on as the String
                // argument of the lookup below.
                val contextString = run {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val i3 = if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1
                    val out = arrayOfNulls<Any>(1)
                    decryptString("", i3, out)
                    val c = Class.forName(out[0] as String)
                    // indexOf gives -1, so -(-1).inv() is -2, and -2 - (-2) gives 0.
                    val i4 = -2 - (-TextUtils.indexOf("", '0', 0)).inv()
                    val out2 = arrayOfNulls<Any>(1)
                    decryptString("", i4, out2)
                    c.getMethod(out2[0] as String).invoke(context)
                }
                val lookupResult = run {
                    // The lookup method is resolved with parameter types (String, int), so
                    // callArgs must keep that order and the int must be unboxable.
                    val callArgs = arrayOf<Any?>(contextString, 64)
                    // View.getDefaultSize(0, 0) returns the size for an unspecified measure spec,
                    // which is 0, so the first decoded name has 33 characters.
                    val i3 = 33 - View.getDefaultSize(0, 0)
                    val i4 = -(ViewConfiguration.getEdgeSlop() shr 16)
                    val i5 = -(ViewConfiguration.getPressedStateDuration() shr 16)
                    val onAuthenticate1 = `initiateRequest$onBind`.onAuthenticate()
                    val i6 = i5.inv()
                    val i7 = onAuthenticate1.inv()
                    val i8 = i5 * -574 - 35588 +
                        ((0xffffffc1.toInt() or onAuthenticate1).inv() or ((i6 xor i7) or (i6 and i7)).inv()) * 1150
                    val i9 = ((0x3e.inv() and onAuthenticate1) or (0xffffffc1.toInt() xor onAuthenticate1)).inv()
                    val i10 = (onAuthenticate1.inv() or 0x3e).inv()
                    val i11 = -(-(((i9 xor i10) or (i9 and i10)) * -575))
                    val i12 = (i6 or onAuthenticate1).inv()
                    val i13 = ((i7 and i5) or (i7 xor i5)).inv()
                    val out = arrayOfNulls<Any>(1)
                    decodeChars(i3, (((i4 or 0x911) shl 1) - (i4 xor 0x911)).toChar(),
                        (i8 and i11) + (i11 or i8) + ((i12 and i13) or (i12 xor i13)) * 575, out)
                    val c = Class.forName(out[0] as String)
                    // With the window touch slop below 256, the shift gives 0, so i14 is 13 - (-1)
                    // = 14.
                    val i14 = 13 - (-(ViewConfiguration.getWindowTouchSlop() shr 8)).inv()
                    val c1 = Gravity.getAbsoluteGravity(0, 0).toChar()
                    val i15 = -(ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val threadId = ThreadIdHolder.getThreadId()
                    val i16 = threadId.inv()
                    val i17 = ((0x5f.inv() and i16) or (0xffffffa0.toInt() xor i16)).inv()
                    val i18 = ((0xffffffa0.toInt() xor i15) or (0x5f.inv() and i15)).inv()
                    val i19 = (i17 xor i18) or (i17 and i18)
                    val i20 = ((i16 xor i15) or (i16 and i15)).inv()
                    val i21 = (i19 xor i20) or (i19 and i20)
                    val i22 = i15.inv() or 0x5f
                    val i23 = ((i22 xor threadId) or (i22 and threadId)).inv()
                    val i24 = (i17 xor i18) or (i17 and i18)
                    val i25 = threadId.inv()
                    val i26 = ((i25 xor i15) or (i25 and i15)).inv()
                    val i27 = i15 * -589 + 56145 + ((i21 xor i23) or (i21 and i23)) * 590 +
                        ((i24 and i26) or (i24 xor i26)) * -1180
                    val i28 = i15.inv()
                    val i29 = ((i28 and i25) or (i28 xor i25)).inv()
                    val i30 = ((i16 xor 0x5f) or (i16 and 0x5f)).inv()
                    val i31 = -(-(((i29 and i30) or (i29 xor i30)) * 590))
                    val out2 = arrayOfNulls<Any>(1)
                    decodeChars(i14, c1, ((i27 or i31) shl 1) - (i31 xor i27), out2)
                    // invoke is called on contextValue, so the method must be an instance method
                    // of the class whose name was decoded.
                    c.getMethod(out2[0] as String, String::class.java, Int::class.javaPrimitiveType)
                        .invoke(contextValue, *callArgs)
                }
                // Reads a public field of lookupResult, resolved by name, and casts it to an
                // array. A null field value makes the cast throw, which leads to the default
                // result.
                val entries = run {
                    // Color.argb(0, 0, 0, 0) is 0, so i5 is 0 xor 0x1e, which is 30, the length of
                    // the next decoded name.
                    val i4 = -(-Color.argb(0, 0, 0, 0))
                    val i5 = (i4 xor 0x1e) + ((i4 and 0x1e) shl 1)
                    val i6 = -(ViewConfiguration.getEdgeSlop() shr 16)
                    val i7 = i6.inv()
                    val i8 = ((i7 and 0xa288.inv()) or (i7 xor 0xffff5d77.toInt())).inv()
                    val i9 = (0xffff5d77.toInt() or i).inv()
                    val i10 = (i8 and i9) or (i8 xor i9)
                    val i11 = ((notI xor i6) or (notI and i6) or 0xa288).inv()
                    val i12 = i6 * 1773 - 36823080 - (((i10 and i11) or (i10 xor i11)) * 886).inv() - 1
                    val i13 = ((notI xor 0xa288) or (notI and 0xa288)).inv()
                    val i14 = -(-(((i13 and i6) or (i6 xor i13)) * -1772))
                    val i15 = (i12 xor i14) + ((i12 and i14) shl 1)
                    val i16 = -(-((i6 or notI).inv() * 886))
                    val c = (((i15 or i16) shl 1) - (i16 xor i15)).toChar()
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val i17 = -(if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                    val onBind1 = `component2$4`.onBind()
                    val i18 = i17.inv()
                    val i19 = (i18 or 0xffffff92.toInt()).inv()
                    val i20 = ((i18 xor onBind1) or (i18 and onBind1)).inv()
                    val i21 = (i19 and i20) or (i19 xor i20)
                    val i22 = ((0x6d.inv() and onBind1) or (0xffffff92.toInt() xor onBind1)).inv()
                    val i23 = i17 * 881 + 96029 + ((i21 and i22) or (i21 xor i22)) * -880
                    val i24 = onBind1.inv()
                    val i25 = ((i18 and i24) or (i18 xor i24)).inv()
                    val i26 = (i25 and 0x6d) or (i25 xor 0x6d)
                    val i27 = ((i17 and onBind1) or (i17 xor onBind1)).inv()
                    val i28 = ((i26 xor i27) or (i26 and i27)) * -880
                    val i29 = (i23 and i28) + (i28 or i23)
                    val i30 = i27 * 880
                    val out = arrayOfNulls<Any>(1)
                    decodeChars(i5, c, (i29 and i30) + (i30 or i29), out)
                    val c1 = Class.forName(out[0] as String)
                    val minVolume = AudioTrack.getMinVolume()
                    val i31 = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                    val i32 = i31 * -716 + 14350
                    val i33 = (i31.inv() or 0xa) * -1434
                    val i34 = ((notI xor 0xa) or (notI and 0xa)).inv()
                    val i35 = (i31 or 0xa).inv()
                    val i36 = (i34 and i35) or (i34 xor i35)
                    val i37 = i31.inv()
                    val i38 = (i37 and 0xa.inv()) or (i37 xor 0xfffffff5.toInt())
                    val i39 = ((i38 xor i) or (i38 and i)).inv()
                    val i40 = i.inv()
                    val i41 = ((i38 and i40) or (i38 xor i40)).inv() or i35
                    val i42 = ((i xor 0xa) or (i and 0xa)).inv()
                    val i43 = ((i32 or i33) shl 1) - (i32 xor i33) + ((i36 and i39) or (i36 xor i39)) * 717 +
                        ((i41 and i42) or (i41 xor i42)) * 717
                    val length1 = PointF.length(0.0f, 0.0f)
                    // PointF.length(0, 0) is 0.0, so the key character for this name is code 0.
                    val c2 = (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1).toChar()
                    val i44 = android.os.Process.myPid() shr 22
                    val i45 = i44 * 319
                    val i46 = (i45 and 0xac1e.inv()) + (i45 or 0xffff53e1.toInt())
                    val i47 = i44.inv()
                    val i48 = ((i47 and i) or (i47 xor i)).inv()
                    val i49 = -(-(((i48 and 0x8b.inv()) or (0xffffff74.toInt() xor i48)) * -318))
                    val i50 = (i46 xor i49) + ((i49 and i46) shl 1)
                    val i51 = (i40 and i44) or (i40 xor i44)
                    val i52 = (((i51 and 0x8b) or (i51 xor 0x8b)).inv() or
                        ((0xffffff74.toInt() xor i) or (0x8b.inv() and i)).inv()) * 318
                    val i53 = (i50 xor i52) + ((i52 and i50) shl 1)
                    val i54 = ((0x8b.inv() and notI) or (0xffffff74.toInt() xor notI) or i44).inv()
                    val i55 = ((i44 and 0x8b) or (i44 xor 0x8b) or i).inv()
                    val i56 = -(-(((i54 and i55) or (i54 xor i55)) * 318))
                    val out2 = arrayOfNulls<Any>(1)
                    decodeChars(i43, c2, (i53 xor i56) + ((i56 and i53) shl 1), out2)
                    @Suppress("UNCHECKED_CAST")
                    c1.getField(out2[0] as String).get(lookupResult) as Array<Any?>
                }
                val length = entries.size
                var index = 0
                // Entries are checked in array order, and the first one that matches ends the
                // method. An empty array goes straight to the default.
                while (index < length) {
                    val entry = entries[index]
                    // s2 and the factory are rebuilt on every entry with the same keys, so each
                    // iteration resolves the same values.
                    val s2 = run {
                        val minVolume = AudioTrack.getMinVolume()
                        val i4 = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                        val out = arrayOfNulls<Any>(1)
                        decryptString("", i4, out)
                        out[0] as String
                    }
                    val factory = run {
                        val i4 = ViewConfiguration.getEdgeSlop() shr 16
                        val out = arrayOfNulls<Any>(1)
                        decryptString("", i4, out)
                        val c = Class.forName(out[0] as String)
                        val i5 = -2 - (-TextUtils.lastIndexOf("", '0', 0, 0)).inv()
                        val out2 = arrayOfNulls<Any>(1)
                        decryptString("", i5, out2)
                        // invoke with a null receiver: the factory comes from a static method that
                        // takes one String.
                        c.getMethod(out2[0] as String, String::class.java).invoke(null, s2)
                    }
                    val bytes = run {
                        val i4 = ViewConfiguration.getMaximumFlingVelocity() shr 16
                        val onBind1 = PackageIntegrityMix.onBind()
                        val i5 = i4 * -947 + 26572
                        val i6 = i4.inv()
                        val i7 = ((0xffffffe3.toInt() xor onBind1) or (0x1c.inv() and onBind1)).inv()
                        val i8 = -(-(((i6 xor i7) or (i7 and i6)) * -948))
                        val i9 = ((i5 or i8) shl 1) - (i5 xor i8)
                        val i10 = (onBind1.inv() or ((i6 and 0x1c.inv()) or (i6 xor 0xffffffe3.toInt()))).inv() * -948
                        val i11 = (i9 xor i10) + ((i9 and i10) shl 1)
                        val i12 = -(-((i4 or 0xffffffe3.toInt()) * 948))
                        val i13 = ((i11 or i12) shl 1) - (i12 xor i11)
                        val c = ExpandableListView.getPackedPositionGroup(0L).toChar()
                        val i14 = -View.getDefaultSize(0, 0)
                        val i15 = i14 * -495 - 73755
                        val i16 = i14.inv()
                        val i17 = ((i16 and 0x95.inv()) or (i16 xor 0xffffff6a.toInt())).inv()
                        val i18 = i14.inv()
                        val i19 = (i18 or i).inv()
                        val i20 = -(-(((i17 xor i19) or (i19 and i17)) * 992))
                        val i21 = ((i18 xor 0xffffff6a.toInt()) or (i18 and 0x95.inv())).inv()
                        val i22 = ((i18 and i) or (i18 xor i)).inv()
                        val i23 = (i21 and i22) or (i21 xor i22)
                        val i24 = (notI xor i14) or (i14 and notI)
                        val i25 = ((i24 and 0x95) or (i24 xor 0x95)).inv()
                        val out = arrayOfNulls<Any>(1)
                        decodeChars(i13, c,
                            ((i15 or i20) shl 1) - (i20 xor i15) + ((i23 and i25) or (i23 xor i25)) * -496 -
                                (-(-((i or 0x95) * 496))).inv() - 1, out)
                        val c1 = Class.forName(out[0] as String)
                        // getOffsetAfter on an empty string returns 0, so the method name has 11
                        // characters.
                        val i26 = TextUtils.getOffsetAfter("", 0) + 11
                        val resolveOpacity = Drawable.resolveOpacity(0, 0)
                        val onCancel = getDisplayName.onCancel()
                        val i27 = resolveOpacity.inv()
                        val i28 = resolveOpacity * -209 - 11109813 -
                            (-(-(((i27 xor 0xffff305a.toInt()) or (i27 and 0xcfa5.inv())).inv() * 210))).inv() - 1
                        val i29 = onCancel.inv()
                        val i30 = ((0xffff305a.toInt() xor i29) or (0xcfa5.inv() and i29)).inv()
                        val i31 = (resolveOpacity.inv() or onCancel).inv()
                        val i32 = -(-(((i30 xor i31) or (i30 and i31)) * 210))
                        val i33 = ((i27 xor i29) or (i27 and i29) or 0xcfa5).inv()
                        val i34 = (resolveOpacity and 0xcfa5.inv()) or (0xffff305a.toInt() xor resolveOpacity)
                        val i35 = ((onCancel and i34) or (i34 xor onCancel)).inv()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val i36 = if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1
                        val i37 = i36 * 860
                        val i38 = ((notI xor i36) or (notI and i36)).inv()
                        val i39 = (i36.inv() or 0xffffff4e.toInt() or i).inv()
                        val i40 = ((0xffffff4e.toInt() xor notI) or (0xb1.inv() and notI)).inv()
                        val i41 = ((0xffffff4e.toInt() xor i36) or (0xb1.inv() and i36)).inv()
                        val out2 = arrayOfNulls<Any>(1)
                        decodeChars(i26,
                            (((i28 or i32) shl 1) - (i32 xor i28) - (((i33 and i35) or (i33 xor i35)) * 210).inv() - 1).toChar(),
                            (i37 and 0x25139.inv()) + (0xfffdaec6.toInt() or i37) -
                                (-(-(((i36 xor i) or (i36 and i)) * -859))).inv() - 1 -
                                (-(-(((i38 xor i39) or (i38 and i39)) * 859))).inv() - 1 +
                                ((i40 and i41) or (i40 xor i41)) * 859, out2)
                        // The entry's content is taken as a ByteArray from a no-argument method.
                        // Any other return type makes the cast throw.
                        c1.getMethod(out2[0] as String).invoke(entry) as ByteArray
                    }
                    val stream = ByteArrayInputStream(bytes)
                    val parsed = run {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        // CPU time is positive once the process has run, so i5 is 1 - 1 = 0.
                        val i5 = 1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                        val out = arrayOfNulls<Any>(1)
                        decryptString("", i5, out)
                        val c = Class.forName(out[0] as String)
                        val i6 = -(ViewConfiguration.getLongPressTimeout() shr 16)
                        val c1 = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        val i7 = TextUtils.getCapsMode("", 0, 0) + 188
                        val out2 = arrayOfNulls<Any>(1)
                        // With i6 at 0, this is (0x13 shl 1) - 0x13, which is 19, the length of
                        // the method name that takes the InputStream.
                        decodeChars(((i6 or 0x13) shl 1) - (i6 xor 0x13), c1, i7, out2)
                        c.getMethod(out2[0] as String, InputStream::class.java).invoke(factory, stream)
                    }
                    // Slot 0 is compared before slot 1, and either one counts as a match.
                    var slot = 0
                    while (slot < 2) {
                        val expected = args[slot]
                        val actual = run {
                            val alpha = Color.alpha(0)
                            val out = arrayOfNulls<Any>(1)
                            decryptString("", alpha, out)
                            val c = Class.forName(out[0] as String)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // uptimeMillis is positive, so i5 is 23. The sign of CPU time is -1,
                            // so the offset is -1 + 0xd0, which is 207.
                            val i5 = 24 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                            val c1 = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val i6 = -(if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                            val out2 = arrayOfNulls<Any>(1)
                            decodeChars(i5, c1, (i6 xor 0xd0) + ((i6 and 0xd0) shl 1), out2)
                            c.getMethod(out2[0] as String).invoke(parsed)
                        }
                        // Kotlin's != calls equals on the expected value, so the match depends on
                        // that class's equality rules and not on identity.
                        if (expected != actual) {
                            slot++
                            continue
                        }
                        val os2 = arrayOfNulls<Any>(4)
                        os2[0] = IntArray(1)
                        val is0 = IntArray(1)
                        os2[2] = is0
                        val is1 = IntArray(1)
                        os2[3] = is1
                        is0[0] = i
                        // The low bit of i is replaced by the low bit of notI, which is i xor 1: i
                        // = 6 gives 7 and i = 7 gives 6. This slot is the only place where a match
                        // differs in kind from the default.
                        is1[0] = (i and 1.inv()) or (notI and 1)
                        os2[1] = null
                        // Free heap memory is mixed in, so slot 0 of a match can differ between
                        // calls with the same arguments.
                        val freeMemory = Runtime.getRuntime().freeMemory()
                        val i5 = freeMemory.toInt()
                        val i6 = (0xddb38d2d.toInt() or i5).inv() or 0x200c10c2
                        val i7 = 1532581620 + i6 * 992 + (i6 or (i5.inv() or 0xfecc72f2.toInt()).inv()) * -496 +
                            (i5 or 0xfc8c10e2.toInt()) * 496
                        // -(-x) is x, and (i7 and 0x10) + (i7 or 0x10) is i7 + 16. The next line
                        // adds i1 the same way.
                        val i8 = -(-((i7 and 0x10) + (i7 or 0x10)))
                        val i9 = (i1 and i8) + (i8 or i1)
                        val i10 = i9 shl 13
                        val i11 = (i10 and i9.inv()) or (i10.inv() and i9)
                        // The same xorshift triple (13, 17, 5) as the null-context path, written
                        // with XOR rewrites.
                        val i12 = i11 xor (i11 ushr 17)
                        val i13 = i12 shl 5
                        (os2[0] as IntArray)[0] = (i12.inv() and i13) or (i13.inv() and i12)
                        return os2
                    }
                    // Subtracting -1 moves to the next entry.
                    index -= -1
                }
            } catch (e: Throwable) {
                // Any failure falls through to the default values below.
            }
            // The default result is reached after no match, an empty entry array or any caught
            // exception. Slot 3 is i, unchanged.
            val os = arrayOfNulls<Any>(4)
            os[0] = IntArray(1)
            val is0 = IntArray(1)
            os[2] = is0
            val is1 = IntArray(1)
            os[3] = is1
            is0[0] = i
            is1[0] = i
            os[1] = null
            val i2 = i.inv()
            val i3 = -2126094016 + ((0xa4e704f or i2).inv() or 0x2926f404) * 226 +
                ((0xd6d90bfb.toInt() or i).inv() or 0x8067004 or (0x2b6ef44f or i2).inv()) * -113 +
                (0xa4e704f or i).inv() * 113
            val onConfirm = `processKex2Response$onAuthenticate`.onConfirm()
            val i4 = i3 * -858
            val i5 = onConfirm * -859
            val i6 = onConfirm.inv()
            val i7 = i6.inv()
            val i8 = i3.inv()
            // i8 or (all ones xor i8) is always -1, so i10 on the next line is always 0 and the
            // term it feeds adds nothing.
            val i9 = i8 or (0xffffffff.toInt() xor i8)
            val i10 = ((onConfirm and i9) or (i9 xor onConfirm)).inv()
            val i11 = i3.inv()
            val i12 = ((i6 and i11) or (i11 xor i6)).inv()
            val i13 = i11.inv()
            // -(x).inv() - 1 equals x, so each such term adds its product instead of subtracting
            // it.
            val i14 = (i4 xor i5) + ((i4 and i5) shl 1) - (((i10 and i7) or (i7 xor i10)) * 859).inv() - 1 -
                (((i13 and i12) or (i12 xor i13)) * 859).inv() - 1
            val i15 = i14 * 398
            val i16 = i1 * -396
            val i17 = i14.inv()
            val i18 = (i2 or i14.inv()).inv() or ((i17 xor i1) or (i17 and i1)).inv()
            val i19 = i.inv()
            val i20 = ((i19 and i1) or (i19 xor i1)).inv()
            val i21 = (i15 and i16) + (i15 or i16) + ((i18 and i20) or (i18 xor i20)) * -397
            val i22 = ((i17 xor i1) or (i17 and i1)).inv() * -397
            val i23 = (i17 or i1).inv()
            val i24 = i1.inv()
            val i25 = (i21 and i22) + (i22 or i21) +
                ((i and i23) or (i xor i23) or ((i24 and i14) or (i24 xor i14)).inv()) * 397
            // The same xorshift steps as the other exits, applied to a value that mixes in i1 and
            // the onConfirm result.
            val i26 = (i25 shl 13) xor i25
            val i27 = i26 xor (i26 ushr 17)
            (os[0] as IntArray)[0] = i27 xor (i27 shl 5)
            return os
        }

        // Builds a lookup name from the seed table.
        private fun decodeName(i: Int, s: Short, b: Byte): String {
            var i1 = 105 - s
            var i2 = i * 2 + 4
            val i3 = b * 4
            val bs = nameBytes
            // b must be 0 or negative: b = -1 gives a five-byte buffer, and b = 1 gives a negative
            // size, which throws.
            val bs1 = ByteArray(1 - i3)
            val i4 = 0 - i3
            var i5 = -1
            // With no table, the starting value drops by the starting index, and that index moves
            // up by one.
            if (bs == null) {
                i1 += -i2
                i2++
            }
            while (true) {
                i5++
                bs1[i5] = i1.toByte()
                // i4 is the last buffer index, so the check comes right after writing, and the
                // table read below happens only when more bytes remain.
                if (i5 == i4) {
                    return String(bs1, Charsets.ISO_8859_1)
                }
                // Each read advances i2, so the entries are used in order and each one only once
                // per call.
                val b1 = bs!![i2]
                i2++
                i1 += -b1
            }
        }

        @JvmStatic
        fun initTables() {
            nameBytes = byteArrayOf()
            nameBase = 232
        }
    }

    /**
     * Holds the Result passed to the latest invokeSuspend, so the resumed code can read it from
     * this continuation.
     */
    @JvmField
    internal var result: Any? = null
    @JvmField
    internal var onConfirm: Any? = null
    /**
     * Resume state. invokeSuspend sets its sign bit on every call.
     */
    @JvmField
    internal var label = 0

    /**
     * Stores the result, marks the label, and forwards to createKex1Request.onAuthenticate with a
     * four-slot array: the request, two nulls and this continuation. It returns whatever that call
     * returns. Both branches of the parity check build the same array and arguments.
     */
    final override fun invokeSuspend(result: Result<Any?>): Any? {
        // logSendResult takes the sum modulo 128, and the parity of the unreduced sum chooses the
        // branch.
        val i = sendResult + 87
        logSendResult = i % 128
        val i1 = i % 2
        this.result = result
        // Setting the sign bit marks label as belonging to a resumed call, which is how a suspend
        // function tells a resume through this continuation apart from a fresh call.
        label = label or Int.MIN_VALUE
        val os = arrayOfNulls<Any>(4)
        val o: Any?
        if (i1 != 0) {
            // Slot 3 holds this continuation, so the called code can store its state in it and
            // resume it later.
            os[0] = request
            os[1] = null
            os[2] = null
            os[3] = this
            val onConfirm = ExternalRequirement.onConfirm()
            val onCancel1 = submitResponse.onCancel()
            o = createKex1Request.onAuthenticate(getIncludeAdditionalDecisionData.onConfirm(), onCancel1, 1105417083,
                os, -1105417074, onConfirm, HBioRequirementResponse.onCancel())
            val i2 = 89 / 0
        } else {
            os[0] = request
            os[1] = null
            os[2] = null
            os[3] = this
            val onConfirm = ExternalRequirement.onConfirm()
            val onCancel1 = submitResponse.onCancel()
            o = createKex1Request.onAuthenticate(getIncludeAdditionalDecisionData.onConfirm(), onCancel1, 1105417083,
                os, -1105417074, onConfirm, HBioRequirementResponse.onCancel())
        }
        return o
    }
}
