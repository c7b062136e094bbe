/*
 * Runs a ViewModel that builds a withBindChannel and, when the metadata lists collector types,
 * launches that channel's onError(activity) as a coroutine on the main dispatcher. Channel
 * creation goes through the companion dispatcher onConfirm, which calls either the companion
 * onCancel (checks the requirements, then asks the DependencyProvider for the channel) or onError
 * (returns null). The result is kept in logSendResult and the launched Job in onAuthenticate.
 * Later calls reuse both: onBind(metadata) tells the channel and cancels the job, the suspend
 * onBind forwards tracker data, awaitJob joins the job, and onConfirm() and onBind() report its
 * state. Most methods also step two shared companion counters kept in 0..127 by % 128.
 */
package com.lannono.sdk.internal

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannono.arocontroller.authentication.model.MechanismMode
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.util.CircleTransform
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import java.lang.reflect.Method
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implements AuthMechanismCallback, so onMechanismSelected and onFailure are called from outside.
 * This instance is passed as the callback to createCollectionOrchestrator.
 */
class withChannel : ViewModel(), AuthMechanismCallback {
    /**
     * The DependencyProvider singleton supplies the logger, the presenter and the channel factory
     * createCollectionOrchestrator.
     */
    private val onBind: DependencyProvider = DependencyProvider.getInstance()

    private val onError: Logger = onBind.logger

    /**
     * This is viewModelScope, so onCleared cancelling it also cancels any job launched here.
     */
    private val AuthenticatorChallengeData: CoroutineScope = viewModelScope

    /**
     * Overwritten on every onConfirm(metadata, activity) call, including with null when no channel
     * was built. All later channel calls read it.
     */
    private var logSendResult: withBindChannel? = null

    /**
     * Assigned only when a collection job is launched. It stays null until then, and the state
     * checks treat null as "no job".
     */
    private var onAuthenticate: Job? = null

    private val onCancelConfirmed: DefaultUiPresenter = onBind.defaultUiPresenter

    /**
     * Only advances the two companion counters. No channel or job state changes here.
     */
    override fun onMechanismSelected(mode: AuthMechanismMode) {
        describeContents = (getAuthenticatorChallengeData + 123) % 128
        describeContents = (getAuthenticatorChallengeData + 75) % 128
    }

    /**
     * Both branches call super first and then cancel the scope. Cancelling the scope stops a
     * running onAuthenticate job. With describeContents at 1, i is 94, which is even, so the else
     * branch runs.
     */
    override fun onCleared() {
        val i = describeContents + 93
        getAuthenticatorChallengeData = i % 128
        if (i % 2 != 0) {
            super.onCleared()
            AuthenticatorChallengeData.cancel(null)
        } else {
            super.onCleared()
            AuthenticatorChallengeData.cancel()
        }
    }

    /**
     * Builds the channel through the companion dispatcher and stores it, then starts collection
     * only when a channel exists and the metadata lists collector types. An Activity is passed
     * where the companion onCancel expects a Context, which it is.
     */
    internal fun onConfirm(
        metadata: Metadata?,
        activity: Activity
    ) {
        // The order must match the casts in the companion onCancel: [0] this, [1] the Context, [2]
        // the Metadata or null.
        val os = arrayOf<Any?>(this, activity, metadata)
        val onCancel1 = `createKex1Request$5`.onCancel()
        val onBind1 = com.lannono.sdk.internal.onConfirm.onCancel.onBind()
        // The dispatcher returns Any?, so the cast accepts the null that its onError path, or a
        // failed requirement check, returns.
        val channel = onConfirm(
            CircleTransform.onBind(), onCancel1, onBind1,
            ExternalAuthFragment.AuthenticatorUiBundleFiller.onAuthenticate(), -916171847, os, 916171848
        ) as withBindChannel?
        logSendResult = channel
        // Holds the collector requirement, or null when there is no metadata. Only a non-empty
        // requirement lets collection start below.
        val onConfirm: DataCollectorRequirementData?
        if (metadata != null) {
            val i = describeContents + 125
            getAuthenticatorChallengeData = i % 128
            if (i % 2 != 0) {
                val onConfirm2 = metadata.dataCollectorRequirementData
                throw NullPointerException()
            }
            onConfirm = metadata.dataCollectorRequirementData
        } else {
            onConfirm = null
        }
        // With no channel, nothing launches and any earlier job reference is left as it was.
        if (channel != null) {
            describeContents = (getAuthenticatorChallengeData + 87) % 128
            // The companion onBind is true only for a requirement whose requirementsCollectorTypes
            // is non-null and non-empty.
            if (onConfirm != null && onBind(onConfirm)) {
                getAuthenticatorChallengeData = (describeContents + 65) % 128
                // Runs on Dispatchers.Main because channel.onError receives the Activity. Storing
                // the Job replaces any earlier reference, so later cancel and join calls reach the
                // newest job.
                onAuthenticate = AuthenticatorChallengeData.launch(Dispatchers.Main) {
                    channel.onError(activity)
                }
            }
        }
    }

    /**
     * Stops collection. This needs a stored channel, a non-empty collector requirement and an
     * active job. It then hides the loading indicator, calls channel.onConfirm() and cancels the
     * job. In every other case it returns without effect.
     */
    internal fun onBind(metadata: Metadata) {
        val onConfirm = metadata.dataCollectorRequirementData
        if (this.logSendResult != null) {
            val i = getAuthenticatorChallengeData + 91
            describeContents = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            if (onConfirm != null && onBind(onConfirm)) {
                // This local copy shadows the companion counter, so the += below changes only the
                // local value.
                var getAuthenticatorChallengeData = withChannel.getAuthenticatorChallengeData
                describeContents = (getAuthenticatorChallengeData + 17) % 128
                val job = this.onAuthenticate
                if (job != null) {
                    getAuthenticatorChallengeData += 89
                    describeContents = getAuthenticatorChallengeData % 128
                    // Both arms read isActive. A job that has completed or been cancelled is
                    // skipped.
                    if (if (getAuthenticatorChallengeData % 2 == 0) job.isActive else job.isActive) {
                        val i1 = withChannel.getAuthenticatorChallengeData + 21
                        describeContents = i1 % 128
                        if (i1 % 2 == 0) {
                            onCancelConfirmed.hideLoadingIndicator()
                            throw NullPointerException()
                        }
                        onCancelConfirmed.hideLoadingIndicator()
                        // Reads the field again. The else branch only moves a counter.
                        val logSendResult = this.logSendResult
                        if (logSendResult != null) {
                            logSendResult.onConfirm()
                        } else {
                            withChannel.getAuthenticatorChallengeData = (describeContents + 25) % 128
                        }
                        // The channel is told through onConfirm() before its job is cancelled.
                        val currentJob = this.onAuthenticate
                        if (currentJob != null) {
                            val i2 = withChannel.getAuthenticatorChallengeData + 109
                            describeContents = i2 % 128
                            if (i2 % 2 == 0) {
                                currentJob.cancel(null)
                                return
                            }
                            currentJob.cancel()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards tracker, s, type and ui unchanged to the stored channel's onCancel. It does nothing
     * when no channel exists.
     */
    internal suspend fun onBind(
        tracker: BehaviorTracker?,
        s: String?,
        type: MechanismType?,
        ui: SourceUi?
    ) {
        // A local copy of the companion counter. The += below writes describeContents only through
        // this copy.
        var getAuthenticatorChallengeData = withChannel.getAuthenticatorChallengeData
        val i = getAuthenticatorChallengeData + 87
        describeContents = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val logSendResult = this.logSendResult
        if (logSendResult != null) {
            getAuthenticatorChallengeData += 41
            describeContents = getAuthenticatorChallengeData % 128
            if (getAuthenticatorChallengeData % 2 == 0) {
                logSendResult.onCancel(tracker, s, type, ui)
                throw NullPointerException()
            }
            logSendResult.onCancel(tracker, s, type, ui)
        }
    }

    /**
     * As a suspend function it takes a hidden continuation parameter on the JVM. Because of that,
     * the name onBind does not clash with the Boolean onBind().
     */
    @JvmName("onBind")
    suspend fun awaitJob() {
        getAuthenticatorChallengeData = (describeContents + 41) % 128
        val onAuthenticate = this.onAuthenticate
        // Join only an active job. Null or finished jobs return at once.
        if (onAuthenticate != null && onAuthenticate.isActive) {
            val i = describeContents + 13
            getAuthenticatorChallengeData = i % 128
            if (i % 2 != 0) {
                onAuthenticate.join()
                throw NullPointerException()
            }
            onAuthenticate.join()
        }
    }

    /**
     * Packs this and the throwable and passes them through the dispatcher, then discards the
     * result. Its onError branch only moves the counters.
     */
    override fun onFailure(e: Throwable) {
        val os = arrayOf<Any?>(this, e)
        val onCancel1 = getCallsignBundle.onCancel()
        val onCancel2 = getSignatureRandomness.onCancel.onCancel()
        onConfirm(
            passcodeGenerate.onBind.onCancel.onConfirm(), onCancel1, onCancel2,
            `getLanguage$onCancelConfirmed`.onConfirm(), -1414415222, os, 1414415222
        )
    }

    /**
     * Returns false only when a job exists and is cancelled. With no job launched, or a job still
     * running, it returns true.
     */
    fun onConfirm(): Boolean {
        val onAuthenticate = this.onAuthenticate
        if (onAuthenticate != null) {
            var getAuthenticatorChallengeData = withChannel.getAuthenticatorChallengeData
            describeContents = (getAuthenticatorChallengeData + 19) % 128
            val cancelled: Int
            // Always true here, because of the check above.
            if (onAuthenticate != null) {
                getAuthenticatorChallengeData += 83
                describeContents = getAuthenticatorChallengeData % 128
                if (onAuthenticate.isCancelled) {
                    cancelled = 1
                } else {
                    withChannel.getAuthenticatorChallengeData = (describeContents + 51) % 128
                    cancelled = 0
                }
            } else {
                cancelled = 0
            }
            // 1 marks a cancelled job.
            if (cancelled == 1) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false when a job exists and has not completed. It returns true when there is no job,
     * or when the job completed, which includes completion after cancellation.
     */
    fun onBind(): Boolean {
        // This local shadows the companion describeContents. The += below changes only the copy.
        var describeContents = withChannel.describeContents
        val i = describeContents + 37
        getAuthenticatorChallengeData = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        val onAuthenticate = this.onAuthenticate
        if (onAuthenticate != null) {
            describeContents += 111
            var i1 = describeContents % 128
            getAuthenticatorChallengeData = i1
            if (onAuthenticate == null) {
                withChannel.describeContents = (getAuthenticatorChallengeData + 55) % 128
                return false
            }
            i1 += 59
            withChannel.describeContents = i1 % 128
            // Both arms test !isCompleted, so a running job returns false.
            if (if (i1 % 2 == 0) !onAuthenticate.isCompleted else !onAuthenticate.isCompleted) {
                withChannel.describeContents = (getAuthenticatorChallengeData + 77) % 128
                withChannel.describeContents = (getAuthenticatorChallengeData + 55) % 128
                return false
            }
            withChannel.describeContents = (getAuthenticatorChallengeData + 99) % 128
        }
        val i2 = getAuthenticatorChallengeData + 17
        withChannel.describeContents = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return true
    }

    /**
     * Asks the provider for the channel, passing this instance as callback. A
     * getCurrentFailureCount thrown by the factory is logged as an error and yields null.
     */
    private fun onAuthenticate(
        context: Context,
        metadata: Metadata
    ): withBindChannel? {
        val i = describeContents + 29
        getAuthenticatorChallengeData = i % 128
        val parity = i % 2
        var channel: withBindChannel? = null
        try {
            if (parity == 0) {
                channel = onBind.createCollectionOrchestrator(context, metadata, this)
            } else {
                onBind.createCollectionOrchestrator(context, metadata, this)
                throw NullPointerException()
            }
        } catch (count: getCurrentFailureCount) {
            // Color.blue(0) is 0, so length is 44.
            val length = 44 - Color.blue(0)
            val os = arrayOfNulls<Any>(1)
            decodeString("", length, os)
            // decodeString leaves the message in os[0]. It is interned and logged under the
            // class-name tag together with the caught exception.
            onError.error(sendResult, (os[0] as String).intern(), count)
        }
        describeContents = (getAuthenticatorChallengeData + 47) % 128
        return channel
    }

    /**
     * Makes the same dispatcher call as onConfirm(metadata, activity), but only returns the
     * channel. It neither stores it nor launches a job.
     */
    private fun onBind(
        context: Context,
        metadata: Metadata?
    ): withBindChannel? {
        val os = arrayOf<Any?>(this, context, metadata)
        val onCancel1 = `createKex1Request$5`.onCancel()
        val onBind1 = com.lannono.sdk.internal.onConfirm.onCancel.onBind()
        return onConfirm(
            CircleTransform.onBind(), onCancel1, onBind1,
            ExternalAuthFragment.AuthenticatorUiBundleFiller.onAuthenticate(), -916171847, os, 916171848
        ) as withBindChannel?
    }

    /**
     * Holds state shared by all instances: the counters, the key characters, the string decoder,
     * the requirement checks and the dispatcher. The init block runs once, when the class is first
     * loaded.
     */
    companion object onConfirm {
        /**
         * Read by lookupName as a byte source. initKeys sets it to an empty array.
         */
        private var lookupKey: ByteArray? = null

        private var cachedKeyState: Int = 0

        /**
         * Key characters read by decodeString's rounds. They are set in onCancel().
         */
        private var getDisplayName: Char = '\u0000'
        private var getDisplayValue: Char = '\u0000'
        private var getId: Char = '\u0000'
        private var setAuthenticatorCallback: Char = '\u0000'

        /**
         * Stepped by decodeString on each pair and round.
         */
        private var stateA: Int = 0

        private var stateB: Int = 0

        private var writeToParcel: Int = 0

        private var values: Int = 0

        /**
         * Shared counters, both kept in 0..127 by every % 128 update.
         */
        private var getAuthenticatorChallengeData: Int = 0

        private var describeContents: Int = 0

        /**
         * The call counter and cached random value of onAuthenticate().
         */
        private var onBind: Int = 0

        private var onError: Int = 0

        /**
         * The class simple name, used as the log tag for the errors and warnings.
         */
        private val sendResult: String

        init {
            // The keys and counters must be set before sendResult and before any decodeString
            // call.
            initKeys()
            stateA = 0
            stateB = 1
            writeToParcel = 0
            values = 1
            getAuthenticatorChallengeData = 0
            describeContents = 1
            onCancel()
            sendResult = withChannel::class.java.simpleName
            val i = writeToParcel + 105
            values = i % 128
            if (i % 2 == 0) {
                val quotient = 1 / 0
            }
        }

        // Refreshes the cached random value every 9304917 calls.
        fun onAuthenticate(): Int {
            // The first call sees 0, so it draws a new value. The next 9304916 calls return that
            // cached value, and call 9304918 draws again. The counter has no bound, so after
            // Int.MAX_VALUE calls it wraps negative.
            val calls = onBind
            val i = calls % 9304917
            onBind = calls + 1
            if (i != 0) {
                return onError
            }
            onError = Random().nextInt()
            return onError
        }

        private fun initKeys() {
            // An empty array. lookupName then reads no byte when it asks for a single-byte result.
            lookupKey = byteArrayOf()
            cachedKeyState = 232
        }

        // Sets the key characters used by decodeString.
        private fun onCancel() {
            // These must run before decodeString, as init does.
            setAuthenticatorCallback = '\uFD0B'
            getDisplayName = '\u26FD'
            getDisplayValue = '\u5C25'
            getId = '\uF64D'
        }

        // Decodes s two characters at a time and stores the first i characters in os[0].
        private fun decodeString(
            s: String?,
            i: Int,
            os: Array<Any?>
        ) {
            // Pairs are read as chars[position] and chars[position + 1], so s must have an even
            // length.
            val chars = s!!.toCharArray()
            // index.onConfirm is the pair position. It is reset to 0 here and advanced only by the
            // reflective call after each pair.
            val index = getTitle()
            val chars2 = CharArray(chars.size)
            index.onConfirm = 0
            val chars3 = CharArray(2)
            stateB = (stateA + 65) % 128
            while (index.onConfirm < chars.size) {
                val position = index.onConfirm
                chars3[0] = chars[position]
                chars3[1] = chars[position + 1]
                // Each pair gets 16 rounds. id starts at 58224 and drops by 40503 per round, so it
                // is 17721 in the second round and -22782 in the third.
                var id = 58224
                var round = 0
                while (round < 16) {
                    stateA = (stateB + 37) % 128
                    val c = chars3[1]
                    val c2 = chars3[0]
                    // toChar() keeps only the low 16 bits of the long XOR before it is added.
                    val i3 = (c2.code + id) xor
                        ((c2.code shl 4) + (getDisplayValue.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar().code)
                    val i4 = c2.code ushr 5
                    val invoke = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = getId.code
                        args[2] = i4
                        args[1] = i3
                        args[0] = c.code
                        // The four-int method is looked up by key in the cache. Only on a miss is
                        // it resolved from the computed arguments and a name from lookupName.
                        var method: Any? = ReflectiveMethodCache.onBind(595922181)
                        if (method == null) {
                            val i5 = 45 - Color.red(0)
                            val keyChar = (9396 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val i6 = 3481 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                            val b: Byte = 0
                            val b1: Byte = b
                            val name = lookupName(b.toInt(), b1.toShort(), b1.toInt())
                            val types = arrayOf<Class<*>?>(
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            method = ReflectiveMethodCache.onBind(i5, keyChar, i6, -716499221, false, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause, so the exception from inside the invoked method
                        // surfaces instead of its reflective wrapper.
                        throw e.cause ?: e
                    }
                    // The second char is replaced first, then feeds the update of the first char
                    // in the same round.
                    chars3[1] = invoke
                    val first = chars3[0]
                    val i5 = (invoke.code + id) xor
                        ((invoke.code shl 4) + (setAuthenticatorCallback.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar().code)
                    val i6 = invoke.code ushr 5
                    val invoke2 = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = getDisplayName.code
                        args[2] = i6
                        args[1] = i5
                        args[0] = first.code
                        var method: Any? = ReflectiveMethodCache.onBind(595922181)
                        if (method == null) {
                            val i7 = View.MeasureSpec.makeMeasureSpec(0, 0) + 45
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val keyChar = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 9395).toChar()
                            val i8 = View.resolveSize(0, 0) + 3481
                            val b: Byte = 0
                            val b1: Byte = b
                            val name = lookupName(b.toInt(), b1.toShort(), b1.toInt())
                            val types = arrayOf<Class<*>?>(
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            method = ReflectiveMethodCache.onBind(i7, keyChar, i8, -716499221, false, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // After this, both halves of the pair have been updated for this round.
                    chars3[0] = invoke2
                    id -= 40503
                    round++
                    stateA = (stateB + 111) % 128
                }
                // Writes the pair back at the position it was read from.
                val target = index.onConfirm
                chars2[target] = chars3[0]
                chars2[target + 1] = chars3[1]
                // Advances the index to the next character pair.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = index
                    args[0] = index
                    // A two-argument method from the cache moves index.onConfirm forward. It
                    // receives the index object in both slots.
                    var method: Any? = ReflectiveMethodCache.onBind(201314470)
                    if (method == null) {
                        val i3 = TextUtils.indexOf("", '0', 0, 0) + 48
                        val minVolume = AudioTrack.getMinVolume()
                        val keyChar = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                        val i4 = 814 - TextUtils.indexOf("", '0')
                        val b: Byte = 0
                        val b1: Byte = b
                        method = ReflectiveMethodCache.onBind(
                            i3, keyChar, i4, -47068344, false,
                            lookupName(b.toInt(), b1.toShort(), (b1 + 1).toByte().toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first i chars. An i larger than the decoded length makes the String
            // constructor throw.
            os[0] = String(chars2, 0, i)
        }

        /**
         * Unpacks os in the order the callers pack it. Null metadata logs an error and returns
         * null. If the collector types are empty and the mode is not PRIMARY_BEHAVIOUR, it logs a
         * warning and returns null. Otherwise it builds the channel.
         */
        private fun onCancel(os: Array<Any?>): Any? {
            val channel = os[0] as withChannel
            val context = os[1] as Context
            val metadata = os[2] as Metadata?
            val i = describeContents + 59
            getAuthenticatorChallengeData = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            if (metadata == null) {
                val length = 70 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val message = arrayOfNulls<Any>(1)
                decodeString("", length, message)
                channel.onError.error(sendResult, (message[0] as String).intern())
                return null
            }
            // Both checks run before either result is used. A non-empty collector list alone is
            // enough to continue.
            val onBind1 = onBind(metadata.dataCollectorRequirementData)
            val onConfirm1 = onConfirm(metadata.authenticatorRequirementData)
            if (!onBind1) {
                describeContents = (getAuthenticatorChallengeData + 87) % 128
                if (!onConfirm1) {
                    val length = 63 - MotionEvent.axisFromString("")
                    val message = arrayOfNulls<Any>(1)
                    decodeString("", length, message)
                    channel.onError.warn(sendResult, (message[0] as String).intern())
                    return null
                }
            }
            val result = channel.onAuthenticate(context, metadata)
            val i1 = describeContents + 123
            getAuthenticatorChallengeData = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Casts both entries but only moves the counters, then returns null to the dispatcher
         * caller.
         */
        private fun onError(os: Array<Any?>): Any? {
            val channel = os[0] as withChannel
            val e = os[1] as Throwable
            val i = getAuthenticatorChallengeData + 93
            describeContents = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            getAuthenticatorChallengeData = (describeContents + 115) % 128
            return null
        }

        /**
         * Null id, a null list or an empty list all give false.
         */
        private fun onBind(id: DataCollectorRequirementData?): Boolean {
            if (id != null) {
                val onCancel1 = id.requirementsCollectorTypes as Collection<*>?
                val empty: Int
                if (onCancel1 != null) {
                    val i1 = describeContents + 95
                    getAuthenticatorChallengeData = i1 % 128
                    if (i1 % 2 != 0) {
                        onCancel1.isEmpty()
                        throw NullPointerException()
                    }
                    if (!onCancel1.isEmpty()) {
                        empty = 0
                    } else {
                        describeContents = (getAuthenticatorChallengeData + 69) % 128
                        empty = 1
                    }
                } else {
                    describeContents = (getAuthenticatorChallengeData + 69) % 128
                    empty = 1
                }
                // empty = 0, meaning a non-empty list, XORs to 1, which returns true.
                if ((empty xor 1) == 1) {
                    return true
                }
            }
            return false
        }

        /**
         * True only when the mode is PRIMARY_BEHAVIOUR. A null mechanism gives false.
         */
        private fun onConfirm(mechanism: AuthenticatorRequirementData?): Boolean {
            if (mechanism != null) {
                getAuthenticatorChallengeData = (describeContents + 117) % 128
                if (mechanism.mechanismMode == MechanismMode.PRIMARY_BEHAVIOUR) {
                    getAuthenticatorChallengeData = (describeContents + 25) % 128
                    return true
                }
            }
            val i = describeContents + 81
            getAuthenticatorChallengeData = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }

        // Runs onCancel or onError, depending on what the key values add up to.
        @JvmStatic
        fun onConfirm(i: Int, i1: Int, i2: Int, i3: Int, i4: Int, os: Array<Any?>, i5: Int): Any? {
            val i6 = i4.inv()
            val i7 = i1.inv()
            val i8 = (i6 or i7).inv() or (i6 or i5).inv() or (i7 or i5).inv()
            val i9 = (i1 or i6).inv()
            val i10 = i5 or i9 or (i7 or i4).inv()
            val i11 = i5 + i4 + i2 + 1997535707 * i + 1930545336 * i3
            val i12 = i11 * i11
            val i13 = i5 * -2054695253 + 138751921 + i4 * -2054693473 + i8 * -890 + i9 * -890 + i10 * 890 +
                i2 * -2054694363 + i * 1502648999 + i3 * 931574424 + i12 * -2139684864
            return if (-1352905585 * i5 + 1468203008 + -417352845 * i4 + i8 * 1679707278 + 1679707278 * i9 +
                -1679707278 * i10 + 1262354432 * i2 + -1408630784 * i + -2070937600 * i3 + 392888320 * i12 +
                i13 * i13 * -174260224 != 1
            ) onError(os) else onCancel(os)
        }

        // Builds a short string from lookupKey.
        private fun lookupName(i: Int, s: Short, i1: Int): String {
            // The result has i * 2 + 1 bytes. The first is i1 * 5 + 65, and each next one
            // subtracts the next lookupKey byte starting at index 4 - s * 3.
            val bytes = lookupKey
            var offset = 4 - s * 3
            val last = i * 2
            var value = i1 * 5 + 65
            val result = ByteArray(last + 1)
            var position: Int
            // With no key array, the offset moves one step and the start value is lowered by the
            // old offset.
            if (bytes == null) {
                var next = offset
                next++
                position = 0
                value = -offset + value
                offset = next
            } else {
                position = 0
            }
            while (true) {
                // toByte() keeps only the low 8 bits of the running value.
                result[position] = value.toByte()
                val next = position + 1
                // When i is 0, last is 0 and this returns after one byte, before any lookupKey
                // byte is read.
                if (position == last) {
                    // Each byte becomes one character with a zero high byte.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                val b = bytes!![offset]
                offset++
                position = next
                value = -b + value
            }
        }
    }
}
