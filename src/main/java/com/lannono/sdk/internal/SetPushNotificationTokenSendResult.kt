/*
 * Wraps a call to TokenBinder.onBind on a bound receiver and returns its Completable. Before
 * forwarding, invoke does some state work. It reads a stamp from a static field that it finds by
 * reflection. If the stamp is recent enough compared with a value from a reflectively called
 * method, it derives a new state array from the stored one; otherwise it builds fresh state
 * through a reflective factory and stores both the state and a new stamp. The names of the
 * classes, methods and fields it reflects on are built at runtime by the companion's decoders from
 * static byte and char tables, and resolved members are held in ReflectionCache under int keys.
 * The companion's branchCounter and branchCounterNext are mutable counters shared across calls and
 * read by bindToken.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import io.reactivex.Completable

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends FunctionReferenceImpl with arity 1, bound to the given receiver, and describes
 * TokenBinder.onBind taking a String and returning a Completable; bindToken casts the receiver
 * back to TokenBinder.
 */
internal class SetPushNotificationTokenSendResult(receiver: Any) :
    FunctionReferenceImpl(1, receiver, TokenBinder::class.java, "onBind", "onBind(Ljava/lang/String;)Lio/reactivex/Completable;", 0) {

    /**
     * Does the state bookkeeping first and then hands the same argument to bindToken. A failure in
     * any reflective step propagates out of this method, so no bind happens in that case.
     */
    fun invoke(p1: String): Completable {
        // ReflectionCache.find returns the member resolved earlier for this key, or null. On null,
        // the member is resolved with ReflectionCache.load, using a name from decodeMemberName.
        // The same key is used again when the new stamp is written during a rebuild, so both sites
        // share one cached field.
        var stampField = ReflectionCache.find(460996669)
        if (stampField == null) {
            // The first three arguments to ReflectionCache.load are built from platform calls plus
            // constants; for example, Color.red(0) is 0, so first is 49.
            val first = 49 - Color.red(0)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val second = (signOf(elapsedRealtimeNanos) + 37395).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val third = signOf(minVolume) + 1263
            val data = memberNameData!!
            val base = data[16]
            val length = (-data[9]).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeMemberName(base.toInt(), base.toInt(), length.toInt(), name)
            stampField = ReflectionCache.load(first, second, third, -306947117, false, name[0] as String, null)
        }
        // getLong(null) reads a static long field; the check below treats -1 as "no stamp stored"
        // and goes straight to a rebuild.
        val stamp = (stampField as Field).getLong(null)

        // The stored state is reused while its stamp is recent enough; otherwise a new one is built and stored.
        val state: Array<*>? = run cached@{
            if (stamp != -1L) {
                val sourceName = arrayOfNulls<Any>(1)
                decodeCipherString(
                    ViewConfiguration.getKeyRepeatDelay() shr 16,
                    (TextUtils.indexOf("", '0', 0) + 17848).toChar(),
                    KeyEvent.keyCodeFromString("") + 22,
                    sourceName
                )
                // The class and method that supply the current reference value are looked up by
                // name on every call, without going through ReflectionCache.
                val stampSource = Class.forName(sourceName[0] as String)
                val first = Process.getGidForName("") + 23
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val second = (25501 - signOf(elapsedRealtimeNanos)).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val third = 15 - signOf(complexToFloat)
                val methodName = arrayOfNulls<Any>(1)
                decodeCipherString(first, second, third, methodName)
                // Reuse happens when stamp + 2044 is at least the value returned now, that is,
                // when no more than 2044 units have passed since the stamp was stored. For
                // example, with a stamp of 10000, a current value of 12044 still reuses the state,
                // while 12045 forces a rebuild.
                if (stamp + 2044L >= (stampSource.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                    // Uses the same cache key as the state field written during a rebuild, so this
                    // reads what the last rebuild stored.
                    var stateField = ReflectionCache.find(-2071059757)
                    if (stateField == null) {
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val fieldFirst = 49 - signOf(convertQuartSecToDecDegrees)
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val fieldSecond = (37397 - signOf(globalActionKeyTimeout)).toChar()
                        val fieldThird = 1263 - View.getDefaultSize(0, 0)
                        val base = memberNameData!![16]
                        val name = arrayOfNulls<Any>(1)
                        decodeMemberName(base.toInt(), base.toInt() or 7, base.toInt(), name)
                        stateField = ReflectionCache.load(fieldFirst, fieldSecond, fieldThird, 1916811581, false, name[0] as String, null)
                    }
                    // The stored array must have IntArray cells in slots 0, 1 and 2 and a nullable
                    // String array in slot 3; any other shape fails these casts with
                    // ClassCastException.
                    val saved = (stateField as Field).get(null) as Array<*>
                    // Builds a new four-slot array instead of changing the stored one, so the
                    // stored state keeps its own third cell for later calls.
                    val reused = arrayOfNulls<Any>(4)
                    val reusedLeft = IntArray(1)
                    reused[0] = reusedLeft
                    val reusedRight = IntArray(1)
                    reused[1] = reusedRight
                    reused[2] = IntArray(1)
                    val savedLeft = (saved[0] as IntArray)[0]
                    val savedRight = (saved[1] as IntArray)[0]
                    val names = saved[3] as Array<String?>?
                    reusedLeft[0] = savedLeft
                    reusedRight[0] = savedRight
                    reused[3] = names
                    // The new third cell is derived from this object's identity hash through
                    // constant masks and multipliers. As a result, different function-reference
                    // objects reusing the same stored state can end up with different values.
                    val identityHashCode = System.identityHashCode(this)
                    val inverted = identityHashCode.inv()
                    val mixed = 511594106 +
                        ((0xe2c49d7f.toInt() or inverted).inv() or (0x3dbb6edd or identityHashCode).inv()) * -831 +
                        (0xf2f6ff7f.toInt() or identityHashCode).inv() * -1662 +
                        ((identityHashCode or 0x1d3b6280).inv() or
                            ((inverted or 0xcf4d91a2.toInt()).inv() or (0x30b26e5d or identityHashCode).inv())) * 831 -
                        2020517256
                    // This and the next two steps apply the 32-bit xorshift scramble with shifts
                    // 13, 17 (unsigned) and 5. Int arithmetic wraps on overflow, so the result is
                    // always a full 32-bit value.
                    val shifted = (mixed shl 13) xor mixed
                    val folded = shifted xor (shifted ushr 17)
                    (reused[2] as IntArray)[0] = folded xor (folded shl 5)
                    // Returns the rebuilt copy from the run block and skips the rebuild path
                    // below.
                    return@cached reused
                }
            }

            // Rebuild path: a seed is obtained by calling a static method, found by name, with
            // this object as its only argument, and the result is cast to Int.
            val seedSourceName = arrayOfNulls<Any>(1)
            decodeCipherString(
                36 - MotionEvent.axisFromString(""),
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16,
                seedSourceName
            )
            val seedSource = Class.forName(seedSourceName[0] as String)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val first = 54 - signOf(globalActionKeyTimeout)
            val second = (ExpandableListView.getPackedPositionType(0L) + 54687).toChar()
            val third = 15 - TextUtils.indexOf("", '0')
            val seedMethodName = arrayOfNulls<Any>(1)
            decodeCipherString(first, second, third, seedMethodName)
            // getMethod only finds public methods, including inherited ones, whereas the stamp
            // source is resolved with getDeclaredMethod.
            val seed = seedSource.getMethod(seedMethodName[0] as String, Any::class.java).invoke(null, this) as Int

            // The factory takes the seed plus the constants 0 and -2020517256; the reuse path's
            // mixing also subtracts 2020517256.
            val fresh = try {
                val args = arrayOf<Any?>(seed, 0, -2020517256)
                var stateFactory = ReflectionCache.find(-900957314)
                if (stateFactory == null) {
                    val factoryFirst = 49 - (Process.myTid() shr 22)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val factorySecond = (signOf(elapsedCpuTime) + 37395).toChar()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val factoryThird = 1264 - signOf(elapsedRealtimeNanos)
                    val data = memberNameData!!
                    val base = data[16]
                    val length = (data[23] + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeMemberName(base.toInt(), base.toInt() or 0xd, length.toInt(), name)
                    val intType = Int::class.javaPrimitiveType
                    stateFactory = ReflectionCache.load(
                        factoryFirst, factorySecond, factoryThird, 1015177360, false, name[0] as String,
                        arrayOf<Class<*>?>(intType, intType, intType)
                    )
                }
                (stateFactory as Method).invoke(null, *args) as Array<*>?
            } catch (e: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException; rethrowing the cause
                // surfaces the factory's own exception, or the original throwable when there is no
                // cause.
                throw e.cause ?: e
            }

            // The fresh state is written before the new stamp, so once a later call sees that
            // stamp, the state field already holds the matching array.
            var stateField = ReflectionCache.find(-2071059757)
            if (stateField == null) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val fieldFirst = 50 - signOf(scrollFriction)
                val fieldSecond = (37396 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                val fieldThird = 1263 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val base = memberNameData!![16]
                val name = arrayOfNulls<Any>(1)
                decodeMemberName(base.toInt(), base.toInt() or 7, base.toInt(), name)
                stateField = ReflectionCache.load(fieldFirst, fieldSecond, fieldThird, 1916811581, false, name[0] as String, null)
            }
            (stateField as Field).set(null, fresh)

            // Any failure while resolving or calling the stamp source is replaced by a bare
            // RuntimeException that carries no message or cause.
            val latestStamp = try {
                val resolveSizeAndState = View.resolveSizeAndState(0, 0, 0)
                val sourceSecond = (17847 - Color.argb(0, 0, 0, 0)).toChar()
                val sourceThird = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 22
                val sourceName = arrayOfNulls<Any>(1)
                decodeCipherString(resolveSizeAndState, sourceSecond, sourceThird, sourceName)
                val stampSource = Class.forName(sourceName[0] as String)
                val methodFirst = TextUtils.lastIndexOf("", '0', 0) + 23
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val methodSecond = (25501 - signOf(scrollFriction)).toChar()
                val methodThird = 14 - TextUtils.lastIndexOf("", '0', 0)
                val methodName = arrayOfNulls<Any>(1)
                decodeCipherString(methodFirst, methodSecond, methodThird, methodName)
                stampSource.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // Writes the new stamp to the same static field that was read at the start, so the
            // next call within the 2044-unit window takes the reuse path.
            var latestStampField = ReflectionCache.find(460996669)
            if (latestStampField == null) {
                val fieldFirst = 49 - (Process.myTid() shr 22)
                val fieldSecond = (37396 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                val fieldThird = 1263 - KeyEvent.getDeadChar(0, 0)
                val data = memberNameData!!
                val base = data[16]
                val length = (-data[9]).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeMemberName(base.toInt(), base.toInt(), length.toInt(), name)
                latestStampField = ReflectionCache.load(fieldFirst, fieldSecond, fieldThird, -306947117, false, name[0] as String, null)
            }
            (latestStampField as Field).set(null, latestStamp)
            // Unlike the reuse path, the factory's array is returned as is, with its third cell
            // not recomputed.
            fresh
        }

        // If the factory returned null, state!! throws NullPointerException here.
        val right = (state!![1] as IntArray)[0]
        val left = (state[0] as IntArray)[0]
        // When the first two cells are equal, only a copy with a rescrambled third cell is built.
        // When they differ, the names are collected and a further reflective call runs before the
        // copy is made.
        if (left == right) {
            val copy = arrayOfNulls<Any>(4)
            val copyLeft = IntArray(1)
            copy[0] = copyLeft
            val copyRight = IntArray(1)
            copy[1] = copyRight
            copy[2] = IntArray(1)
            val previous = (state[2] as IntArray)[0]
            val storedLeft = (state[0] as IntArray)[0]
            val storedRight = (state[1] as IntArray)[0]
            val names = state[3] as Array<String?>?
            copyLeft[0] = storedLeft
            copyRight[0] = storedRight
            copy[3] = names
            val identityHashCode = System.identityHashCode(this)
            val inverted = identityHashCode.inv()
            // The previous third-cell value is added to a term derived from the identity hash
            // before scrambling, so the new value depends on both.
            val mixed = previous + (-1407386059 +
                ((0xfe38eca3.toInt() or identityHashCode).inv() or (0x4c26bd81 or inverted).inv()) * -1808 +
                ((0xfff9eeff.toInt() or identityHashCode).inv() or (inverted or 0x4de7bfdd).inv()) * 904 +
                ((identityHashCode or 0xb3d9427e.toInt()).inv() or 0x1c1025c or (0x1c7135c or inverted).inv()) * 904)
            val shifted = (mixed shl 13) xor mixed
            val folded = shifted xor (shifted ushr 17)
            (copy[2] as IntArray)[0] = folded xor (folded shl 5)
            // Both counters are kept in 0..127 by the modulo; bindToken reads branchCounterNext to
            // choose its branch.
            branchCounterNext = (branchCounter + 121) % 128
        } else {
            // Copies the strings from slot 3 into a list; when that slot is null, the list stays
            // empty.
            val list = ArrayList<Any?>()
            val names = state[3] as Array<String?>?
            if (names != null) {
                branchCounterNext = (branchCounter + 79) % 128
                var index = 0
                while (index < names.size) {
                    // The parity of branchCounterNext + 69 picks the index step: 93 when odd, 1
                    // when even. branchCounterNext does not change inside the loop, so every pass
                    // takes the same step.
                    val step = branchCounterNext + 69
                    branchCounter = step % 128
                    if (step % 2 != 0) {
                        list.add(names[index])
                        index += 93
                        continue
                    }
                    list.add(names[index])
                    index++
                }
            }
            // The low word holds right xor left, sign-extended when converted to Long, and the
            // high word is xored with a constant. For example, left 1 and right 3 put 2 in the low
            // bits.
            val packed = (right xor left).toLong() xor (-1250242178L shl 32)
            val marker = -1250242177L
            branchCounterNext = (branchCounter + 61) % 128
            try {
                val args = arrayOf<Any?>(packed, marker)
                // The class and method names come from decodeReflectionName reading
                // reflectionNameData. The method is called statically with two long arguments, and
                // its return value is discarded.
                val data = reflectionNameData!!
                val classBase = data[21]
                val classOffset = data[22]
                val className = arrayOfNulls<Any>(1)
                decodeReflectionName(classBase.toShort(), classOffset.toShort(), classBase, className)
                val target = Class.forName(className[0] as String)
                val raw = data[22]
                val negated = (-raw).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeReflectionName(negated.toShort(), (negated.toInt() or 0x3a).toShort(), (-raw).toByte(), methodName)
                val longType = Long::class.javaPrimitiveType
                target.getMethod(methodName[0] as String, longType, longType).invoke(null, *args)
            } catch (e: Throwable) {
                // Same unwrapping as the factory call, so the target method's own exception
                // reaches the caller.
                throw e.cause ?: e
            }
            val copy = arrayOfNulls<Any>(4)
            val copyLeft = IntArray(1)
            copy[0] = copyLeft
            val copyRight = IntArray(1)
            copy[1] = copyRight
            copy[2] = IntArray(1)
            val previous = (state[2] as IntArray)[0]
            val storedLeft = (state[0] as IntArray)[0]
            val storedRight = (state[1] as IntArray)[0]
            val storedNames = state[3] as Array<String?>?
            copyLeft[0] = storedLeft
            copyRight[0] = storedRight
            copy[3] = storedNames
            // Here the scramble input is the process uid rather than the identity hash, so for a
            // given previous cell it gives the same value for every object in the process.
            val myUid = Process.myUid()
            val masked = (0x3a451210 or myUid).inv()
            val mixed = previous + (1200994792 +
                (0x1a8accd or masked) * -814 +
                (masked or ((myUid.inv() or 0xec574132.toInt()).inv() or 0x28450010)) * 407 +
                ((myUid or 0x13a8becd).inv() or ((0xc5baedef.toInt() or myUid).inv() or 0x28450010)) * 407)
            val shifted = (mixed shl 13) xor mixed
            val folded = shifted xor (shifted ushr 17)
            (copy[2] as IntArray)[0] = folded xor (folded shl 5)
        }

        // Reached whenever the state work above finishes without throwing.
        return bindToken(p1)
    }

    /**
     * Forwards the token to TokenBinder.onBind on the bound receiver. The branch is chosen by the
     * parity of branchCounterNext + 93, and branchCounter is updated on the way. For example,
     * branchCounterNext 1 gives step 94, which is even, so the second branch runs.
     */
    fun bindToken(token: String): Completable {
        val step = branchCounterNext + 93
        branchCounter = step % 128
        val result: Completable
        if (step % 2 != 0) {
            result = (receiver as TokenBinder).onBind(token)
            val unreachable = 84 / 0
        } else {
            result = (receiver as TokenBinder).onBind(token)
        }
        return result
    }

    /**
     * Static state shared by every instance: the byte and char tables read by the decoders, their
     * tags, the decode counters, the branch counters, and the key used by decodeCipherString.
     */
    companion object {
        private var memberNameData: ByteArray? = null
        private var memberNameTag = 0
        private var methodNameData: ByteArray? = null
        private var reflectionNameData: ByteArray? = null
        private var reflectionNameTag = 0
        private var methodNameTag = 0
        private var decodeCounter = 0
        private var decodeCounterNext = 0
        private var branchCounter = 0
        private var branchCounterNext = 0
        /**
         * Declared without initializers; the init block assigns cipherChars and cipherKey before
         * any decoder can run.
         */
        private var cipherChars: CharArray
        private var cipherKey: Long

        /**
         * Sets up the tables first, then the counters and cipher fields; decodeCounterNext and
         * branchCounterNext start at 1, and the other two counters start at 0.
         */
        init {
            initMethodNames()
            decodeCounter = 0
            decodeCounterNext = 1
            initReflectionNames()
            initMemberNames()
            branchCounter = 0
            branchCounterNext = 1
            cipherChars = charArrayOf()
            cipherKey = -2907135492642681900L
        }

        /**
         * The three overloads return -1, 0 or 1. For Float and Double, NaN fails both comparisons
         * and yields -1.
         */
        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        /**
         * Produces a string of length chars taken from cipherChars starting at offset, and returns
         * it through out[0]. For each position, one reflective call maps the char code to a Long,
         * and a second combines that Long with the position, cipherKey and key. A later pass keeps
         * the low 16 bits of each result as the char.
         */
        private fun decodeCipherString(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            // The cursor is not incremented directly; a reflective method that receives the cursor
            // twice moves its position. Both loops end once position reaches length.
            val cursor = CipherCursor()
            val values = LongArray(length)
            cursor.position = 0
            decodeCounter = (decodeCounterNext + 5) % 128
            while (cursor.position < length) {
                val index = cursor.position
                decodeCounter = (decodeCounterNext + 9) % 128
                // Reading past the end of cipherChars throws ArrayIndexOutOfBoundsException, so
                // offset + length must not exceed its size.
                val encoded = cipherChars[offset + index]
                val previous = try {
                    val args = arrayOf<Any?>(encoded.code)
                    var charLookup = ReflectionCache.find(-624644967)
                    if (charLookup == null) {
                        val first = 61 - Gravity.getAbsoluteGravity(0, 0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val second = (2520 - signOf(uptimeMillis)).toChar()
                        val third = 1751 - AndroidCharacter.getMirror('0').code
                        charLookup = ReflectionCache.load(
                            first, second, third, 738899831, false, decodeMethodName(0, 0, 0),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    (charLookup as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val combined = try {
                    val args = arrayOf<Any?>(previous, index.toLong(), cipherKey, key.code)
                    var combiner = ReflectionCache.find(-451702350)
                    if (combiner == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val first = 40 - signOf(globalActionKeyTimeout)
                        val minVolume = AudioTrack.getMinVolume()
                        val second = signOf(minVolume).toChar()
                        val third = (Process.myTid() shr 22) + 1387
                        val name = decodeMethodName(0, 1, 0)
                        val longType = Long::class.javaPrimitiveType
                        combiner = ReflectionCache.load(
                            first, second, third, 333285980, false, name,
                            arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
                        )
                    }
                    (combiner as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = combined
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var advance = ReflectionCache.find(-1963002154)
                    if (advance == null) {
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        advance = ReflectionCache.load(
                            43 - signOf(convertQuartSecToDecDegrees),
                            (38030 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            433 - (Process.myTid() shr 22), 2083581240, false, "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass: resets the cursor and turns each combined Long into a char through
            // toInt and then toChar.
            val chars = CharArray(length)
            cursor.position = 0
            decodeCounterNext = (decodeCounter + 45) % 128
            while (cursor.position < length) {
                val index = cursor.position
                chars[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var advance = ReflectionCache.find(-1963002154)
                    if (advance == null) {
                        advance = ReflectionCache.load(
                            TextUtils.indexOf("", "", 0, 0) + 43,
                            (AndroidCharacter.getMirror('0').code + 37982).toChar(),
                            TextUtils.lastIndexOf("", '0') + 434, 2083581240, false, "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        /**
         * Returns length * 2 + 1 bytes. The first byte is start * 3 + 102, and each later byte is
         * the previous one plus the next methodNameData byte, with reads starting at index 4 -
         * offset * 2. For example, offset 0, start 1 and length 0 give a single byte of value 105.
         */
        private fun decodeMethodName(offset: Short, start: Int, length: Short): String {
            var value = start * 3 + 102
            var index = 3 - offset * 2
            val last = length * 2
            val data = methodNameData
            val bytes = ByteArray(last + 1)
            var position = 0
            if (data == null) {
                value = index + last
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes the char with the same unsigned value.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = data!![index] + value
            }
        }

        /**
         * Writes length + 7 bytes to out[0]. The first byte is 111 - base * 4, and each later byte
         * adds the next memberNameData byte plus 3, with reads starting at offset + 4; byte sums
         * wrap through toByte.
         */
        private fun decodeMemberName(base: Int, offset: Int, length: Int, out: Array<Any?>) {
            val data = memberNameData
            var index = offset + 4
            var value = 111 - base * 4
            val bytes = ByteArray(length + 7)
            val last = length + 6
            var position = -1
            if (data == null) {
                value = last + index + 3
                index++
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + data!![index] + 3
                index++
            }
        }

        /**
         * Writes 61 - size * 52 bytes, so size 0 gives 61 bytes and size 1 gives 9. The first byte
         * is base * 12 + 99, and each later byte subtracts the next reflectionNameData byte and
         * adds 5, with reads starting at offset + 5.
         */
        private fun decodeReflectionName(size: Short, offset: Short, base: Byte, out: Array<Any?>) {
            val data = reflectionNameData
            var value = base * 12 + 99
            var index = offset + 4
            val scaled = size * 52
            val bytes = ByteArray(61 - scaled)
            val last = 60 - scaled
            val position0 = 0
            var position = position0
            if (data == null) {
                value = last + -index + 5
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val next = data!![index]
                position++
                value = value + -next + 5
            }
        }

        /**
         * Assigns the table and tag used for member names; it runs from the companion init, after
         * the reflection-name table is set.
         */
        private fun initMemberNames() {
            memberNameData = byteArrayOf()
            memberNameTag = 160
        }

        /**
         * Assigns the table and tag read by decodeReflectionName; it runs from the companion init
         * before initMemberNames.
         */
        private fun initReflectionNames() {
            reflectionNameData = byteArrayOf()
            reflectionNameTag = 33
        }

        /**
         * Assigns the table and tag read by decodeMethodName; it runs first in the companion init.
         */
        private fun initMethodNames() {
            methodNameData = byteArrayOf()
            methodNameTag = 229
        }
    }
}
