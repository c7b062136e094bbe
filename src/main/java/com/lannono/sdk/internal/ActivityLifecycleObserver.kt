/*
 * Ties a watcher's running state to an Android lifecycle. ON_START launches a coroutine that hands
 * the still-live activity to the watcher, ON_STOP cancels that coroutine and stops the watcher,
 * and ON_DESTROY detaches the observer. Callers build it from weak references and call register to
 * attach it to the lifecycle; unregister detaches it. When a weak reference has been cleared, the
 * affected path builds its error text through one of three companion decoders and logs it. Those
 * decoders transform character tables through reflectively resolved methods, then rotate, reverse,
 * shift or grid-map the result, and they share round and parity counters kept in the companion.
 */
package com.lannono.sdk.internal

import android.app.Activity
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the activity and lifecycle only through weak references, so this observer does not keep
 * either alive. The dispatcher decides where watcher.start runs; the public constructor leaves it
 * at the Main default.
 */
class ActivityLifecycleObserver private constructor(
    private val activityRef: WeakReference<Activity>,
    private val lifecycleRef: WeakReference<Lifecycle>,
    private val watcher: ActivityWatcher,
    private val dispatcher: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main,
) : LifecycleEventObserver {

    /**
     * Fetched from the DependencyProvider singleton once per instance, at construction. It is used
     * only to report cleared references.
     */
    private val logger: Logger = DependencyProvider.getInstance().getLogger()
    /**
     * Holds the coroutine from the most recent startWatching so that stopWatching can cancel it.
     * It is null until the first ON_START, and each later ON_START replaces it.
     */
    private var job: Job? = null

    /**
     * The public entry point. It forwards the three references and leaves the dispatcher at its
     * default.
     */
    constructor(
        activity: WeakReference<Activity>,
        lifecycle: WeakReference<Lifecycle>,
        watcher: ActivityWatcher,
    ) : this(activityRef = activity, lifecycleRef = lifecycle, watcher = watcher)

    /**
     * Dispatches on the event. ON_START and ON_STOP return early, so only ON_DESTROY and the
     * events this method ignores reach the counter update at the end.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                startWatching()
                // callRound and callParity live in the companion, so every instance in the process
                // advances the same pair; % 128 keeps each in 0..127.
                val step = callParity + 101
                callRound = step % 128
                if (step % 2 != 0) {
                    58 / 0
                }
                return
            }
            // With the androidx lifecycle, ON_STOP is dispatched before ON_DESTROY, so the watcher
            // is stopped before unregister runs.
            Lifecycle.Event.ON_STOP -> {
                stopWatching()
                return
            }
            Lifecycle.Event.ON_DESTROY -> {
                unregister()
            }
            else -> {
                // no-op
            }
        }
        // Recomputes callRound from callParity. For example, a callParity of 1 gives (1 + 11) %
        // 128 = 12.
        callRound = (callParity + 11) % 128
    }

    /**
     * Each call builds a fresh CoroutineScope on the dispatcher. Only the returned Job is kept, so
     * cancelling that job is the only handle on the work.
     */
    private fun startWatching() {
        job = CoroutineScope(dispatcher).launch {
            // The activity is read inside the coroutine, so the check reflects the reference at
            // the time the coroutine runs, not when ON_START was delivered.
            val activity = activityRef.get()
            if (activity != null) {
                watcher.start(activity)
            } else {
                // When the activity is gone, decodeShifted writes the error text into the one-slot
                // out array. Its rotation, shift and length arguments are computed from platform
                // values on the spot, and the result is cast to String and interned before
                // logging.
                val volume = AudioTrack.getMaxVolume()
                val out = arrayOfNulls<Any>(1)
                decodeShifted(
                    false,
                    58 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    188 - (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1),
                    "",
                    62 - Color.blue(0),
                    out,
                )
                logger.error(message = (out[0] as String).intern())
            }
        }
        val step = callParity + 57
        callRound = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Attaches this observer when the lifecycle is still reachable; otherwise it logs an error
     * built by decodeTable.
     */
    fun register() {
        val step = callRound + 45
        callParity = step % 128
        if (step % 2 == 0) {
            lifecycleRef.get()
            throw NullPointerException()
        }
        val lifecycle = lifecycleRef.get()
        if (lifecycle != null) {
            // With the standard androidx LifecycleRegistry, a newly added observer receives the
            // events needed to catch up to the current state. Registering on an already started
            // owner therefore delivers ON_START and starts watching right away.
            lifecycle.addObserver(this)
        } else {
            callRound = (callParity + 45) % 128
            val out = arrayOfNulls<Any>(1)
            // The error text comes from decodeTable with reverse set, returned through out[0].
            decodeTable(true, "", intArrayOf(), out)
            logger.error(message = (out[0] as String).intern())
        }
    }

    /**
     * Copies the field into a local so that the null check and the cancel act on the same job.
     */
    private fun stopWatching() {
        val job = this.job
        if (job != null) {
            val step = callParity + 111
            callRound = step % 128
            // The job is not cleared after cancelling. A later ON_STOP cancels it again, which has
            // no effect on an already cancelled coroutine job.
            job.cancel()
        }
        // Runs whether or not a job existed, so the watcher is told to stop even if ON_START never
        // arrived.
        watcher.stop()
        val exitStep = callParity + 37
        callRound = exitStep % 128
        if (exitStep % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Detaches the observer if the lifecycle is still reachable; otherwise it logs an error built
     * by decodePairs. It is called from ON_DESTROY and can also be called directly.
     */
    fun unregister() {
        val lifecycle = lifecycleRef.get()
        if (lifecycle != null) {
            callRound = (callParity + 115) % 128
            lifecycle.removeObserver(this)
        } else {
            callParity = (callRound + 57) % 128
            val step = callRound + 117
            callParity = step % 128
            val out = arrayOfNulls<Any>(1)
            // The parity of step picks one of two argument sets for decodePairs. Both pass an
            // empty input string and derive the offset and length from the process id and
            // ViewConfiguration values.
            if (step % 2 == 0) {
                decodePairs(
                    (android.os.Process.myPid() % 114 + 54).toByte(),
                    "",
                    50 - ViewConfiguration.getMaximumDrawingCacheSize() * 59,
                    out,
                )
            } else {
                decodePairs(
                    ((android.os.Process.myPid() shr 22) + 39).toByte(),
                    "",
                    63 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    out,
                )
            }
            logger.error(message = (out[0] as String).intern())
        }
    }

    /**
     * Everything here is shared by every instance and by all three decoders. The counters are
     * updated by whichever thread runs the method that touches them.
     */
    companion object {
        /**
         * Backing state for sampledThreadId: the last sampled thread id and the number of calls so
         * far.
         */
        var cachedThreadId = 0
        var callCount = 0

        /**
         * Each round/parity pair is stepped by a fixed amount and reduced % 128 whenever it is
         * written. The decode pair is used by decodeTable and decodePairs, the call pair by the
         * observer methods, and the shift pair by decodeShifted.
         */
        private var decodeRound = 0
        private var decodeParity = 1
        private var callRound = 0
        private var callParity = 1
        private var shiftRound = 0
        private var shiftParity = 1
        /**
         * Passed as the second int argument to the reflective character transform in
         * decodeShifted.
         */
        private var shiftKey = -1233217401
        /**
         * Byte sources read by methodName and innerMethodName when building method names. When an
         * array is non-null, successive bytes are combined into the running value.
         */
        private var lookupBytes: ByteArray? = byteArrayOf()
        private var innerLookupBytes: ByteArray? = byteArrayOf()
        /**
         * encodedTable is the source read by decodeTable and pairTable the grid read by
         * decodePairs. Each decoder maps every character into a fresh array and leaves the stored
         * table unchanged.
         */
        private var encodedTable: CharArray? = charArrayOf()
        private var pairTable: CharArray? = charArrayOf()
        /**
         * Mapped through the same reflective method as pairTable to give the grid width used in
         * every row * width + column position.
         */
        private var pairWidth = '\u79e0'

        // Refreshes the thread id only once every 9884525 calls.
        fun sampledThreadId(): Int {
            // For example, with callCount 0 the remainder is 0, so the id is refreshed. Calls 1
            // through 9884524 return the cached value, and call 9884525 refreshes it again. The
            // thread id is narrowed to Int.
            val count = callCount
            val remainder = count % 9884525
            callCount = count + 1
            if (remainder != 0) {
                return cachedThreadId
            }
            cachedThreadId = Thread.currentThread().id.toInt()
            return cachedThreadId
        }

        // Rethrows the underlying cause of a failed reflective call.
        private inline fun <T> unwrapping(block: () -> T): T =
            try {
                // Reflective Method.invoke wraps a thrown exception in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception, and a throwable without a
                // cause is rethrown as it is.
                block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        // Decodes a string through the character table, then rotates, reverses and shifts it.
        private fun decodeTable(reverse: Boolean, input: String?, params: IntArray, out: Array<Any?>) {
            // The input bytes act as per-position flags in the chaining loop below: a byte equal
            // to 1 selects one transform and any other value selects the other.
            val bytes = input?.toByteArray(charset(""))
            val cursor = TableCursor()
            // params must hold at least four values, read in the order offset, length, shift,
            // rotation. A shorter array throws here.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // When encodedTable is non-null, every character is passed through a one-int
            // reflective method and the results go into a new array; the working table then points
            // to that copy.
            var table = encodedTable
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = table[i]
                    mapped[i] = unwrapping {
                        val args = arrayOf<Any?>(c.code)
                        // ReflectiveMethods.cached is looked up by a numeric key. Only when it
                        // returns null is a Method requested from ReflectiveMethods.load, using a
                        // name from methodName and the listed parameter types.
                        var method = ReflectiveMethods.cached(912053600)
                        if (method == null) {
                            val timeout = ViewConfiguration.getZoomControlsTimeout()
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = ReflectiveMethods.load(
                                (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 43,
                                (Drawable.resolveOpacity(0, 0) + 39435).toChar(),
                                2255 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                -1064120690,
                                false,
                                methodName(-1, 0, 0x38),
                                arrayOf<Class<*>>(Integer.TYPE),
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    }
                }
                decodeParity = (decodeRound + 1) % 128
                table = mapped
            }
            // Takes a window of length characters starting at offset. If offset + length exceeds
            // the table size, System.arraycopy throws.
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val index = cursor.index
                    // A flag byte of 1 selects the method keyed 29415642; any other byte selects
                    // the one keyed -1839848240. Both take the current and previous character
                    // codes.
                    if (bytes[index].toInt() == 1) {
                        val step = decodeParity + 55
                        decodeRound = step % 128
                        if (step % 2 != 0) {
                            val current = chars[index]
                            decoded[index] = unwrapping {
                                val args = arrayOf<Any?>(current.code, previous.code)
                                var method = ReflectiveMethods.cached(29415642)
                                if (method == null) {
                                    method = ReflectiveMethods.load(
                                        43 - View.resolveSizeAndState(0, 0, 0),
                                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                        1606 - View.MeasureSpec.getSize(0),
                                        -150027468,
                                        false,
                                        methodName(-1, 0, 1),
                                        arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE),
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            }
                            throw NullPointerException()
                        }
                        val current = chars[index]
                        decoded[index] = unwrapping {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = ReflectiveMethods.cached(29415642)
                            if (method == null) {
                                method = ReflectiveMethods.load(
                                    43 - View.MeasureSpec.getSize(0),
                                    (android.os.Process.myTid() shr 22).toChar(),
                                    KeyEvent.normalizeMetaState(0) + 1606,
                                    -150027468,
                                    false,
                                    methodName(-1, 0, 1),
                                    arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE),
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        }
                    } else {
                        val current = chars[index]
                        decoded[index] = unwrapping {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = ReflectiveMethods.cached(-1839848240)
                            if (method == null) {
                                method = ReflectiveMethods.load(
                                    Color.red(0) + 60,
                                    (60836 - TextUtils.getTrimmedLength("")).toChar(),
                                    1469 - View.combineMeasuredStates(0, 0),
                                    1687699262,
                                    false,
                                    methodName(-1, 0, 0),
                                    arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE),
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        }
                    }
                    previous = decoded[cursor.index]
                    // Nothing else in this loop changes cursor.index, so the loop ends only if
                    // this reflective call, which receives the cursor, moves the index forward.
                    unwrapping {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectiveMethods.cached(1178410450)
                        if (method == null) {
                            val volume = AudioTrack.getMinVolume()
                            method = ReflectiveMethods.load(
                                Color.blue(0) + 60,
                                (60835 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1) + 1469,
                                -1326250436,
                                false,
                                methodName(-1, 0, 2),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args)
                    }
                }
                chars = decoded
            }
            // Rotates left by rotation. For example, with length 5 and rotation 2, "abcde" becomes
            // "cdeab": copy[2..5) moves to the front and copy[0..2) to the end. A rotation larger
            // than length makes split negative and arraycopy throws.
            if (rotation > 0) {
                decodeRound = (decodeParity + 105) % 128
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    var step = decodeRound
                    val next = step + 103
                    decodeParity = next % 128
                    val following: Int
                    if (next % 2 == 0) {
                        reversed[index] = chars[length + index]
                        following = index / 0
                    } else {
                        // Reverses the array: position i takes chars[length - i - 1], so "abc"
                        // becomes "cba".
                        reversed[index] = chars[length - index - 1]
                        following = index + 1
                    }
                    cursor.index = following
                    step += 49
                    decodeParity = step % 128
                }
                chars = reversed
            }
            // Subtracts params[2], the same value as shift, from each character code; for example,
            // a shift of 3 turns 'd' into 'a'. The starting index is 1 when step is odd and 0
            // otherwise.
            if (shift > 0) {
                val step = decodeParity + 79
                decodeRound = step % 128
                cursor.index = if (step % 2 != 0) 1 else 0
                while (cursor.index < length) {
                    val index = cursor.index
                    chars[index] = chars[index] - params[2]
                    cursor.index = index + 1
                }
            }
            out[0] = String(chars)
        }

        // Decodes a string pair by pair through the character grid.
        private fun decodePairs(offset: Byte, input: String?, length: Int, out: Array<Any?>) {
            val entryStep = decodeRound + 11
            decodeParity = entryStep % 128
            if (entryStep % 2 == 0) {
                throw NullPointerException()
            }
            // A null input leaves chars null; any later access through chars!! then throws.
            val chars = input?.toCharArray()
            val cursor = PairCursor()
            // Positions in the mapped grid are row * width + column, where width is the mapped
            // pairWidth computed next.
            var table = pairTable
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = table[i]
                    mapped[i] = unwrapping {
                        val args = arrayOf<Any?>(c.code)
                        var method = ReflectiveMethods.cached(2095754437)
                        if (method == null) {
                            method = ReflectiveMethods.load(
                                45 - ImageFormat.getBitsPerPixel(0),
                                (62106 - View.MeasureSpec.getSize(0)).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 3211,
                                -1977305301,
                                false,
                                methodName(-1, 0, 0x2a),
                                arrayOf<Class<*>>(Integer.TYPE),
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    }
                }
                table = mapped
            }
            val key = pairWidth
            val width = unwrapping {
                val args = arrayOf<Any?>(key.code)
                var method = ReflectiveMethods.cached(2095754437)
                if (method == null) {
                    method = ReflectiveMethods.load(
                        46 - (android.os.Process.myTid() shr 22),
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 62106).toChar(),
                        3211 - Color.argb(0, 0, 0, 0),
                        -1977305301,
                        false,
                        methodName(-1, 0, 0x2a),
                        arrayOf<Class<*>>(Integer.TYPE),
                    )
                }
                (method as Method).invoke(null, *args) as Char
            }
            val decoded = CharArray(length)
            val count: Int
            // An odd length leaves one character unpaired. In the odd-step branch, for example
            // with length 7, decoded[6] = chars[6] - offset and count becomes 6, so the pairs
            // start at 0, 2 and 4.
            if (length % 2 != 0) {
                val oddStep = decodeRound + 75
                decodeParity = oddStep % 128
                if (oddStep % 2 == 0) {
                    count = length + 14
                    decoded[count] = (chars!![count].code ushr offset.toInt()).toChar()
                } else {
                    count = length - 1
                    decoded[count] = (chars!![count].code - offset).toChar()
                }
            } else {
                // An even length is paired in full. A count of 0 or 1 skips the pair loop.
                count = length
            }
            if (count > 1) {
                decodeRound = (decodeParity + 115) % 128
                cursor.index = 0
                while (cursor.index < count) {
                    val index = cursor.index
                    val pairStep = decodeRound + 59
                    var nextStep = pairStep % 128
                    decodeParity = nextStep
                    cursor.first = chars!![index]
                    cursor.second = if (pairStep % 2 == 0) chars[index % 1] else chars[index + 1]
                    // Identical characters in a pair are each shifted down by offset; with offset
                    // 3, "ff" becomes "cc".
                    if (cursor.first == cursor.second) {
                        decoded[index] = (cursor.first.code - offset).toChar()
                        decoded[index + 1] = (cursor.second.code - offset).toChar()
                        nextStep += 47
                        decodeRound = nextStep % 128
                    } else {
                        // The reflective call receives the cursor and the width. The code after it
                        // reads firstRow, secondRow, firstColumn and secondColumn from the cursor,
                        // and nothing else in this method sets those fields. The returned int is
                        // compared with secondColumn.
                        val column = unwrapping {
                            val w = width.code
                            val args = arrayOf<Any?>(
                                cursor, cursor, w, cursor, cursor, w, cursor, cursor, w, cursor, cursor, w, cursor,
                            )
                            var method = ReflectiveMethods.cached(-462294239)
                            if (method == null) {
                                val obj = Any::class.java
                                val int = Integer.TYPE
                                method = ReflectiveMethods.load(
                                    45 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                    (9396 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 3481,
                                    314566863,
                                    false,
                                    methodName(-1, 0, 0x2b),
                                    arrayOf<Class<*>>(obj, obj, int, obj, obj, int, obj, obj, int, obj, obj, int, obj),
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        }
                        val secondColumn = cursor.secondColumn
                        // When the call's result equals secondColumn, a second reflective call
                        // gives the first position. The second position is computed directly as
                        // secondRow * width + secondColumn.
                        if (column == secondColumn) {
                            decodeParity = (decodeRound + 97) % 128
                            val position = unwrapping {
                                val w = width.code
                                val args = arrayOf<Any?>(
                                    cursor, cursor, w, w, cursor, cursor, w, w, cursor, w, cursor,
                                )
                                var method = ReflectiveMethods.cached(1775911808)
                                if (method == null) {
                                    val threadTime = SystemClock.currentThreadTimeMillis()
                                    val obj = Any::class.java
                                    val int = Integer.TYPE
                                    method = ReflectiveMethods.load(
                                        (ViewConfiguration.getEdgeSlop() shr 16) + 40,
                                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                                        2973 - KeyEvent.getModifierMetaStateMask().toByte(),
                                        -1626056594,
                                        false,
                                        methodName(-1, 0, 0x2c),
                                        arrayOf<Class<*>>(obj, obj, int, int, obj, obj, int, int, obj, int, obj),
                                    )
                                }
                                (method as Method).invoke(null, *args) as Int
                            }
                            val secondPosition = cursor.secondRow * width.code + cursor.secondColumn
                            val pairIndex = cursor.index
                            decoded[pairIndex] = table!![position]
                            decoded[pairIndex + 1] = table[secondPosition]
                        } else {
                            val firstRow = cursor.firstRow
                            val secondRow = cursor.secondRow
                            // For a pair in the same row, both columns step left by one with
                            // wraparound. With width 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and
                            // column 3 becomes 2.
                            if (firstRow == secondRow) {
                                cursor.firstColumn = (cursor.firstColumn + width.code - 1) % width.code
                                val firstColumn = cursor.firstColumn
                                cursor.secondColumn = (secondColumn + width.code - 1) % width.code
                                val shiftedSecond = cursor.secondColumn
                                val pairIndex = cursor.index
                                decoded[pairIndex] = table!![firstRow * width.code + firstColumn]
                                decoded[pairIndex + 1] = table[secondRow * width.code + shiftedSecond]
                            } else {
                                val secondPosition = secondRow * width.code + cursor.firstColumn
                                val pairIndex = cursor.index
                                decoded[pairIndex] = table!![firstRow * width.code + secondColumn]
                                decoded[pairIndex + 1] = table[secondPosition]
                            }
                        }
                    }
                    // Advances to the next pair, so index visits 0, 2, 4, and so on, below count.
                    cursor.index += 2
                }
            }
            // Every output character, including an unpaired last one, is XORed with the same fixed
            // mask before the string is built.
            for (i in 0 until length) {
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        // Decodes a string by shifting each character, then rotates and optionally reverses it.
        private fun decodeShifted(
            reverse: Boolean,
            rotation: Int,
            shift: Int,
            input: String?,
            length: Int,
            out: Array<Any?>,
        ) {
            var step = (shiftRound + 15) % 128
            shiftParity = step
            val chars: CharArray?
            if (input != null) {
                step += 37
                shiftRound = step % 128
                if (step % 2 != 0) {
                    chars = input.toCharArray()
                    13 / 0
                } else {
                    chars = input.toCharArray()
                }
                shiftRound = (shiftParity + 87) % 128
            } else {
                chars = null
            }
            // length must not exceed the input's length, since chars[index] is read for every
            // index below length.
            val cursor = ShiftCursor()
            var decoded = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                cursor.current = chars!![index]
                // Adds shift to each character code, so a shift of 2 turns 'a' into 'c'. That
                // value is then replaced by the reflective two-int transform applied with
                // shiftKey.
                val c = (shift + cursor.current.code).toChar()
                decoded[index] = c
                val key = shiftKey
                decoded[index] = unwrapping {
                    val args = arrayOf<Any?>(c.code, key)
                    var method = ReflectiveMethods.cached(1866217233)
                    if (method == null) {
                        method = ReflectiveMethods.load(
                            47 - View.getDefaultSize(0, 0),
                            AndroidCharacter.getMirror('0') - 48,
                            Color.blue(0) + 815,
                            -1712182017,
                            false,
                            innerMethodName(0, 0, 0),
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE),
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                }
                // The loop ends only if this reflective call, which receives the cursor, advances
                // cursor.index; nothing else in the loop changes it.
                unwrapping {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = ReflectiveMethods.cached(-492600089)
                    if (method == null) {
                        method = ReflectiveMethods.load(
                            43 - (android.os.Process.myTid() shr 22),
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 1089,
                            342728457,
                            false,
                            innerMethodName(1, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, *args)
                }
            }
            // Rotates left by rotation, the same way as in decodeTable: with length 4 and rotation
            // 1, "abcd" becomes "bcda".
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - cursor.rotation, cursor.rotation)
                System.arraycopy(copy, cursor.rotation, decoded, 0, length - cursor.rotation)
            }
            // Reverses the characters. The index again advances only through the reflective call
            // that receives the cursor.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    shiftRound = (shiftParity + 69) % 128
                    reversed[index] = decoded[length - index - 1]
                    unwrapping {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectiveMethods.cached(-492600089)
                        if (method == null) {
                            method = ReflectiveMethods.load(
                                43 - (android.os.Process.myTid() shr 22),
                                (android.os.Process.myPid() shr 22).toChar(),
                                1089 - KeyEvent.normalizeMetaState(0),
                                342728457,
                                false,
                                innerMethodName(1, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args)
                    }
                    shiftParity = (shiftRound + 17) % 128
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        // Builds the name of a reflectively resolved method.
        private fun methodName(s: Short, b: Byte, i: Int): String {
            // Builds a name of b * 2 + 1 bytes. The first byte is i + 66, and each later byte
            // subtracts the next lookupBytes entry from the running value. Every call in this file
            // passes b = 0, so last is 0 and the loop returns after one byte; for example, i = 1
            // gives the byte 67.
            var position = s + 4
            val last = b * 2
            val bytes = lookupBytes
            var value = i + 66
            val result = ByteArray(last + 1)
            var index: Int
            if (bytes == null) {
                index = 0
                value = -position + last
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                position++
                if (index == last) {
                    // The bytes become characters through ISO-8859-1, a one-to-one mapping from
                    // byte to character.
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = -bytes!![position] + value
            }
        }

        // Builds the name of a reflectively resolved method used by the shift decoder.
        private fun innerMethodName(s: Short, b: Byte, b1: Byte): String {
            // Builds a name of b * 2 + 1 bytes, starting from s * 2 + 113 and adding each
            // following innerLookupBytes entry. Every call here passes b = 0, so the result is one
            // byte: 113 for s = 0 and 115 for s = 1.
            var value = s * 2 + 113
            val last = b * 2
            val bytes = innerLookupBytes
            var position = 3 - b1 * 2
            val result = ByteArray(last + 1)
            var index = -1
            if (bytes == null) {
                // With no byte source, the starting position is folded into the first value.
                value += position
                index = -1
            }
            while (true) {
                position++
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Read only after the first byte has been stored, so with last equal to 0 the
                // array is never accessed.
                value = bytes!![position] + value
            }
        }
    }
}
