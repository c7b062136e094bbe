/*
 * Reports the outcome of sending a collection event through a CompletableSubject. A combined
 * requirements result succeeds when its entry under authenticatorChallengeData is present and not
 * FAILURE. Success completes the subject and failure emits a DisplayFlags error; in both cases
 * onBind.onError.onError() is called and the CollectionSession is finished. The two message
 * callbacks and the throwable callback only emit an error (the throwable one also logs it),
 * without that cleanup.
 */
package com.lannono.sdk.internal

import io.reactivex.subjects.CompletableSubject

import com.lannono.arocontroller.model.RequirementResultType
import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult
import com.lannono.sdk.CallsignError

class sendResult(
    private val onError: CollectionSession,
    private val onAuthenticate: CompletableSubject,
    private val onBind: onBind,
    private val authenticatorChallengeData: String
) : MechanismMode {

    /**
     * A DisplayFlags is passed on as is. Any other throwable is set on a new
     * DATA_COLLECTION_FAILED builder with a fixed message.
     */
    private fun onError(ex: Throwable?) {
        if (ex != null) {
            val error = if (ex is DisplayFlags) {
                ex
            } else {
                val builder = DisplayFlags.onBind(CallsignError.DATA_COLLECTION_FAILED)
                builder.onError = "Collection Event couldn't be sent successfully"
                builder.onCancel = ex
                builder.onAuthenticate()
            }
            this@sendResult.onAuthenticate.onError(error)
        } else {
            this@sendResult.onAuthenticate.onComplete()
        }
        this@sendResult.onBind.onError.onError()
        this@sendResult.onError.finish()
    }

    override fun onCancel(message: String?) {
        val builder = DisplayFlags.onBind(CallsignError.INVALID_DATA)
        builder.logSendResult = message
        this@sendResult.onAuthenticate.onError(builder.onAuthenticate())
    }

    override fun onConfirm(message: String?) {
        val builder = DisplayFlags.onBind(CallsignError.DATA_COLLECTION_FAILED)
        builder.logSendResult = message
        this@sendResult.onAuthenticate.onError(builder.onAuthenticate())
    }

    override fun onAuthenticate(result: RequirementsCombinationResult) {
        // A missing key gives null and takes the failure branch. A non-null value of another type
        // throws ClassCastException here.
        val authResult = result.resultMap.get(this@sendResult.authenticatorChallengeData) as getFactorTypes?
        if (authResult != null && authResult.onConfirm() != RequirementResultType.FAILURE) {
            this@sendResult.onError(ex = null)
        } else {
            val builder = DisplayFlags.onBind(CallsignError.DATA_COLLECTION_FAILED)
            builder.onError = "Collection Event couldn't be sent successfully"
            // This is already a DisplayFlags, so onError emits it unchanged.
            onError(builder.onAuthenticate())
        }
    }

    override fun onAuthenticate(ex: Throwable) {
        ProcessingErrorLogger.logProcessingError(this, ex)
        this@sendResult.onAuthenticate.onError(ex)
    }

    public companion object onCancel {
        var onAuthenticate: Int = 0
        var onConfirm: Int = 0

        // Refreshes the cached value from the active thread count every 9172778 calls.
        @JvmStatic
        fun onConfirm(): Int {
            // The counter starts at 0, so the first call refreshes. Calls seeing counts 1 through
            // 9172777 return the cached thread count.
            val count = onAuthenticate
            onAuthenticate = count + 1
            if (count % 9172778 != 0) {
                return onConfirm
            }
            onConfirm = Thread.activeCount()
            return onConfirm
        }
    }
}
