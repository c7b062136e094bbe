/*
 * Bridges one session's QR code status flow to a single QrCodeCallback. subscribe checks the SDK
 * state, turns away a second subscriber, stores the callback and registers the instance as a
 * lifecycle observer on sendContext. The overridden onConfirm starts collecting
 * subscriber.observe(sessionId) in scope, and each update either delivers a decoded QR image,
 * reports a scan and unsubscribes, or records a diagnostic and reports an error. unsubscribe
 * removes the observer, cancels the job and clears the callback. The callback field is the shared
 * state that marks a subscription as active, and the companion helpers rebuild the message text
 * from tables through reflectively resolved static methods.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.lifecycle.Lifecycle

import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.qrcode.QrCodeCallback
import com.lannono.sdk.qrcode.QrCodeStream
import com.lannono.sdk.qrcode.data.model.QrCode
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * [QrCodeStream] that collects QR code status updates for a session and forwards them to the
 * subscribed [QrCodeCallback].
 *
 * @param sessionId Session identifier passed to the subscriber's status flow
 * @param lifecycle Lifecycle this stream observes while subscribed
 * @param logger Logger for informational messages
 * @param subscriber Source of QR code status updates
 * @param watcher SDK initialization state holder
 * @param sendContext Context used to add and remove the lifecycle observer (default: Main dispatcher)
 * @param callbackContext Context of the default scope (default: IO dispatcher)
 * @param scope Scope in which the coroutines are launched (default: derived from callbackContext)
 */
class QrCodeStreamImpl private constructor(
    private val sessionId: String,
    private val lifecycle: Lifecycle,
    private val logger: Logger,
    private val subscriber: QrCodeSubscriber,
    private val watcher: SdkStateHolder,
    private val sendContext: CoroutineDispatcher = Dispatchers.Main,
    private val callbackContext: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(callbackContext)
) : Profile(), QrCodeStream {

    /**
     * Public constructor. The primary constructor is private, so outside callers always get Main
     * for observer changes and a fresh IO-backed scope.
     */
    constructor(
        sessionId: String,
        lifecycle: Lifecycle,
        logger: Logger,
        subscriber: QrCodeSubscriber,
        watcher: SdkStateHolder
    ) : this(
        sessionId = sessionId,
        lifecycle = lifecycle,
        logger = logger,
        subscriber = subscriber,
        watcher = watcher,
        sendContext = Dispatchers.Main,
        callbackContext = Dispatchers.IO,
        scope = CoroutineScope(Dispatchers.IO)
    )

    /**
     * A non-null value means a subscription is active. Only subscribe sets it, and only
     * unsubscribe clears it.
     */
    private var callback: QrCodeCallback? = null
    /**
     * Holds the collection launched by startConfirmFlow. cancelPending cancels it and sets it back
     * to null.
     */
    private var job: Job? = null

    /**
     * Nothing here checks that subscribe ran first. If no callback is stored, the handlers'
     * callback?. calls drop every update without reporting it.
     */
    override fun onConfirm() {
        startConfirmFlow()
    }

    /**
     * Stops collection only. The callback and the lifecycle observer stay in place, so hasCallback
     * stays true and a new subscribe is still refused until unsubscribe runs.
     */
    override fun onCancel() {
        cancelPending()
    }

    /**
     * Checks run in a fixed order: SDK not initialized, then account not activated, then a request
     * already in progress. Each failure goes to the callback passed in here, never to the stored
     * one. Only a call that passes all three is stored.
     */
    override fun subscribe(callback: QrCodeCallback) {
        // Pre-conditions
        Assertions.assertPrecondition(watcher.initialization != null)
        if (watcher.state == CallsignSdkState.INITIALIZATION_REQUIRED) {
            callback.onError(CallsignError.NOT_INITIALIZED, decodeChars("", 1 - Color.blue(0)).intern())
            return
        }
        Assertions.assertPrecondition(watcher.initialization != null)
        // Any state other than ACTIVATED fails here, not just the one checked above.
        if (watcher.state != CallsignSdkState.ACTIVATED) {
            callback.onError(
                CallsignError.ACCOUNT_NOT_ACTIVATED,
                decodeString(
                    TextUtils.getOffsetAfter("", 0).toByte(),
                    1354030947 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    View.MeasureSpec.getSize(0) - 119,
                    (signOf(Process.getElapsedCpuTime()) - 1).toShort(),
                    632483190 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ).intern()
            )
            return
        }

        // A duplicate subscribe is reported only to the new callback. The stored callback and any
        // running collection are left untouched.
        if (hasCallback()) {
            callback.onError(
                CallsignError.REQUEST_IN_PROGRESS,
                decodeString(
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toByte(),
                    1354030946 - TextUtils.getOffsetAfter("", 0),
                    KeyEvent.normalizeMetaState(0) - 119,
                    (TextUtils.lastIndexOf("", '0') + 1).toShort(),
                    TextUtils.getTrimmedLength("") + 632483313
                ).intern()
            )
            logger.info(
                message = decodeString(
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toByte(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1354030946,
                    -119 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                    Gravity.getAbsoluteGravity(0, 0).toShort(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 632483313
                ).intern()
            )
            return
        }
        // Stored synchronously, so hasCallback is already true when subscribe returns, even though
        // observer registration happens later on sendContext.
        this.callback = callback
        startSubscription()
    }

    /**
     * Observer removal is posted to sendContext, while cancelling and clearing happen at once on
     * the calling thread. notifyError and sendResult call this from inside the collecting
     * coroutine, so the job cancels itself and stops at its next suspension point.
     */
    override fun unsubscribe() {
        scope.launch(sendContext) {
            lifecycle.removeObserver(this@QrCodeStreamImpl)
        }
        cancelPending()
        // Clearing the field is what lets a later subscribe get past the REQUEST_IN_PROGRESS
        // check.
        callback = null
    }

    /**
     * Collects the subscriber's status flow for this session and handles each update.
     */
    private fun startConfirmFlow() {
        // The catch operator handles only exceptions thrown upstream by the observe flow.
        // Exceptions thrown inside handleResponse, such as a Base64 decoding failure, are not
        // routed to handleFailure. After catch runs, the flow completes.
        job = scope.launch {
            subscriber.observe(sessionId)
                .catch { error -> handleFailure(error) }
                .collect { response -> handleResponse(response) }
        }
    }

    /**
     * Registers this stream as an observer of the lifecycle.
     */
    private fun startSubscription() {
        // androidx Lifecycle expects addObserver and removeObserver on the main thread, which is
        // why both are posted to sendContext instead of running in the IO scope.
        scope.launch(sendContext) {
            lifecycle.addObserver(this@QrCodeStreamImpl)
        }
    }

    /**
     * Handles a status update from the subscriber.
     */
    private fun handleResponse(response: QrCodeStatus) {
        // Three outcomes are possible: the first matching status delivers a QR image, the second
        // reports a scan, and any other value is recorded and reported as INVALID_RESPONSE. Kotlin
        // == compares string contents, so intern() does not affect the match.
        val status = response.status
        if (status == decodeString(
                (ViewConfiguration.getTouchSlop() shr 8).toByte(),
                1354030945 + TextUtils.indexOf("", '0', 0),
                signOf(ViewConfiguration.getZoomControlsTimeout()) - 120,
                TextUtils.indexOf("", "", 0).toShort(),
                632483356 + ImageFormat.getBitsPerPixel(0)
            ).intern()
        ) {
            // A QR update does not end the subscription, so later updates keep arriving through
            // the same collection.
            handleQrCode(response.qrCode)
            return
        }
        if (status == decodeString(
                TextUtils.getTrimmedLength("").toByte(),
                Color.argb(0, 0, 0, 0) + 1354030947,
                Color.rgb(0, 0, 0) + 16777097,
                ((Process.getThreadPriority(0) + 20) shr 6).toShort(),
                632483370 - Color.green(0)
            ).intern()
        ) {
            // A scan is terminal: sendResult notifies the callback and then unsubscribes.
            sendResult()
            return
        }
        // The unknown status is recorded before notifyError, because notifyError unsubscribes and
        // clears the callback.
        reportResponse(response)
        notifyError(
            CallsignError.INVALID_RESPONSE,
            decodeString(
                Gravity.getAbsoluteGravity(0, 0).toByte(),
                1354030946 - Process.getGidForName(""),
                signOf(TypedValue.complexToFraction(0, 0f, 0f)) - 119,
                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toShort(),
                632483389 - View.resolveSizeAndState(0, 0, 0)
            ).intern()
        )
    }

    /**
     * Cancels the running collection, if any.
     */
    private fun cancelPending() {
        // Logs only when a job existed. job is reset to null in either case, so calling this twice
        // is harmless.
        job?.let {
            it.cancel()
            logger.info(
                message = decodeString(
                    KeyEvent.normalizeMetaState(0).toByte(),
                    1354030947 + (ViewConfiguration.getScrollBarSize() shr 8),
                    -119 - (Process.myTid() shr 22),
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toShort(),
                    632483489 + ExpandableListView.getPackedPositionType(0L)
                ).intern()
            )
        }
        job = null
    }

    /**
     * Maps a failure of the status flow to an SDK error and notifies the callback.
     */
    private fun handleFailure(throwable: Throwable) {
        // Passes DisplayFlags.defaultFlags and the throwable, together with fresh counter, tick,
        // seed and salt values, to DisplayFlags.onAuthenticate.onError. The result is cast to
        // DisplayFlags, and its own onError yields the object whose errorCode and message are
        // reported.
        val args = arrayOf<Any?>(DisplayFlags.defaultFlags, throwable)
        val counter = CallCounter.next()
        val tick = CallTick.next()
        val exception = (DisplayFlags.onAuthenticate.onError(
            -1229226289, CallSeed.next(), args, counter, CallSalt.next(), tick, 1229226290
        ) as DisplayFlags).onError()
        val errorCode = exception.errorCode
        // Reporting the failure also unsubscribes, through notifyError.
        notifyError(errorCode, exception.message)
    }

    /**
     * Notifies the callback of an error and unsubscribes.
     */
    private fun notifyError(error: CallsignError, message: String?) {
        // If the callback is already null, the error is dropped, but unsubscribe still runs.
        // Repeated unsubscribes only post another observer removal.
        callback?.onError(error, message)
        unsubscribe()
    }

    /**
     * Decodes a Base64 QR code and passes it to the callback.
     */
    private fun handleQrCode(encodedQrCode: String) {
        // Base64.DEFAULT accepts line breaks. Malformed input makes decode throw
        // IllegalArgumentException inside the collect block.
        val qrCodeBytes = Base64.decode(encodedQrCode, Base64.DEFAULT)
        val qrCode = QrCode(qrCodeBytes)
        callback?.onQrCodeUpdated(qrCode)
    }

    /**
     * Reports the scanned QR code to the callback and unsubscribes.
     */
    private fun sendResult() {
        // The callback is told first. unsubscribe then clears it, so nothing is delivered after
        // the scan.
        callback?.onQrCodeScanned()
        unsubscribe()
    }

    private fun hasCallback(): Boolean = this.callback != null

    /**
     * State here is shared by every instance, and decode calls update it without locking.
     */
    companion object {
        @JvmField
        var counter: Int = 0

        @JvmField
        var lastTick: Int = 0

        // Lookup table for the reflective method names; empty as shipped
        private val methodNameTable = byteArrayOf()
        /**
         * cipherShorts is read when cipherBytes is null or when the byte path is not chosen.
         */
        private val cipherShorts: ShortArray? = null
        private val cipherBytes: ByteArray? = byteArrayOf()
        private val cipherOffset = -1536769192
        private val cipherIndexBase = 2116800932
        private val cipherStep = 187556831
        private val charCipherKey = 8054788526571987305L
        /**
         * decodeCounter and decodeParity are rolling values kept in 0..127 by % 128. Each step of
         * decodeChars and decodeString updates one from the other, and their parity chooses
         * between branches.
         */
        private var decodeCounter = 0
        private var decodeParity = 1

        /**
         * Both masks are XORed with table entries and fields. toInt() then keeps only the low 32
         * bits of the result.
         */
        private const val CIPHER_MASK = -0x7E3ACA8E5B993CD2L
        private const val CHAR_CIPHER_MASK = -0x7D203088A4725F56L

        /**
         * Returns a cached tick that is refreshed from [SystemClock.elapsedRealtime] once every
         * 6778981 calls.
         */
        @JvmStatic
        fun next(): Int {
            // Worked case: the call with counter 0 refreshes lastTick, the next 6778980 calls
            // return the cached value, and the call with counter 6778981 refreshes again. toInt
            // keeps only the low 32 bits of elapsedRealtime. After counter overflows, the
            // remainder may be negative, but it is still 0 at every multiple.
            val currentThreshold = counter++ % 6778981
            if (currentThreshold == 0) {
                lastTick = SystemClock.elapsedRealtime().toInt()
            }
            return lastTick
        }

        /**
         * Records a diagnostic event for a status update that could not be handled.
         */
        private fun reportResponse(response: QrCodeStatus) {
            // Records event code 7021 with a decoded prefix followed by the raw status. The
            // builder capacity of 34 is only an initial size.
            val diagnosticRecorder = DependencyProvider.getInstance().diagnosticRecorder
            val status = response.status
            val message = StringBuilder(34)
                .append(
                    decodeString(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
                        MotionEvent.axisFromString("") + 1354030969,
                        Process.getGidForName("") - 118,
                        (signOf(AudioTrack.getMaxVolume()) - 1).toShort(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 632483471
                    ).intern()
                )
                .append(status)
                .toString()
            diagnosticRecorder.record(DiagnosticEvent(7021, message))
        }

        /**
         * Returns -1, 0 or 1.
         */
        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * NaN fails both comparisons, so it yields -1, just as in the Double version.
         */
        private fun signOf(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        /**
         * Looks up a cached reflective method, resolving it when missing, and invokes it statically.
         * Failures are rethrown as their cause when there is one.
         */
        private fun invokeCached(id: Int, args: Array<Any?>, resolve: () -> Any?): Any? {
            // Resolution runs only when ReflectionCache.lookup returns null. invoke is given a
            // null receiver, so the resolved method must be static.
            try {
                val method = ReflectionCache.lookup(id) ?: resolve()
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // InvocationTargetException is unwrapped to the exception the target threw. A
                // throwable with no cause is rethrown as is.
                throw e.cause ?: e
            }
        }

        /**
         * Builds a reflective method name from [methodNameTable].
         */
        private fun methodName(offset: Int, lengthSeed: Byte, valueSeed: Int): String {
            // Every call shown passes lengthSeed 0, which gives length 1. The loop then writes the
            // first value and returns before reading the table. A negative seed gives a longer
            // name, where each further byte is the previous value minus a table entry read from
            // offset * 2 + 4.
            val length = 1 - lengthSeed * 2
            var value = 107 - valueSeed
            val table = methodNameTable
            var index = offset * 2 + 4
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    // Each byte is widened as unsigned, so every character falls in 0..255.
                    return String(CharArray(length) { (result[it].toInt() and 0xFF).toChar() })
                }
                val step = table[index]
                index++
                position = next
                value = -step + value
            }
        }

        /**
         * Decodes a protected string from its character form.
         */
        private fun decodeChars(encoded: String?, seed: Int): String {
            // After rearrange, the first four characters serve as a key: each later character is
            // XORed with decoded[position % 4] and then passed through a resolved static method
            // together with its index and charCipherKey.
            val round = decodeCounter + 105
            decodeParity = round % 128
            if (round % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encoded?.toCharArray()
            val state = AuthUiData()
            // rearrange receives the key XORed with CHAR_CIPHER_MASK, the characters of encoded
            // and the seed. Its output must hold at least four characters.
            val decoded = AuthUiData.rearrange(charCipherKey xor CHAR_CIPHER_MASK, chars, seed)
            state.confirmCount = 4
            decodeParity = (decodeCounter + 19) % 128
            while (true) {
                val position = state.confirmCount
                if (position >= decoded.size) {
                    break
                }
                val index = position - 4
                state.bindCount = index
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                decoded[position] = invokeCached(
                    2047429380,
                    arrayOf<Any?>(mixed, index.toLong(), charCipherKey)
                ) {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    ReflectionCache.resolve(
                        42 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        Color.red(0).toChar(),
                        2377 - signOf(packedPosition),
                        -1933094678,
                        false,
                        methodName(0, 0, 9),
                        arrayOf<Class<*>?>(
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                    )
                } as Char
                // The loop never advances confirmCount itself, so it ends only because this
                // resolved call, given state twice, moves confirmCount forward.
                invokeCached(-1609965577, arrayOf<Any?>(state, state)) {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    ReflectionCache.resolve(
                        36 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        1313 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                        1455932441,
                        false,
                        methodName(0, 0, 6),
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                    )
                }
            }
            // The four key characters are dropped, so the result has decoded.size - 4 characters.
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Decodes a protected string from the cipher tables.
         */
        private fun decodeString(xorKey: Byte, stepArg: Int, lengthArg: Int, addend: Short, offset: Int): String {
            // The length comes from a resolved static method applied to lengthArg and
            // cipherOffset. A result of -1 means the length is read from the tables instead, and
            // fromTable becomes 1.
            val state = StringDecodeState()
            val builder = StringBuilder()
            var length = invokeCached(2104912517, arrayOf<Any?>(lengthArg, cipherOffset)) {
                ReflectionCache.resolve(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 44,
                    (View.getDefaultSize(0, 0) + 22627).toChar(),
                    (Process.myTid() shr 22) + 1219,
                    -1950846613,
                    false,
                    methodName(0, 0, 1),
                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                )
            } as Int
            // fromTable is also added to the starting read index below, which shifts the first
            // table read by one position.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                // When cipherBytes is present, each byte is mapped through a resolved method. Only
                // the local copy changes, not the table.
                var bytes = cipherBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        val b = bytes[i]
                        decoded[i] = invokeCached(768274432, arrayOf<Any?>(b.toInt())) {
                            ReflectionCache.resolve(
                                55 - Color.blue(0),
                                View.MeasureSpec.getMode(0).toChar(),
                                (Process.myTid() shr 22) + 2420,
                                -620434450,
                                false,
                                methodName(0, 0, methodNameTable.size.toByte().toInt()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        } as Byte
                    }
                    bytes = decoded
                }
                // Parity of decodeParity + 17 selects one of two formulas. Both read cipherBytes
                // at an index computed from offset and cipherIndexBase by a resolved method.
                if (bytes != null) {
                    val round = decodeParity + 17
                    decodeCounter = round % 128
                    val value: Int
                    if (round % 2 != 0) {
                        val table = cipherBytes
                        val indexBase = cipherIndexBase
                        val index = invokeCached(2104912517, arrayOf<Any?>(offset, indexBase)) {
                            ReflectionCache.resolve(
                                44 - (ViewConfiguration.getEdgeSlop() shr 16),
                                (22627 - View.getDefaultSize(0, 0)).toChar(),
                                1218 - Process.getGidForName(""),
                                -1950846613,
                                false,
                                methodName(0, 0, 1),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            )
                        } as Int
                        value = (table!![index].toLong() * -9095805110199074002L).toInt().toByte() *
                            (cipherOffset.toLong() % -9095805110199074002L).toInt()
                    } else {
                        val table = cipherBytes
                        val indexBase = cipherIndexBase
                        val index = invokeCached(2104912517, arrayOf<Any?>(offset, indexBase)) {
                            ReflectionCache.resolve(
                                TextUtils.indexOf("", '0') + 45,
                                (22627 - signOf(TypedValue.complexToFloat(0))).toChar(),
                                View.combineMeasuredStates(0, 0) + 1219,
                                -1950846613,
                                false,
                                methodName(0, 0, 1),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            )
                        } as Int
                        value = (table!![index].toLong() xor CIPHER_MASK).toInt().toByte() +
                            (cipherOffset.toLong() xor CIPHER_MASK).toInt()
                    }
                    // Either way the length is truncated to a signed byte, so it falls in
                    // -128..127.
                    length = value.toByte().toInt()
                } else {
                    // Without cipherBytes, the length is read from cipherShorts at offset plus the
                    // masked index base, and is kept as a signed short.
                    length = ((cipherShorts!![offset + (cipherIndexBase.toLong() xor CIPHER_MASK).toInt()].toLong()
                        xor CIPHER_MASK).toInt().toShort() + (cipherOffset.toLong() xor CIPHER_MASK).toInt())
                        .toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (length > 0) {
                decodeParity = (decodeCounter + 61) % 128
                // Reading starts at the highest position and moves down by one per character, via
                // state.index--.
                state.index = offset + length - 2 + (cipherIndexBase.toLong() xor CIPHER_MASK).toInt() + fromTable
                // The resolved method receives state, stepArg, cipherStep and builder, and returns
                // the builder. state.current, which it leaves set, is appended as the first
                // character.
                val stepped = invokeCached(1880285930, arrayOf<Any?>(state, stepArg, cipherStep, builder)) {
                    ReflectionCache.resolve(
                        Drawable.resolveOpacity(0, 0) + 50,
                        Color.argb(0, 0, 0, 0).toChar(),
                        TextUtils.indexOf("", "", 0) + 2163,
                        -2032338684,
                        false,
                        methodName(0, 0, 0),
                        arrayOf<Class<*>?>(
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                    )
                }
                (stepped as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = cipherBytes
                // Below, only whether this copy is non-null matters. The loop reads cipherBytes
                // directly and masks each entry itself.
                if (bytes != null) {
                    decodeCounter = (decodeParity + 109) % 128
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = (bytes[i].toLong() xor CIPHER_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useBytes: Int
                // Bytes are read only when cipherBytes exists and decodeParity + 119 is even.
                // Otherwise cipherShorts is read.
                if (bytes != null) {
                    val round = decodeParity + 119
                    decodeCounter = round % 128
                    useBytes = if (round % 2 == 0) 1 else 0
                } else {
                    useBytes = 0
                }
                // count starts at 1 because one character has already been appended, so the loop
                // adds length - 1 more.
                state.count = 1
                while (state.count < length) {
                    val round = decodeCounter + 17
                    decodeParity = round % 128
                    if (round % 2 == 0) {
                        throw NullPointerException()
                    }
                    if (useBytes != 0) {
                        // The entry is masked, added to addend and truncated to a byte, then XORed
                        // with xorKey. That amount is added to the previous character's code, so
                        // each character is defined relative to the one before it.
                        val b = (cipherBytes!![state.index--].toLong() xor CIPHER_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((b + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        // The short path applies the same steps with 16-bit truncation. Converting
                        // to Char wraps the sum to 16 bits.
                        val s = (cipherShorts!![state.index--].toLong() xor CIPHER_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((s + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                    decodeParity = (decodeCounter + 63) % 128
                }
            }
            // Returns an empty string when length was not positive.
            return builder.toString()
        }
    }
}
