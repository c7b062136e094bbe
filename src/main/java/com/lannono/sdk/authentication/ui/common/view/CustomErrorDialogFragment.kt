/*
 * Error dialog base that keeps the current error and the cancel and retry callbacks given to
 * onErrorEvent; cancel and retry dismiss the dialog, then run the matching callback, or nothing if
 * none was set.
 */
package com.lannono.sdk.authentication.ui.common.view

import androidx.fragment.app.DialogFragment

import com.lannono.sdk.common.domain.bus.ErrorEvent

/**
 * Abstract class that all error UI components extend.
 */

abstract class CustomErrorDialogFragment: DialogFragment() {

    private var onCancel: (() -> Unit)? = null

    private var onRetry: (() -> Unit)? = null

    var currentError: ErrorEvent? = null

    open var errorTypeList: List<ExposedCallsignError> = emptyList()

    open fun cancel() {
        this.dismiss()
        onCancel?.invoke()
    }

    open fun retry() {
        this.dismiss()
        onRetry?.invoke()
    }

    /**
     * Call this before cancel or retry can reach a callback; each call replaces the error and both
     * callbacks.
     */
    fun onErrorEvent(errorEvent: ErrorEvent, onCancel: () -> Unit, onRetry: () -> Unit) {
        currentError = errorEvent
        this.onCancel = onCancel
        this.onRetry = onRetry
    }

}
