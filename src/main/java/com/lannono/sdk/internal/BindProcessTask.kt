/*
 * Runs a two-argument coroutine body that builds a payload and a request from a BindProcess, a
 * Profile and RequestDetails, then awaits request.execute and returns its result. A companion
 * object holds two helpers. decodeString rebuilds strings from char, byte or int input through a
 * character table and reflected methods. evaluateContext probes the runtime through reflection and
 * platform calls and returns a four-slot array whose hash slot is seeded differently depending on
 * which probe decided the outcome. The coroutine and the helpers all update the companion counters
 * callCounter and callParity. The companion init must fill the tables and flags before any decode
 * or probe runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lannono.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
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
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.authentication.data.Requirement
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.authentication.domain.usecase.pin.PinAuthenticator
import coroutines.CoroutineMarkers
import results.ResultChecks
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the coroutine state machine by hand: create clones the captured arguments onto a new
 * completion, invoke runs that clone from the start, and invokeSuspend resumes from the step
 * recorded in callIndex.
 */
class BindProcessTask(private var process: BindProcess, private var profile: Profile, private var details: RequestDetails, continuation: Continuation<BindProcessTask>) : SuspendLambda(2, continuation as Continuation<Any?>), Function2<CoroutineScope, Continuation<BindOutcome>, Any?> {
    /**
     * State label for invokeSuspend. 0 means the request has not been issued yet. 1 means execute
     * has been called and the next entry delivers its result. Any other value makes invokeSuspend
     * throw IllegalStateException.
     */
    private var callIndex = 0

    /**
     * Ignores value and copies the three captured arguments into a fresh task bound to completion,
     * so each invoke starts with callIndex 0 and never reuses state from an earlier run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = BindProcessTask(process, profile, details, completion as Continuation<BindProcessTask>)
        callParity = (callCounter + 11) % 128
        return task
    }

    /**
     * Standard entry for a Function2 coroutine body. The scope is passed to create only to satisfy
     * its signature, and the fresh task's invokeSuspend is started with Unit as the initial
     * result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<BindOutcome>): Any? {
        callCounter = (callParity + 23) % 128
        // The result is either the final outcome or the suspension marker that invokeSuspend
        // returned. Either one is handed back unchanged to the caller of invoke.
        val outcome = (create(scope, completion) as BindProcessTask).invokeSuspend(Unit)
        val step = callCounter + 1
        callParity = step % 128
        if (step % 2 == 0) {
            val trap = 65 / 0
        }
        return outcome
    }

    /**
     * Called once at start with Unit, and again on resumption with the awaited result. Each entry
     * passes the incoming value to ResultChecks.throwOnFailure before using it, so a failed result
     * surfaces as an exception here rather than as an outcome.
     */
    public override fun invokeSuspend(`$result`: Any?): Any? {
        var outcome = `$result`
        val suspended = CoroutineMarkers.suspended()
        // Dispatches on the saved label. Only 0 and 1 are valid, and any other label stops the
        // machine with IllegalStateException instead of running a step twice.
        val state = callIndex
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("")
            }
            // Resumed path: outcome already holds the value execute produced after suspending, so
            // no payload or request is rebuilt.
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            // The payload is built before the request, and both come from the same process and
            // details captured at create time.
            val payload = BindProcess.buildPayload(process, profile, details)
            val request = BindProcess.buildRequest(process, details)
            // The label must be advanced before execute is called, because execute receives this
            // task as its continuation and may resume it later. Resumption then takes the state-1
            // path instead of issuing a second request.
            callIndex = 1
            outcome = request.execute(payload, this)
            // An identity comparison with the object from CoroutineMarkers.suspended() tells a
            // real suspension apart from an immediate result. Only in the suspended case does the
            // method return early so the caller can wait.
            if (outcome === suspended) {
                val parity = callParity
                val step = parity + 115
                callCounter = step % 128
                if (step % 2 != 0) {
                    val trap = 87 / 0
                }
                val next = parity + 69
                callCounter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return suspended
            }
        }
        // Both the immediate and the resumed path end here and return outcome as the coroutine's
        // value.
        callParity = (callCounter + 49) % 128
        return outcome
    }

    /**
     * Companion state is shared by every task instance and by the static helpers. A counter update
     * in one call is therefore visible to all later calls.
     */
    companion object {
        private var stringTableA: ByteArray? = null
        private var stringTableAKey: Int = 0
        private var stringTableB: ByteArray? = null
        private var stringTableBKey: Int = 0
        private var decodeCounter: Int = 0
        private var decodeParity: Int = 0
        /**
         * Every assignment to these two counters adds a non-negative amount to a value that is
         * already in range and reduces it modulo 128. Starting from 0 and 1, both always stay
         * within 0..127.
         */
        private var callCounter: Int = 0
        private var callParity: Int = 0
        /**
         * Source table that decodeString indexes into. Each entry is first remapped through a
         * reflected method, and then each output char is a looked-up table entry minus the derived
         * key.
         */
        private var charTable: CharArray? = null
        private var charTableKey: Int = 0
        /**
         * Mode switches for decodeString. With decodeFromBytes set, the byte path runs and returns
         * first. The int path runs only when decodeFromBytes is off and decodeFromChars is off.
         * The char path runs only when both are off or decodeFromChars is on without bytes.
         */
        private var decodeFromChars: Boolean = false
        private var decodeFromBytes: Boolean = false

        /**
         * Order matters: both string tables are assigned before the counters and char table, so
         * any decode reached later in initialization finds non-null tables.
         */
        init {
            initStringTableB()
            decodeCounter = 0
            decodeParity = 1
            initStringTableA()
            callCounter = 0
            callParity = 1
            // An empty char table means the remapping loop in decodeString runs zero times. The
            // table is then used as it stands.
            charTable = charArrayOf()
            charTableKey = 798556403
            decodeFromChars = true
            decodeFromBytes = true
        }

        // Decodes an obfuscated string through the character table and stores it in out[0].
        private fun decodeString(ints: IntArray?, offset: Int, text: String?, encoded: String?, out: Array<Any?>) {
            // Result delivery works through out[0] and not a return value, and every path that
            // succeeds returns right after writing it. Any failure inside a reflected call jumps
            // past all decode paths to the rethrow at the end.
            val step = decodeCounter + 3
            decodeParity = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val bytes: ByteArray? = if (encoded != null) encoded.toByteArray(charset("")) else null
            val chars: CharArray? = text?.toCharArray()
            // A single mutable cursor holds index and length. In the byte path and in the char
            // path, the cursor object itself is passed to a reflected method, and that call
            // advances it.
            val cursor = DecodeCursor()
            var table = charTable
            lateinit var failure: Throwable
            // A do-while(false) labeled block acts as a breakable scope. Every break@block first
            // stores the caught Throwable in failure, so the lateinit value is always set when
            // control reaches the rethrow.
            block@ do {
                // Builds a same-sized copy of the table. Each entry's code is passed through a
                // reflected method taking one int, and the table variable is replaced only after
                // every entry has mapped without error.
                if (table != null) {
                    val size = table.size
                    val decoded = CharArray(size)
                    decodeParity = (decodeCounter + 89) % 128
                    for (index in 0 until size) {
                        val source = table[index]
                        val plain: Char = try {
                            val args = arrayOf<Any?>(source.code)
                            // Reuses the Method from ReflectionCache.lookup when it is non-null.
                            // Otherwise it resolves one from computed arguments. The sign
                            // expressions here yield 0 for zero inputs; for example,
                            // PointF.length(0f, 0f) is 0, so marker becomes the char 7778.
                            var method = ReflectionCache.lookup(1200415654)
                            if (method == null) {
                                val start = 44 - TextUtils.lastIndexOf("", '0', 0)
                                val distance = PointF.length(0.0f, 0.0f)
                                val marker = (7778 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)).toChar()
                                val scale = TypedValue.complexToFloat(0)
                                val span = 3390 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1)
                                val first = 1.toByte()
                                val second = (first - 1).toByte()
                                method = ReflectionCache.resolve(start, marker, span, -1321011128, false,
                                        decodeFromTableA(first.toShort(), second, second.toInt()),
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            failure = e
                            break@block
                        }
                        decoded[index] = plain
                    }
                    table = decoded
                }
                // The key subtracted from every decoded char comes from passing charTableKey
                // through another reflected one-int method. Either the cached Method or a freshly
                // resolved one is used.
                val keySeed = charTableKey
                val key: Int = try {
                    val args = arrayOf<Any?>(keySeed)
                    val cached = ReflectionCache.lookup(59137359)
                    ((if (cached == null) ReflectionCache.resolve((ViewConfiguration.getWindowTouchSlop() shr 8) + 41,
                            ((android.os.Process.myTid() shr 22) + 24694).toChar(),
                            3824 - (android.os.Process.myTid() shr 22), -179812703, false, "",
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType)) else cached) as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    failure = e
                    break@block
                }
                // Byte path: output position i reads bytes[length - 1 - i], so the input is
                // consumed in reverse. For example, with 3 bytes, position 0 uses bytes[2] and
                // position 2 uses bytes[0], each shifted by offset before indexing the table.
                if (decodeFromBytes) {
                    cursor.length = bytes!!.size
                    val decoded = CharArray(cursor.length)
                    cursor.index = 0
                    // This loop has no increment of its own, so it relies on the reflected call on
                    // the cursor to advance cursor.index toward cursor.length.
                    while (true) {
                        val index = cursor.index
                        val length = cursor.length
                        if (index >= length) {
                            out[0] = String(decoded)
                            return
                        }
                        decoded[index] = (table!![bytes[length - 1 - index] + offset].code - key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectionCache.lookup(-1700121794)
                            if (method == null) {
                                val start = 44 - (ViewConfiguration.getScrollBarSize() shr 8)
                                val maxVolume = AudioTrack.getMaxVolume()
                                val marker = (22628 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                                val span = (ViewConfiguration.getTouchSlop() shr 8) + 1219
                                val first = 0.toByte()
                                val second = first
                                method = ReflectionCache.resolve(start, marker, span, 1818503376, false,
                                        decodeFromTableA(first.toShort(), second, second.toInt()),
                                        arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            failure = e
                            break@block
                        }
                    }
                }
                // Int path: it also reads input in reverse, but it subtracts offset from each int
                // before indexing and advances cursor.index itself. No reflected call is involved.
                if (!decodeFromChars) {
                    cursor.length = ints!!.size
                    val decoded = CharArray(cursor.length)
                    cursor.index = 0
                    while (true) {
                        val index = cursor.index
                        val length = cursor.length
                        if (index >= length) {
                            break
                        }
                        decodeParity = (decodeCounter + 29) % 128
                        val parity = decodeParity
                        // Example: with ints [5, 9], offset 2 and key 1, position 0 uses table[9 -
                        // 2] and position 1 uses table[5 - 2]. Each char code is then lowered by
                        // 1.
                        decoded[index] = (table!![ints[length - 1 - index] - offset].code - key).toChar()
                        cursor.index = index + 1
                        decodeCounter = (parity + 63) % 128
                    }
                    out[0] = String(decoded)
                    return
                }
                // Char path, used when neither earlier path returned. Each step's branch is chosen
                // by the parity of decodeParity + 33.
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    val length = cursor.length
                    if (index >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    val turn = decodeParity + 33
                    decodeCounter = turn % 128
                    if (turn % 2 != 0) {
                        decoded[index] = (table!![chars[0 % index].code shr offset].code shl key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectionCache.lookup(-1700121794)
                            if (method == null) {
                                val start = TextUtils.getOffsetAfter("", 0) + 44
                                val marker = ((android.os.Process.myTid() shr 22) + 22627).toChar()
                                val span = 1219 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                val first = 0.toByte()
                                val second = first
                                method = ReflectionCache.resolve(start, marker, span, 1818503376, false,
                                        decodeFromTableA(first.toShort(), second, second.toInt()),
                                        arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            failure = e
                            break@block
                        }
                    } else {
                        // Even-parity branch: the same reverse read and offset subtraction as the
                        // int path, but applied to char codes. Advancing the cursor is again left
                        // to the reflected call.
                        decoded[index] = (table!![chars[length - 1 - index].code - offset].code - key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectionCache.lookup(-1700121794)
                            if (method == null) {
                                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val start = 45 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                                val elapsed = SystemClock.elapsedRealtime()
                                val marker = ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 22626).toChar()
                                val span = Color.argb(0, 0, 0, 0) + 1219
                                val first = 0.toByte()
                                val second = first
                                method = ReflectionCache.resolve(start, marker, span, 1818503376, false,
                                        decodeFromTableA(first.toShort(), second, second.toInt()),
                                        arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            failure = e
                            break@block
                        }
                    }
                }
            } while (false)
            // Reflective invocation usually wraps the real error. The underlying cause is rethrown
            // when present, and the caught Throwable itself is thrown otherwise.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        // Returns four slots: a mixed hash, an unused slot, the input code and a possibly altered copy of it.
        @JvmStatic
        fun evaluateContext(context: Context?, code: Int, flags: Int, seed: Int): Array<Any?> {
            // Runs its probes in a fixed order, and the first one that decides builds the result.
            // The order is: a null context, a bit in a reflected int field, membership of two
            // static values in a feature set together with SDK level 30, a property and value
            // check gated by flags, and finally a default. Each branch fills the same four-slot
            // layout.
            val counter = callCounter
            // (c and 0x71) + (c or 0x71) equals c + 0x71, so the step is the counter plus 113. The
            // same identity appears in many later counter updates.
            val step = (counter and 0x71) + (counter or 0x71)
            var parity = step % 128
            callParity = parity
            val hasContext = if (step % 2 == 0) {
                val trap = 32 / 0
                context != null
            } else {
                context != null
            }
            // Without a context, no reflection is attempted. The hash is derived only from code
            // and seed, and the echo slot is left equal to code.
            if (!hasContext) {
                callCounter = (((parity or 0x6f) shl 1) - (parity xor 0x6f)) % 128
                val result = arrayOfNulls<Any>(4)
                val hash = IntArray(1)
                result[0] = hash
                val codeSlot = IntArray(1)
                result[2] = codeSlot
                val echo = IntArray(1)
                result[3] = echo
                codeSlot[0] = code
                echo[0] = code
                result[1] = null
                // Salt depends only on code through fixed masks, so equal codes always give equal
                // salts in this branch.
                val salt = -(-(-1704871724 +
                        ((0xdef3f63e.toInt() or code.inv()).inv() or (0xfdcc79f3.toInt() or code).inv()) * -272 +
                        ((0xd2b3f60c.toInt() or code).inv() or 0xc400032) * -272 +
                        ((code or 0x2d4c09f3).inv() or 0xf18c79c1.toInt()) * 272))
                // (a xor b) + ((a and b) shl 1) equals a + b. For example, 5 and 3 give 6 + 2 = 8,
                // so sum is just seed + salt.
                val sum = (seed xor salt) + ((salt and seed) shl 1)
                // These steps apply the xorshift32 shifts 13, 17 and 5, and each or/and-not pair
                // computes an xor. For example, sum 1 gives 8193 after the first step, stays 8193
                // after the second, and becomes 270369.
                val left = (sum shl 13) xor sum
                val right = left ushr 17
                val mixed = (left or right) and (left and right).inv()
                val tail = mixed shl 5
                hash[0] = (mixed or tail) and (mixed and tail).inv()
                parity += 17
                callCounter = parity % 128
                if (parity % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }
            // Adds 57 to the parity through the same xor-plus-carry identity.
            callCounter = ((parity xor 0x39) + ((parity and 0x39) shl 1)) % 128
            callParity = (callCounter + 21) % 128
            // The bitwise complement of code is computed once and reused by later masks, including
            // lowerMask in the long-value check.
            val inverted = code.inv()
            // Resolves a class whose name comes from decodeString and calls a no-argument method
            // on the context. The method name is also decoded. The returned object is later read
            // through a reflected field.
            val appInfo: Any? = try {
                val pidBits = android.os.Process.myPid() shr 22
                val base = 609 - (pidBits * 306).inv()
                val shifted = (base xor 0x97ce) + ((base and 0x97ce) shl 1)
                val middle = -(-((((pidBits xor code) or (pidBits and code)).inv() or
                        ((pidBits xor 0x7f) or (pidBits and 0x7f)).inv()) * 305))
                // ((a or b) shl 1) - (a xor b) equals a + b, so combined is shifted + middle. The
                // decode offset on the next lines is likewise combined + low.
                val combined = ((shifted or middle) shl 1) - (shifted xor middle)
                val low = -(-(((pidBits or inverted).inv() or 0xffffff80.toInt()) * 305))
                val classHolder = arrayOfNulls<Any>(1)
                decodeString(null, (combined xor low) + ((low and combined) shl 1), null, "", classHolder)
                val contextClass = Class.forName(classHolder[0] as String)
                val methodStart = (ViewConfiguration.getJumpTapTimeout() shr 16) + 127
                val methodHolder = arrayOfNulls<Any>(1)
                decodeString(null, methodStart, null, "", methodHolder)
                contextClass.getMethod(methodHolder[0] as String).invoke(context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Color.green(0) is 0, and the complement of 0 is -1, so classStart evaluates to 127.
            val classStart = 126 - (-(-Color.green(0))).inv()
            val infoHolder = arrayOfNulls<Any>(1)
            decodeString(null, classStart, null, "", infoHolder)
            val infoClass = Class.forName(infoHolder[0] as String)
            val trimmed = -TextUtils.getTrimmedLength("")
            // The offset for the field name is built from the ConfigSeed value and the trimmed
            // length of an empty string, which is 0. The value changes only through ConfigSeed.
            val configSeed = ConfigSeed.value()
            val notSeed = configSeed.inv()
            val notTrimmed = trimmed.inv()
            val highMask = ((notTrimmed xor 0xffffff80.toInt()) or (notTrimmed and 0x7f.inv())).inv()
            val partial = trimmed * -661 - 83947 + ((notSeed xor highMask) or (notSeed and highMask)) * 1324
            val neither = ((trimmed xor configSeed) or (trimmed and configSeed)).inv()
            val notLow = (configSeed or 0x7f).inv()
            val correction = ((neither and notLow) or (neither xor notLow)) * -1324
            val adjusted = ((partial or correction) shl 1) - (correction xor partial)
            val flipped = trimmed.inv()
            val lowClear = ((flipped and 0x7f) or (flipped xor 0x7f)).inv()
            val highClear = ((0xffffff80.toInt() xor trimmed) or (trimmed and 0x7f.inv())).inv()
            val bonus = -(-(((lowClear and highClear) or (lowClear xor highClear)) * 662))
            val fieldHolder = arrayOfNulls<Any>(1)
            // (a and b) + (a or b) equals a + b, so the decode offset is adjusted + bonus.
            decodeString(null, (adjusted and bonus) + (bonus or adjusted), null, "", fieldHolder)
            val result: Array<Any?>
            // Reads an int field from the object obtained above and tests bit 2. When the bit is
            // clear, the first branch runs and the echo stays code. When it is set, the second
            // branch alters the echo.
            if ((if ((infoClass.getField(fieldHolder[0] as String).getInt(appInfo) and 2) != 0) 1 else 0) != 1) {
                result = arrayOfNulls(4)
                result[0] = IntArray(1)
                val codeSlot = IntArray(1)
                result[2] = codeSlot
                val echo = IntArray(1)
                result[3] = echo
                codeSlot[0] = code
                echo[0] = code
                result[1] = null
                // The salt mixes code with fixed masks and is then combined with
                // PinAuthenticator.Seed. Only the hash slot depends on this seed.
                val salt = -901826036 + ((0xfb7fffb3.toInt() or code).inv() or 0x23588401) * -756 +
                        (0xfb7fffb3.toInt() or inverted) * 756
                val pinSeed = PinAuthenticator.Seed.value()
                val notSalt = salt.inv()
                val absent = ((notSalt xor pinSeed) or (notSalt and pinSeed)).inv()
                val scaled = salt * 965 - 964 - (-(-(((0xffffffff.toInt() xor absent) or absent) * -964))).inv() - 1
                val notPin = pinSeed.inv()
                val both = ((notPin and notSalt) or (notSalt xor notPin)).inv()
                val restored = notSalt.inv()
                val adjustment = ((both and restored) or (both xor restored)) * -964
                // The xorshift state is seed plus the combined terms, using the or-shift-minus-xor
                // addition identity.
                val state = seed + (((scaled or adjustment) shl 1) - (adjustment xor scaled))
                val left = state shl 13
                val mixedLeft = (state.inv() and left) or (left.inv() and state)
                val right = mixedLeft ushr 17
                val mixed = (mixedLeft or right) and (mixedLeft and right).inv()
                val tail = mixed shl 5
                (result[0] as IntArray)[0] = (mixed or tail) and (mixed and tail).inv()
            } else {
                result = arrayOfNulls(4)
                result[0] = IntArray(1)
                val codeSlot = IntArray(1)
                result[2] = codeSlot
                val echo = IntArray(1)
                result[3] = echo
                codeSlot[0] = code
                // (code and 1).inv() and (code or 1) is code xor 1, which flips the lowest bit.
                // For example, code 6 gives 7. Because the echo then always differs from code, the
                // check that follows returns this result.
                echo[0] = (code and 1).inv() and (code or 1)
                result[1] = null
                val uid = android.os.Process.myUid()
                // In this branch the hash salt comes from the process uid instead of code, so the
                // hash depends on seed and uid.
                val salt = 413213324 + ((0xdfff77a9.toInt() or uid).inv() or (0xfed7fb5e.toInt() or uid).inv()) * 69 +
                        ((uid or 0xe882eb5e.toInt()).inv() or ((0xc9aa67a9.toInt() or uid).inv() or 0x16551000)) * -69 +
                        186954024
                // Adds 16 to the salt. The next line adds seed, and the sum is the xorshift
                // starting state.
                val bumped = -(-((salt xor 0x10) + ((salt and 0x10) shl 1)))
                val state = ((seed or bumped) shl 1) - (bumped xor seed)
                val left = state shl 13
                val mixedLeft = (left or state) and (state and left).inv()
                val right = mixedLeft ushr 17
                val mixed = (mixedLeft.inv() and right) or (right.inv() and mixedLeft)
                val tail = mixed shl 5
                (result[0] as IntArray)[0] = (mixed.inv() and tail) or (tail.inv() and mixed)
                val counterNow = callCounter
                callParity = (((counterNow or 1) shl 1) - (counterNow xor 1)) % 128
            }
            // Whenever a branch has altered the echo slot, the result is returned here and no
            // later probe runs. Callers can compare slot 3 with slot 2 to see that this happened.
            if ((result[3] as IntArray)[0] != code) {
                val parityNow = callParity
                val turn = ((parityNow or 0x4b) shl 1) - (parityNow xor 0x4b)
                callCounter = turn % 128
                if (turn % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }
            // Calls a static no-argument method found by cached or resolved lookup and treats its
            // return value as a Set. Failures are unwrapped to their cause as elsewhere.
            val features: Set<*> = try {
                var getter = ReflectionCache.lookup(-1881313770)
                if (getter == null) {
                    val start = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 55
                    val marker = (android.os.Process.getGidForName("") + 1).toChar()
                    val span = 2420 - Drawable.resolveOpacity(0, 0)
                    val table = stringTableA!!
                    val first = (-table[14]).toByte()
                    val second = (-table[24]).toByte()
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeFromTableB(first, second.toShort(), (second - 5).toByte().toInt(), nameHolder)
                    getter = ReflectionCache.resolve(start, marker, span, 2031318520, false, nameHolder[0] as String,
                            arrayOfNulls<Class<*>>(0))
                }
                (getter as Method).invoke(null) as Set<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Reads a static field, because the receiver is null, and tests whether its value is
            // in the set. A second static field is read only when the first value is absent.
            var firstField = ReflectionCache.lookup(74549880)
            if (firstField == null) {
                val start = View.MeasureSpec.getMode(0) + 55
                val marker = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                val span = -16774796 - Color.rgb(0, 0, 0)
                val table = stringTableA!!
                val first = (-table[14]).toByte()
                val second = table[19]
                val third = (-table[24]).toByte()
                val nameHolder = arrayOfNulls<Any>(1)
                decodeFromTableB(first, second.toShort(), third.toInt(), nameHolder)
                firstField = ReflectionCache.resolve(start, marker, span, -222326378, false, nameHolder[0] as String, null)
            }
            var listed = features.contains((firstField as Field).get(null))
            if (!listed) {
                var secondField = ReflectionCache.lookup(-639472400)
                if (secondField == null) {
                    val start = ImageFormat.getBitsPerPixel(0) + 56
                    val marker = (TextUtils.indexOf("", '0') + 1).toChar()
                    val span = ExpandableListView.getPackedPositionGroup(0L) + 2420
                    val table = stringTableA!!
                    val first = (-table[14]).toByte()
                    val second = table[8]
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeFromTableB(first, second.toShort(), (second + 3).toByte().toInt(), nameHolder)
                    secondField = ReflectionCache.resolve(start, marker, span, 791443230, false, nameHolder[0] as String, null)
                }
                listed = features.contains((secondField as Field).get(null))
            }
            // This branch requires both set membership and an API level of exactly 30. Any other
            // level skips it even when a value is listed.
            if (listed && Build.VERSION.SDK_INT == 30) {
                val counterNow = callCounter
                callParity = ((counterNow xor 0x1d) + ((counterNow and 0x1d) shl 1)) % 128
                val report = arrayOfNulls<Any>(4)
                report[0] = IntArray(1)
                val codeSlot = IntArray(1)
                report[2] = codeSlot
                val echo = IntArray(1)
                report[3] = echo
                codeSlot[0] = code
                echo[0] = code
                report[1] = null
                // The hash is seeded from the current thread id together with DeviceSeed and
                // Requirement.Kind.Seed. The echo keeps code, so slot 3 matches slot 2 in this
                // result.
                val threadId = Thread.currentThread().id.toInt()
                val salt = -1423764080 + (0xfbec9ffb.toInt() or threadId) * -627 +
                        ((0xe55b6e0f.toInt() or threadId).inv() or 0x433f1c4) * -627 +
                        ((threadId or 0x433f1c4).inv() or (threadId.inv() or 0x1aa491f0).inv()) * 627
                val deviceSeed = DeviceSeed.value()
                val scaled = salt * -1343
                val notDevice = deviceSeed.inv()
                val spread = ((notDevice and salt) or (salt xor notDevice)) * 672
                val notDeviceAgain = deviceSeed.inv()
                val empty = ((0xffffffff.toInt() xor notDeviceAgain) or notDeviceAgain).inv()
                val neitherBits = ((deviceSeed and salt) or (salt xor deviceSeed)).inv()
                val partialSum = (scaled xor spread) + ((scaled and spread) shl 1) +
                        ((neitherBits and empty) or (empty xor neitherBits)) * -672
                val notSalt = salt.inv()
                val outside = ((notSalt and notDeviceAgain) or (notSalt xor notDeviceAgain)).inv()
                val restored = salt.inv().inv()
                val extra = ((outside and restored) or (outside xor restored)) * 672
                // Combines partialSum and extra into one value through the or-shift-minus-xor
                // identity, so mixedSeed is partialSum + extra.
                val mixedSeed = ((partialSum or extra) shl 1) - (extra xor partialSum)
                val requirementSeed = Requirement.Kind.Seed.value()
                val weighted = mixedSeed * -947
                val seedWeight = -(-(seed * 949))
                val total = (weighted xor seedWeight) + ((weighted and seedWeight) shl 1)
                val notMixed = mixedSeed.inv()
                val notSeedValue = seed.inv()
                val gap = ((notSeedValue xor requirementSeed) or (notSeedValue and requirementSeed)).inv()
                val gapWeight = -(-(((notMixed and gap) or (notMixed xor gap)) * -948))
                val runningTotal = (total and gapWeight) + (gapWeight or total)
                val notMixedAgain = mixedSeed.inv()
                val union = (notMixedAgain and notSeedValue) or (notMixedAgain xor notSeedValue)
                val notRequirement = requirementSeed.inv()
                val unionWeight = ((notRequirement and union) or (union xor notRequirement)).inv() * -948
                val notSeedAgain = seed.inv()
                val state = (runningTotal and unionWeight) + (unionWeight or runningTotal) -
                        (((notSeedAgain and mixedSeed) or (mixedSeed xor notSeedAgain)) * 948).inv() - 1
                // The xorshift32 steps again, with each or/and-not pair computing an xor.
                val left = state shl 13
                val mixedLeft = (left and state.inv()) or (left.inv() and state)
                val right = mixedLeft ushr 17
                val mixed = (mixedLeft or right) and (mixedLeft and right).inv()
                val tail = mixed shl 5
                (report[0] as IntArray)[0] = (mixed or tail) and (mixed and tail).inv()
                return report
            }
            // The property and value check runs only when bit 0x20 of flags is clear. With the bit
            // set, control goes straight to the default result.
            if ((flags and 0x20) == 0) {
                callCounter = (callParity + 125) % 128
                // A labeled run block yields one Boolean. Every return@check false ends the whole
                // check, and reaching the final true requires both later sub-checks to pass.
                val matches: Boolean = run check@{
                    try {
                        // On API 33 or lower the block decides here: it compares a reflected
                        // string lookup with a decoded expected value. The memory-based check
                        // after it runs only above API 33.
                        if (Build.VERSION.SDK_INT <= 33) {
                            val axis = -MotionEvent.axisFromString("")
                            val deviceSeed = DeviceSeed.value()
                            val scaled = axis * -183
                            val notDevice = deviceSeed.inv()
                            val base = (((scaled or 0x5b0e) shl 1) - (scaled xor 0x5b0e)) -
                                    (-(-(((axis.inv() or 0x7e).inv() or
                                            ((notDevice xor 0x7e) or (notDevice and 0x7e)).inv()) * 184))).inv() - 1
                            val weight = -(-((deviceSeed or (0xffffff81.toInt() or axis).inv()) * -184))
                            val sum = (base xor weight) + ((weight and base) shl 1)
                            val notAxis = axis.inv()
                            val rest = ((notAxis and notDevice) or (notAxis xor notDevice)).inv() * 184
                            val keyHolder = arrayOfNulls<Any>(1)
                            decodeString(null, ((sum or rest) shl 1) - (rest xor sum), null, "", keyHolder)
                            val key = keyHolder[0] as String
                            // Calls a static method that takes a single String, the decoded key.
                            // Its result may be any object, and it is compared as such.
                            val property: Any? = try {
                                val args = arrayOf<Any?>(key)
                                var getter = ReflectionCache.lookup(-896123719)
                                if (getter == null) {
                                    val start = 40 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                    val marker = View.getDefaultSize(0, 0).toChar()
                                    val span = 1049 - View.MeasureSpec.getSize(0)
                                    val table = stringTableA!!
                                    val first = (table[2] - 1).toByte()
                                    val second = table[13]
                                    val nameHolder = arrayOfNulls<Any>(1)
                                    decodeFromTableB(first, second.toShort(), (second.toInt() or 0x15).toByte().toInt(), nameHolder)
                                    getter = ReflectionCache.resolve(start, marker, span, 1012410199, false,
                                            nameHolder[0] as String, arrayOf<Class<*>?>(String::class.java))
                                }
                                (getter as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            val shift = -(ViewConfiguration.getScrollBarSize() shr 8)
                            val shiftWeight = shift * -317
                            val baseOffset = (shiftWeight xor 0x9e41) + ((shiftWeight and 0x9e41) shl 1)
                            val notShift = shift.inv()
                            val joined = inverted or shift
                            val middle = -(-((((joined and 0x7f) or (joined xor 0x7f)).inv() or
                                    ((notShift xor 0xffffff80.toInt()) or (notShift and 0x7f.inv()) or code).inv()) * -318))
                            val outside = ((notShift xor code) or (notShift and code)).inv()
                            val expectedHolder = arrayOfNulls<Any>(1)
                            decodeString(null, (baseOffset and middle) + (middle or baseOffset) +
                                    (((shift and code) or (shift xor code)).inv() or
                                            ((0xffffff80.toInt() xor shift) or (0x7f.inv() and shift)).inv()) * -318 +
                                    ((outside and 0x7f.inv()) or (0xffffff80.toInt() xor outside)) * 318,
                                    null, "", expectedHolder)
                            // A null lookup result makes the !! throw a NullPointerException. That
                            // is an Exception, so the outer handler turns it into false instead of
                            // letting it propagate.
                            return@check property!!.equals(expectedHolder[0] as String)
                        }
                    } catch (e: Exception) {
                        return@check false
                    }
                    val parityNow = callParity
                    callCounter = ((parityNow xor 0x4f) + ((parityNow and 0x4f) shl 1)) % 128
                    try {
                        // TextUtils.lastIndexOf returns -1 when the char is absent, so index is 1
                        // and scaled is 1 * -563 + 71190 = 70627.
                        val index = -TextUtils.lastIndexOf("", '0')
                        val initSeed = InitSeed.value()
                        val scaled = index * -563 - -71190
                        val notIndex = index.inv()
                        val masked = (0xffffff81.toInt() or initSeed.inv()).inv()
                        val union = (masked and notIndex) or (notIndex xor masked)
                        val outer = ((initSeed xor 0x7e) or (initSeed and 0x7e)).inv()
                        val weight = ((union and outer) or (union xor outer)) * -564
                        val sum = (scaled and weight) + (scaled or weight)
                        val widened = (notIndex xor 0x7e) or (notIndex and 0x7e)
                        val extra = -(-(((widened and initSeed) or (widened xor initSeed)).inv() * 1128))
                        val total = ((sum or extra) shl 1) - (extra xor sum)
                        val notInit = initSeed.inv()
                        val neitherBits = ((notInit and notIndex) or (notIndex xor notInit)).inv()
                        val lowOff = ((index and 0x7e) or (index xor 0x7e)).inv()
                        val tailWeight = -(-(((lowOff and neitherBits) or (neitherBits xor lowOff)) * 564))
                        val keyHolder = arrayOfNulls<Any>(1)
                        decodeString(null, (total xor tailWeight) + ((tailWeight and total) shl 1), null, "", keyHolder)
                        val key = keyHolder[0] as String
                        // The same kind of static String lookup as above, but its result is cast
                        // to Long. The value feeds the 64-bit mix that follows.
                        val longValue: Long = try {
                            val args = arrayOf<Any?>(key)
                            var getter = ReflectionCache.lookup(-1803138432)
                            if (getter == null) {
                                val start = MotionEvent.axisFromString("") + 42
                                val marker = KeyEvent.normalizeMetaState(0).toChar()
                                val distance = PointF.length(0.0f, 0.0f)
                                val span = 2645 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)
                                val table = stringTableA!!
                                val first = table[13]
                                val second = table[2]
                                val nameHolder = arrayOfNulls<Any>(1)
                                decodeFromTableB(first, second.toShort(), (second.toInt() or 0x10).toByte().toInt(), nameHolder)
                                getter = ReflectionCache.resolve(start, marker, span, 1648906606, false,
                                        nameHolder[0] as String, arrayOf<Class<*>?>(String::class.java))
                            }
                            (getter as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val base = 214409245L
                        val factor = -948L
                        val allBits = -1L
                        val notBase = base xor allBits
                        val notValue = longValue xor allBits
                        val widenedCode = code.toLong()
                        // Mixes the looked-up long with code in 64-bit arithmetic and fixed
                        // weights. Only the final comparison with 1 matters, not the intermediate
                        // value.
                        val mixed = -947 * base + 949 * longValue + (notBase or ((notValue or widenedCode) xor allBits)) * factor +
                                factor * (allBits xor (notBase or notValue or (widenedCode xor allBits))) +
                                948 * (base or notValue) + 1497446674
                        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                        val notFree = freeMemory.inv()
                        val upperMask = 1285194 + ((0xdc7f11a7.toInt() or freeMemory).inv() or 0x792b4403) * 672 +
                                ((freeMemory or 0x792b4403).inv() or (0x2380ee58 or notFree).inv()) * -672 +
                                ((notFree or 0x86d4bbfc.toInt()).inv() or 0x21004400) * 672
                        val lowerMask = -1267749518 + (0xf5ea5bef.toInt() or inverted).inv() * -783 +
                                ((0x70200343 or inverted).inv() or 0xc5ca58ed.toInt()) * 783
                        // The high 32 bits are masked by a value derived from free heap memory,
                        // and the low 32 bits by a value derived from the complement of code. The
                        // check passes only if the or of the two masked halves is exactly 1.
                        if ((((mixed shr 32).toInt() and upperMask) or (mixed.toInt() and lowerMask)) != 1) {
                            return@check false
                        }
                    } catch (e: Exception) {
                        return@check false
                    }
                    val parityLater = callParity
                    callCounter = ((parityLater xor 0x2b) + ((parityLater and 0x2b) shl 1)) % 128
                    true
                }
                // The 98/81 choice only restates matches: the branch runs exactly when the check
                // block returned true.
                if ((if (matches) 98 else 81) != 81) {
                    callCounter = (callParity + 47) % 128
                    val report = arrayOfNulls<Any>(4)
                    report[0] = IntArray(1)
                    val codeSlot = IntArray(1)
                    report[2] = codeSlot
                    val echo = IntArray(1)
                    report[3] = echo
                    codeSlot[0] = code
                    // (code and 0xa).inv() and (code or 0xa) is code xor 0xa. For example, code 3
                    // becomes 9, so the echo always differs from code here.
                    echo[0] = (code and 0xa).inv() and (code or 0xa)
                    report[1] = null
                    val notUid = android.os.Process.myUid().inv()
                    val salt = ((0xdc8f85e9.toInt() or notUid).inv() or 0x23600816) * -241 + 213299042 +
                            ((notUid or 0xffef8dff.toInt()).inv() or 0xd8080188.toInt()) * 241
                    // The state is salt + 16 + seed, and the next lines are the xorshift32 steps
                    // written with plain xor operators.
                    val state = (salt xor 0x10) + ((salt and 0x10) shl 1) + seed
                    val left = state xor (state shl 13)
                    val right = left xor (left ushr 17)
                    (report[0] as IntArray)[0] = right xor (right shl 5)
                    return report
                }
            }
            // Default result when no probe decided. The echo keeps code, and the hash is seeded
            // from the thread priority together with InitSeed.
            val report = arrayOfNulls<Any>(4)
            report[0] = IntArray(1)
            val codeSlot = IntArray(1)
            report[2] = codeSlot
            val echo = IntArray(1)
            report[3] = echo
            codeSlot[0] = code
            echo[0] = code
            report[1] = null
            val priority = Thread.currentThread().priority
            val salt = -556961910 + ((priority or 0x2b817cdc).inv() or 0x4288123) * 305 +
                    ((priority.inv() or 0x2b817cdc).inv() or 0xca8f927) * 305
            val initSeed = InitSeed.value()
            val scaled = -(-(salt * -667))
            val notSalt = salt.inv()
            val notInit = initSeed.inv()
            val notSaltAgain = salt.inv()
            val sum = ((scaled shl 1) - scaled) + ((notSalt and notInit) or (notSalt xor notInit)) * -668 -
                    (((notSaltAgain xor initSeed) or (notSaltAgain and initSeed)).inv() * 1336).inv() - 1
            val weight = ((initSeed and notSaltAgain) or (initSeed xor notSaltAgain)) * 668
            val total = (sum xor weight) + ((weight and sum) shl 1)
            // (seed and total) + (seed or total) equals seed + total, and that sum becomes the
            // xorshift starting state.
            val state = (seed and total) + (seed or total)
            val left = state shl 13
            val mixedLeft = (state or left) and (state and left).inv()
            val right = mixedLeft ushr 17
            val mixed = (mixedLeft.inv() and right) or (right.inv() and mixedLeft)
            val tail = mixed shl 5
            (report[0] as IntArray)[0] = (mixed.inv() and tail) or (tail.inv() and mixed)
            return report
        }

        /**
         * Produces an ISO-8859-1 string of odd length halfLength * 2 + 1. The first byte is base +
         * 99, and each later byte adds the next entry of stringTableB to a running value. The
         * start index moves back by 4 for each unit of position.
         */
        private fun decodeFromTableA(base: Short, position: Byte, halfLength: Int): String {
            val table = stringTableB
            var index = 4 - position * 4
            var value = base + 99
            // Example: halfLength 2 gives 5 bytes, so four table entries are read after the first
            // byte. halfLength 0 returns after one byte without reading the table.
            val length = halfLength * 2 + 1
            val decoded = ByteArray(length)
            var cursor: Int
            if (table == null) {
                index++
                value += length
                cursor = 0
            } else {
                cursor = 0
            }
            while (true) {
                val next = cursor + 1
                // The current value is stored before the end test, so the last byte is written
                // without reading a table entry beyond the ones it needs.
                decoded[cursor] = value.toByte()
                if (next == length) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                index++
                value += step
                cursor = next
            }
        }

        /**
         * Writes span + 2 ISO-8859-1 bytes into out[0]. The first byte is seedByte * 2 + 99, and
         * each later byte is the previous one minus a stringTableA entry minus 3.
         */
        private fun decodeFromTableB(seedByte: Byte, span: Short, start: Int, out: Array<Any?>) {
            val table = stringTableA
            var index = start + 4
            var value = seedByte * 2 + 99
            val decoded = ByteArray(span + 2)
            val last = span + 1
            // position and index are both incremented before each store, so the first table entry
            // read is stringTableA[start + 5].
            var position = -1
            if (table == null) {
                value = last + -value - 3
                position = -1
            }
            while (true) {
                position++
                index++
                decoded[position] = value.toByte()
                if (position == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // Example recurrence: with a previous value of 120 and a table entry of 7, the
                // next byte is 120 - 7 - 3 = 110. Values wrap when converted with toByte.
                value = value + -table!![index] - 3
            }
        }

        /**
         * Sets the table read by decodeFromTableB and the indexed lookups in evaluateContext.
         */
        internal fun initStringTableA() {
            stringTableA = byteArrayOf()
            stringTableAKey = 64
        }

        /**
         * Sets the table read by decodeFromTableA. The companion init calls this before
         * initStringTableA.
         */
        internal fun initStringTableB() {
            stringTableB = byteArrayOf()
            stringTableBKey = 30
        }
    }
}
