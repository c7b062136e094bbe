/*
 * Returns the DependencyProvider singleton after reflectively reading and updating two static
 * fields: a timestamp and a four-slot counters array. Object initialization fills the byte tables
 * and integer keys first, so invoke can then decode the class, method and field names it needs
 * with decryptName and the three decodeString helpers. invoke copies the stored counters while the
 * saved timestamp is within 1962 of a clock reading. Otherwise it fetches fresh counters through
 * reflective calls and writes them and the new time back. It then compares their start and end
 * slots before calling provider.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.util.DependencyProvider
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Random
import kotlin.math.sign

/**
 * Supplies the shared [DependencyProvider] after running the reflective guard checks.
 */
internal object ProviderLambda : () -> DependencyProvider {

    /**
     * Tables read by the decodeString helpers and decryptName. dataA, dataC and dataD are assigned
     * by init0, init2 and init1 during object initialization.
     */
    private var dataA: ByteArray? = null
    private var offsetA: Int = 0
    private var dataB: ShortArray? = null
    private var dataC: ByteArray? = null
    private var offsetD: Int = 0
    private var dataD: ByteArray? = null
    private var offsetC: Int = 0

    /**
     * Keys used by decryptName. keyA and keyB are XORed with a 64-bit constant before use as
     * lengths and offsets, and keyC is passed unchanged to the reflective first-character step.
     */
    private var keyA: Int = 0
    private var keyB: Int = 0
    private var keyC: Int = 0
    private var keyBytes: ByteArray? = null

    /**
     * Rolling values, each reduced mod 128 after an addition. The parity of the unreduced sum
     * chooses between two branches in invoke, provider and decryptName.
     */
    private var stateA = 0
    private var stateB = 0
    private var stateC = 0
    private var stateD = 0
    private var stateE = 0
    private var stateF = 0

    /**
     * Runs once, on first access to the object, so the tables and keys are set before any decoding
     * in invoke. init1 runs after offsetC is zeroed and sets it to 56, and the refresh path in
     * invoke reads that value.
     */
    init {
        offsetC = 0
        init2()
        stateA = 0
        stateB = 1
        init1()
        init0()
        stateC = 0
        stateD = 1
        stateE = 0
        stateF = 1
        initKeys()
        // With stateD at 1 this stores 82.
        stateC = (stateD + 81) % 128
    }

    override fun invoke(): DependencyProvider {
        // stateE starts at 0, so the first call has step 1, skips the even branch and leaves
        // stateF at 1.
        val step = stateE + 1
        stateF = step % 128
        // On an even step the timestamp field is still resolved and read, and then a
        // NullPointerException is thrown instead of returning.
        if (step % 2 == 0) {
            // ReflectionCache.lookup is tried first by integer key. Only when it returns null is
            // the field resolved, using the name decodeStringA writes into name[0].
            var timestampField = ReflectionCache.lookup(-87739131)
            if (timestampField == null) {
                // On zero arguments these framework calls give fixed results, so the arguments are
                // constants. The timeout sign is 1, giving 60; resolveSize(0, 0) is 0; and 0 + 989
                // is 989. The other branch reaches the same values: for example, Color.rgb(0, 0,
                // 0) is -16777216, and adding 16778205 gives 989.
                val first = 61 - ViewConfiguration.getZoomControlsTimeout().sign
                val second = View.resolveSize(0, 0).toChar()
                val third = View.combineMeasuredStates(0, 0) + 989
                val seed = dataA!![4]
                val negated = (-seed).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeStringA(negated.toShort(), (negated - 1).toByte().toInt(), (-seed).toByte().toShort(), name)
                timestampField = ReflectionCache.resolve(first, second, third, 202059499, false, name[0] as String, null)
            }
            (timestampField as Field).getLong(null)
            throw NullPointerException()
        }
        var timestampField = ReflectionCache.lookup(-87739131)
        if (timestampField == null) {
            val first = ViewConfiguration.getGlobalActionKeyTimeout().sign + 59
            val second = Drawable.resolveOpacity(0, 0).toChar()
            val third = Color.rgb(0, 0, 0) + 16778205
            val seed = dataA!![4]
            val negated = (-seed).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeStringA(negated.toShort(), (negated - 1).toByte().toInt(), (-seed).toByte().toShort(), name)
            timestampField = ReflectionCache.resolve(first, second, third, 202059499, false, name[0] as String, null)
        }
        // getLong(null) here and set(null, ...) below act on static fields.
        val timestamp = (timestampField as Field).getLong(null)
        var counters: Array<Any?>? = null
        var reused = false
        // Reuse the stored counters while the saved timestamp is recent enough.
        if (timestamp != -1L) {
            // The stored counters are reused only while the reflectively obtained clock reading is
            // at most limit. A saved value of 10000 allows reuse up to a reading of 11962, and a
            // saved -1 always leads to the refresh path.
            val limit = timestamp + 1962L
            val first = -2142622733 - (ViewConfiguration.getEdgeSlop() shr 16)
            val second = View.resolveSize(0, 0) - 21
            val third = android.os.Process.getElapsedCpuTime().sign - 1554153388
            val friction = ViewConfiguration.getScrollFriction()
            val xorKey = ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 126).toByte()
            val addKey = View.MeasureSpec.getSize(0).toShort()
            val className = arrayOfNulls<Any>(1)
            decryptName(first, second, third, xorKey, addKey, className)
            val clock = Class.forName(className[0] as String)
            val fourth = (ViewConfiguration.getTouchSlop() shr 8) - 2142622729
            val fifth = TextUtils.getCapsMode("", 0, 0) - 28
            val sixth = (ViewConfiguration.getPressedStateDuration() shr 16) - 1554153366
            val xorKey2 = (26 - TextUtils.lastIndexOf("", '0')).toByte()
            val addKey2 = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort()
            val methodName = arrayOfNulls<Any>(1)
            decryptName(fourth, fifth, sixth, xorKey2, addKey2, methodName)
            if (limit >= (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                var countersField = ReflectionCache.lookup(2028472180)
                if (countersField == null) {
                    val seventh = (ViewConfiguration.getTouchSlop() shr 8) + 60
                    val eighth = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                    val ninth = TextUtils.lastIndexOf("", '0', 0, 0) + 990
                    val seed = dataA!![4]
                    val negated = (-seed).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeStringA((seed + 1).toByte().toShort(), negated.toInt(), (negated - 1).toByte().toShort(), name)
                    countersField = ReflectionCache.resolve(seventh, eighth, ninth, -1910104934, false, name[0] as String, null)
                }
                // The stored array is read as four slots: an IntArray, a nullable String, and two
                // IntArrays holding the start and end values.
                val stored = (countersField as Field).get(null) as Array<Any?>
                // The copy gets freshly allocated IntArrays, so writing its slot 0 below leaves
                // the stored IntArrays untouched. Slots 2 and 3 take the stored start and end
                // values, and slot 1 the same String reference.
                val copy = arrayOfNulls<Any>(4)
                copy[0] = IntArray(1)
                val startCopy = IntArray(1)
                copy[2] = startCopy
                val endCopy = IntArray(1)
                copy[3] = endCopy
                val startValue = (stored[2] as IntArray)[0]
                val endValue = (stored[3] as IntArray)[0]
                val label = stored[1] as String?
                startCopy[0] = startValue
                endCopy[0] = endValue
                copy[1] = label
                // The new slot 0 comes from a random int put through bit mixing and then one
                // xorshift32 step with shifts 13, 17 and 5. The stored slot 0 is not read here.
                val nextInt = Random().nextInt()
                val mixed = 897609004 + ((0x1DF7FF7F or nextInt).inv() or 0xE08435) * -756 +
                        (nextInt.inv() or 0x1DF7FF7F) * 756 - 1551859449
                val shifted = (mixed shl 13) xor mixed
                val folded = shifted xor (shifted ushr 17)
                (copy[0] as IntArray)[0] = folded xor (folded shl 5)
                counters = copy
                reused = true
            }
        }
        // Otherwise refresh the counters and the timestamp.
        if (!reused) {
            val first = android.os.Process.getElapsedCpuTime().sign - 2142622725
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val second = -27 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
            val third = SystemClock.uptimeMillis().sign - 1554153353
            val xorKey = (ExpandableListView.getPackedPositionGroup(0L) + 19).toByte()
            val addKey = TextUtils.getCapsMode("", 0, 0).toShort()
            val className = arrayOfNulls<Any>(1)
            decryptName(first, second, third, xorKey, addKey, className)
            val checker = Class.forName(className[0] as String)
            val fourth = -2142622726 - ExpandableListView.getPackedPositionChild(0L)
            val fifth = KeyEvent.getDeadChar(0, 0) - 27
            val sixth = (ViewConfiguration.getJumpTapTimeout() shr 16) - 1554153337
            val xorKey2 = (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 14).toByte()
            val addKey2 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort()
            val methodName = arrayOfNulls<Any>(1)
            decryptName(fourth, fifth, sixth, xorKey2, addKey2, methodName)
            // getMethod finds only public methods, while the clock lookups use getDeclaredMethod,
            // which also finds non-public methods declared on that class.
            val checkValue = checker.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            counters = try {
                val table = dataD!!
                val b2 = table[10]
                val b3 = table[36]
                val targetName = arrayOfNulls<Any>(1)
                decodeStringD(86, b2.toInt(), b3, targetName)
                val target = Class.forName(targetName[0] as String)
                // offsetC is 56 after init1, so b4 is 51 and decodeStringD starts reading dataD at
                // 89 - 51 + 1 = 39.
                val b4 = (offsetC - 5).toByte()
                val b5 = table[33]
                val targetMethod = arrayOfNulls<Any>(1)
                decodeStringD(b4.toShort(), b5.toInt(), (b5.toInt() or 0x27).toByte(), targetMethod)
                target.getMethod(targetMethod[0] as String, Int::class.java, Int::class.java)
                    .invoke(null, checkValue, -1551859449) as Array<Any?>?
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing its cause surfaces the original exception,
                // and every reflective call here unwraps the same way.
                throw e.cause ?: e
            }
            var countersField = ReflectionCache.lookup(2028472180)
            if (countersField == null) {
                val seventh = 60 - View.MeasureSpec.getSize(0)
                val eighth = ExpandableListView.getPackedPositionType(0L).toChar()
                val ninth = 989 - Drawable.resolveOpacity(0, 0)
                val seed = dataA!![4]
                val negated = (-seed).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeStringA((seed + 1).toByte().toShort(), negated.toInt(), (negated - 1).toByte().toShort(), name)
                countersField = ReflectionCache.resolve(seventh, eighth, ninth, -1910104934, false, name[0] as String, null)
            }
            (countersField as Field).set(null, counters)
            // Any Exception while resolving or calling the clock method is replaced by a
            // RuntimeException with no message or cause.
            val now: Long = try {
                val seventh = TextUtils.indexOf("", '0', 0) - 2142622732
                val eighth = -21 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val ninth = TextUtils.lastIndexOf("", '0') - 1554153386
                val xorKey3 = (127 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte()
                val addKey3 = (KeyEvent.getMaxKeyCode() shr 16).toShort()
                val clockName = arrayOfNulls<Any>(1)
                decryptName(seventh, eighth, ninth, xorKey3, addKey3, clockName)
                val clock = Class.forName(clockName[0] as String)
                val tenth = SystemClock.elapsedRealtime().sign - 2142622730
                val eleventh = -28 - (ViewConfiguration.getTapTimeout() shr 16)
                val twelfth = View.MeasureSpec.getSize(0) - 1554153366
                val xorKey4 = (27 - Color.green(0)).toByte()
                val friction = ViewConfiguration.getScrollFriction()
                val addKey4 = (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toShort()
                val clockMethod = arrayOfNulls<Any>(1)
                decryptName(tenth, eleventh, twelfth, xorKey4, addKey4, clockMethod)
                clock.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            var timestampTarget = ReflectionCache.lookup(-87739131)
            if (timestampTarget == null) {
                val seventh = ImageFormat.getBitsPerPixel(0) + 61
                val eighth = View.MeasureSpec.getMode(0).toChar()
                val ninth = 989 - (android.os.Process.myPid() shr 22)
                val seed = dataA!![4]
                val negated = (-seed).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeStringA(negated.toShort(), (negated - 1).toByte().toInt(), (-seed).toByte().toShort(), name)
                timestampTarget = ReflectionCache.resolve(seventh, eighth, ninth, 202059499, false, name[0] as String, null)
            }
            (timestampTarget as Field).set(null, now)
        }
        // On the reuse path counters is set. On the refresh path it is whatever the reflective
        // method returned, and !! throws if that was null.
        val end = (counters!![3] as IntArray)[0]
        val start = (counters[2] as IntArray)[0]
        // Equal start and end values take the first branch. A mismatch is first reported through a
        // reflective call.
        if (start == end) {
            // With stateE at 0, stateF becomes 55 and stateE then becomes (55 + 103) % 128 = 30.
            stateF = (stateE + 55) % 128
            val copy = arrayOfNulls<Any>(4)
            copy[0] = IntArray(1)
            val startCopy = IntArray(1)
            copy[2] = startCopy
            val endCopy = IntArray(1)
            copy[3] = endCopy
            // Unlike the reuse path, the new slot 0 is mixed from the current slot 0 plus a term
            // built from Thread.activeCount(). It then goes through the same xorshift32 step.
            val base = (counters[0] as IntArray)[0]
            val startValue = (counters[2] as IntArray)[0]
            val endValue = (counters[3] as IntArray)[0]
            val label = counters[1] as String?
            startCopy[0] = startValue
            endCopy[0] = endValue
            copy[1] = label
            val activeCount = Thread.activeCount()
            val inverted = activeCount.inv()
            val mixed = base + (-384157748 + (0x30B2A436 or inverted) * -757 +
                    (0x31FAA4B7 or activeCount).inv() * 1514 +
                    ((activeCount or 0xFEB7FF7E.toInt()).inv() or ((inverted or 0x11DA2081).inv() or 0x20208436)) * 757)
            val shifted = (mixed shl 13) xor mixed
            val folded = shifted xor (shifted ushr 17)
            (copy[0] as IntArray)[0] = folded xor (folded shl 5)
            stateE = (stateF + 103) % 128
        } else {
            ArrayList<String?>().add(counters[1] as String?)
            // The constant's low 32 bits are zero, so the low word of mismatch is exactly end xor
            // start and only the high word is flipped. For example, start 5 and end 3 give a low
            // word of 6.
            val mismatch = (end xor start).toLong() xor 0xC906FD5900000000uL.toLong()
            try {
                val table = dataD!!
                val b = table[84]
                val b1 = table[10]
                val b2 = table[33]
                val targetName = arrayOfNulls<Any>(1)
                // decodeStringD reads dataD from 90 - b onward, so where the name starts in the
                // table depends on the byte stored at index 84.
                decodeStringD(b.toShort(), b1.toInt(), b2, targetName)
                val target = Class.forName(targetName[0] as String)
                val b3 = table[33]
                val b4 = b3
                val targetMethod = arrayOfNulls<Any>(1)
                decodeStringD(b3.toShort(), b4.toInt(), (b4.toInt() or 0x20).toByte(), targetMethod)
                // The method is looked up by primitive long parameter types. Method.invoke unboxes
                // the boxed Long arguments to match them.
                target.getMethod(targetMethod[0] as String, Long::class.java, Long::class.java)
                    .invoke(null, mismatch, -922288823L)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val copy = arrayOfNulls<Any>(4)
            copy[0] = IntArray(1)
            val startCopy = IntArray(1)
            copy[2] = startCopy
            val endCopy = IntArray(1)
            copy[3] = endCopy
            val base = (counters[0] as IntArray)[0]
            val startValue = (counters[2] as IntArray)[0]
            val endValue = (counters[3] as IntArray)[0]
            val label = counters[1] as String?
            startCopy[0] = startValue
            endCopy[0] = endValue
            copy[1] = label
            // Here the mixing term comes from the calling thread's id instead of the thread count,
            // followed by the same xorshift32 step.
            val threadId = android.os.Process.myTid()
            val mixed = base + (450508766 + (0xFED7FF73.toInt() or threadId).inv() * -301 +
                    ((0x1DA9009C or threadId).inv() or (threadId.inv() or 0x3C818451).inv()) * -301 +
                    ((threadId or 0xC37E7BAE.toInt()).inv() or 0x1DA9009C) * 301)
            val shifted = (mixed shl 13) xor mixed
            val folded = shifted xor (shifted ushr 17)
            (copy[0] as IntArray)[0] = folded xor (folded shl 5)
        }
        // Both branches fall through to provider, so a mismatch still returns the instance unless
        // the reporting call threw.
        return provider()
    }

    /**
     * Returns DependencyProvider.getInstance() unless the rolling step is even. After a first
     * invoke that took the mismatch branch, stateF is 1, so stateE becomes 26 and step is 75. That
     * is odd, so the instance is returned.
     */
    fun provider(): DependencyProvider {
        stateE = (stateF + 25) % 128
        val instance = DependencyProvider.getInstance()
        val step = stateE + 49
        stateF = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return instance
    }

    /**
     * Each init function sets one table with its offset, or the keys. The init block calls
     * initKeys last.
     */
    internal fun init0() {
        dataA = byteArrayOf()
        offsetA = 191
    }

    internal fun init1() {
        dataD = byteArrayOf()
        offsetC = 56
    }

    internal fun init2() {
        dataC = byteArrayOf()
        offsetD = 151
    }

    /**
     * The keys are stored raw; decryptName applies the XOR with the 64-bit constant each time it
     * uses them.
     */
    internal fun initKeys() {
        keyB = -121324411
        keyA = -1536769275
        keyC = -606922944
        keyBytes = byteArrayOf()
    }

    /** Decodes an obfuscated name into `out[0]`, resolving its key material through reflective helpers. */
    private fun decryptName(seed: Int, lookupKey: Int, offset: Int, xorKey: Byte, addKey: Short, out: Array<Any?>) {
        // Title carries index, current, previous and count between the reflective first-character
        // step and the loop below. The length comes from a reflective call on lookupKey and keyA.
        // A result of -1 means the length is read from keyBytes or dataB instead, and missing then
        // adds 1 to the start index. A length of zero or less writes no characters.
        val state = Title()
        val builder = StringBuilder()
        val firstKey = keyA
        var length: Int = try {
            val method = ReflectionCache.lookup(2104912517) ?: ReflectionCache.resolve(
                44 - View.combineMeasuredStates(0, 0),
                (TextUtils.indexOf("", '0') + 22628).toChar(),
                MotionEvent.axisFromString("") + 1220,
                -1950846613,
                false,
                decodeStringC(0, -1, 3),
                arrayOf<Class<*>>(Int::class.java, Int::class.java)
            )
            (method as Method).invoke(null, lookupKey, firstKey) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val missing = if (length == -1) 1 else 0
        if (missing == 1) {
            var decoded = keyBytes
            if (decoded != null) {
                val source = decoded
                val size = source.size
                val bytes = ByteArray(size)
                for (i in 0 until size) {
                    val item = source[i]
                    val converted: Byte = try {
                        val method = ReflectionCache.lookup(768274432) ?: ReflectionCache.resolve(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 55,
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2420,
                            -620434450,
                            false,
                            decodeStringC(0, -1, 0),
                            arrayOf<Class<*>>(Int::class.java)
                        )
                        (method as Method).invoke(null, item.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    bytes[i] = converted
                }
                decoded = bytes
            }
            if (decoded != null) {
                val source = keyBytes
                val secondKey = keyB
                val index: Int = try {
                    val method = ReflectionCache.lookup(2104912517) ?: ReflectionCache.resolve(
                        ExpandableListView.getPackedPositionChild(0L) + 45,
                        (TextUtils.indexOf("", "", 0) + 22627).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 1219,
                        -1950846613,
                        false,
                        decodeStringC(0, -1, 3),
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                    (method as Method).invoke(null, offset, secondKey) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Narrowing to Byte keeps only the low bits of the XOR with the 64-bit constant.
                // The decoded keyA is added and the sum narrowed again, so the length lies in
                // -128..127, and only a positive value goes on to decoding.
                length = ((source!![index].toLong() xor 0x81C53571A466C32EuL.toLong()).toInt().toByte() +
                        (keyA.toLong() xor 0x81C53571A466C32EuL.toLong()).toInt()).toByte().toInt()
                stateA = (stateB + 41) % 128
            } else {
                length = ((dataB!![offset + (keyB.toLong() xor 0x81C53571A466C32EuL.toLong()).toInt()].toLong() xor
                        0x81C53571A466C32EuL.toLong()).toInt().toShort() +
                        (keyA.toLong() xor 0x81C53571A466C32EuL.toLong()).toInt()).toShort().toInt()
            }
        }
        if (length > 0) {
            // The table position for the characters after the first starts here and counts down,
            // one entry per character.
            state.index = offset + length - 2 + (keyB.toLong() xor 0x81C53571A466C32EuL.toLong()).toInt() + missing
            val thirdKey = keyC
            // The first character comes from a reflective method that receives the Title state,
            // seed, keyC and the builder. That method returns the builder, to which state.current
            // is then appended.
            val result: Any? = try {
                val method = ReflectionCache.lookup(1880285930) ?: ReflectionCache.resolve(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 50,
                    (1 - ViewConfiguration.getZoomControlsTimeout().sign).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 2163,
                    -2032338684,
                    false,
                    decodeStringC(0, -1, dataC!!.size.toByte()),
                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                )
                (method as Method).invoke(null, state, seed, thirdKey, builder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(state.current)
            state.previous = state.current.code
            var decodedKey = keyBytes
            if (decodedKey != null) {
                val source = decodedKey
                val size = source.size
                val bytes = ByteArray(size)
                var i = 0
                while (i < size) {
                    val step = stateA + 79
                    stateB = step % 128
                    if (step % 2 == 0) {
                        bytes[i] = (source[i].toLong() / -9095805110199074002L).toInt().toByte()
                        continue
                    }
                    bytes[i] = (source[i].toLong() xor 0x81C53571A466C32EuL.toLong()).toInt().toByte()
                    i++
                }
                decodedKey = bytes
            }
            // hasKey is fixed for the whole loop, so every character after the first comes either
            // from keyBytes or from dataB.
            val hasKey = if (decodedKey != null) 1 else 0
            state.count = 1
            // count starts at 1 because the first character is already appended, so the loop adds
            // length - 1 more. In the adding branches, each character is the previous code plus
            // (table value + addKey) XOR xorKey. For example, previous 'A' (65) with a mixed value
            // of 1 gives 'B'.
            while (state.count < length) {
                if (hasKey != 0) {
                    val step = stateB + 63
                    stateA = step % 128
                    val next: Char
                    if (step % 2 != 0) {
                        val b = (keyBytes!![state.index].toLong() / -9095805110199074002L).toInt().toByte()
                        next = (state.previous shr ((b + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        // The post-decrement reads the current entry and then moves one entry back
                        // in the table.
                        val b = (keyBytes!![state.index--].toLong() xor 0x81C53571A466C32EuL.toLong()).toInt().toByte()
                        next = (state.previous + ((b + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                    }
                    state.current = next
                } else {
                    val s = (dataB!![state.index--].toLong() xor 0x81C53571A466C32EuL.toLong()).toInt().toShort()
                    state.current = (state.previous + ((s + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current.code
                state.count++
            }
        }
        // Callers cast out[0] to String and pass it to Class.forName or to method lookups.
        out[0] = builder.toString()
    }

    /** Builds a Latin-1 string from running sums over [dataC]. */
    private fun decodeStringC(lengthSeed: Short, indexSeed: Short, valueSeed: Byte): String {
        val source = dataC
        val scaled = lengthSeed * 3
        var value = valueSeed + 103
        var index = indexSeed + 4
        val bytes = ByteArray(1 - scaled)
        val last = 0 - scaled
        var i = 0
        // When dataC is null the starting value is shifted by last, and the !! below throws as
        // soon as a second byte is needed.
        if (source == null) {
            value += last
        }
        while (true) {
            index++
            bytes[i] = value.toByte()
            val next = i + 1
            if (i == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            value += source!![index]
            i = next
        }
    }

    /** Builds a Latin-1 string from running sums over [dataA] into `out[0]`. */
    private fun decodeStringA(valueSeed: Short, lengthSeed: Int, indexSeed: Short, out: Array<Any?>) {
        var value = 115 - valueSeed * 4
        val source = dataA
        val length = 17 - lengthSeed * 7
        var index = 20 - indexSeed * 16
        val bytes = ByteArray(length)
        var i = 0
        if (source == null) {
            value += index
            index++
        }
        while (true) {
            val next = i + 1
            bytes[i] = value.toByte()
            // The check comes before any table read, so a length of 1 returns without touching
            // dataA.
            if (next == length) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            value += source!![index]
            index++
            i = next
        }
    }

    /** Builds a Latin-1 string from running sums over [dataD] into `out[0]`. */
    private fun decodeStringD(offset: Short, length: Int, fixedKey: Byte, out: Array<Any?>) {
        var index = 89 - offset
        val source = dataD
        var value = 111 - length * 12
        val bytes = ByteArray(46 - fixedKey)
        val last = 45 - fixedKey
        var i = 0
        if (source == null) {
            value = index + value - 1
        }
        while (true) {
            index++
            bytes[i] = value.toByte()
            if (i == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val b = source!![index]
            i++
            value = value + b - 1
        }
    }
}
