/*
 * Shows alerts, messages, confirmations and toasts on top of one activity, which is held through a
 * WeakReference so that every entry point first checks it is still alive. The simple and retry
 * messages are posted to the main looper and shown through DialogPresenter only while the process
 * is at least STARTED and the activity is not finishing. The retry and confirmation dialogs are
 * built with CallsignAlertDialog and kept in callsignAlertDialog. That field is shared by the
 * button handlers and the lifecycle observer, so any of them can dismiss the dialog. An ON_PAUSE
 * event dismisses the dialog and clears the field.
 */
package com.lannono.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.lannono.sdk.StringResources
import com.lannono.sdk.internal.DialogPresenter
import java.lang.ref.WeakReference

/**
A class to display alerts to the user.
 */
internal class LunchBox(val activity: ComponentActivity?) {

    /**
     * A weak reference, so a reference held only by the alert helper does not on its own keep the
     * activity in memory; each call checks get() before using it.
     */
    private val activityRef: WeakReference<ComponentActivity?> = WeakReference(activity)

    private val logger: Logger = DependencyProvider.getInstance().logger

    private fun isActivityNull(): Boolean {
        return activityRef.get() == null
    }

    private fun executeOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    /**
     * On ON_PAUSE this dismisses and drops the held dialog, so a paused activity keeps no open
     * dialog; all other events are ignored.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_PAUSE -> {
                callsignAlertDialog?.dismiss()
                callsignAlertDialog = null
            }
            else -> Unit
        }
    }

    // Hold a strong reference to the currently displayed callsignAlertDialog, so that
    // we can close/change it when needed.
    private var callsignAlertDialog: CallsignAlertDialog? = null

    /**
     * The observer is registered on the UI thread; with a null activity nothing is registered and
     * no lifecycle-based dismissal happens.
     */
    init {
        activity?.runOnUiThread {
            activity.lifecycle.addObserver(lifecycleEventObserver)
        }
    }

    /**
     * Displays a generic error alert dialog.
     */
    fun showRetryMessageDialog(
        title: String,
        message: String,
        onConfirm: (() -> Unit)? = null
    ) = withNonNullContext { activity ->
        val builder = CallsignAlertDialog.Builder(activity).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButtonClickListener(activity.getString(StringResources.positiveButtonLabel)) {
                dismissDialog(onConfirm)
            }
            setCancelable(false)
        }

        // Each create replaces the held reference, so later dismissals and ON_PAUSE act on the
        // newest dialog.
        callsignAlertDialog = builder.create()
        callsignAlertDialog?.show()
    }

    fun showMessage(@StringRes message: Int) {
        if (isActivityNull()) {
            logWarning("Activity is null")
        } else {
            // The string resource is resolved here, then shown as a non-retry message with no
            // status code.
            val string = activityRef.get()!!.getString(message)
            showMessage(null, string, false)
        }
    }

    fun showRetryMessage(@StringRes message: Int) {
        if (isActivityNull()) {
            logWarning("Activity is null")
        } else {
            val string = activityRef.get()!!.getString(message)
            showMessage(null, string, true)
        }
    }

    fun showMessage(message: String?) {
        showMessage(null, message, false)
    }

    fun showRetryMessage(message: String?) {
        showMessage(null, message, true)
    }

    /**
     * Null activity and null message are rejected up front with a warning. The display itself is
     * posted to the main thread, where the started check runs later.
     */
    fun showMessage(statusCode: String?, message: String?, showRetry: Boolean, onDismiss: () -> Unit = {}) {
        if (isActivityNull()) {
            logWarning("Activity is null")
            return
        }
        if (message == null) {
            logWarning("No (error: $showRetry) message to show")
            return
        }

        executeOnMainThread(Runnable {
            showMessageIfAppStarted(statusCode, message, showRetry, onDismiss)
        })
    }

    private fun isActivityStarted(): Boolean {
        // Both conditions must hold: the whole process is at least STARTED and this activity is
        // not finishing. A backgrounded app or a closing activity gets only a warning log.
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !activityRef.get()!!.isFinishing
    }

    private fun showMessageIfAppStarted(
        statusCode: String?,
        message: String,
        isRetry: Boolean,
        onDismiss: () -> Unit
    ) {
        if (isActivityStarted()) {
            logDebug(message)
            showDialog(statusCode, message, isRetry, onDismiss)
        } else {
            logWarning("Application not started")
        }
    }

    private fun showDialog(
        statusCode: String?,
        message: String,
        isRetry: Boolean,
        onDismiss: () -> Unit
    ) {
        // A new DialogPresenter is made per call; if the activity was collected in the meantime,
        // the call does nothing.
        activityRef.get()?.let { DialogPresenter(it) }?.showMessage(statusCode, message, isRetry,onDismiss)
    }

    fun showAlert(title: String, message: String, onDismiss: () -> Unit, buttonTitle: String) {
        activityRef.get()?.let { DialogPresenter(it) }?.showAlert(title, message, buttonTitle, onDismiss)

    }

    @JvmOverloads
    fun showRetryMessageDialog(message: String, onConfirm: (() -> Unit)? = null) {
        withNonNullContext { activity ->
            val builder = CallsignAlertDialog.Builder(activity).apply {
                setMessage(message)
                setPositiveButtonClickListener(activity.getString(StringResources.positiveButtonLabel)) {
                    dismissDialog(onConfirm)
                }
                setCancelable(false)
            }
            // This replaces any earlier held dialog reference before showing, the same as in the
            // titled variant.
            callsignAlertDialog = builder.create()
            callsignAlertDialog?.show()
        }
    }

    @JvmOverloads
    fun showRetryMessageDialog(message: Int, onConfirm: (() -> Unit)? = null) {
        withNonNullContext { activity ->
            val builder = CallsignAlertDialog.Builder(activity).apply {
                setMessage(activity.getString(message))
                setPositiveButtonClickListener(activity.getString(StringResources.positiveButtonLabel)) {
                    dismissDialog(onConfirm)
                }
                setCancelable(false)
            }
            callsignAlertDialog = builder.create()
            callsignAlertDialog?.show()
        }
    }

    /**
     * This uses the given context rather than the held activity, so it works even when the weak
     * reference has been cleared.
     */
    fun showToast(context: Context, message: String) {
        val duration = Toast.LENGTH_LONG
        Toast.makeText(context, message, duration).show()
    }

    /**
     * The positive button runs onConfirm and the negative button runs dismissAlert. Each handler
     * first dismisses the held dialog.
     */
    fun showRetryMessageDialog(message: String, onConfirm: (() -> Unit)? = null, dismissAlert: (() -> Unit )? = null) {
        withNonNullContext { activity ->
            val builder = CallsignAlertDialog.Builder(activity).apply {
                setMessage(message)
                setPositiveButtonClickListener(activity.getString(StringResources.positiveButtonLabel)) {
                    dismissDialog(onConfirm)
                }
                setNegativeButtonClickListener(activity.getString(StringResources.negativeButtonLabel)) {
                    dismissDialog(dismissAlert)
                }
                setCancelable(false)
            }
            callsignAlertDialog = builder.create()
            callsignAlertDialog?.show()
        }
    }

    fun showConfirmationDialog(
        title: String,
        message: String,
        positiveButtonMessage: String,
        negativeButtonMessage: String,
        onConfirm: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) = withNonNullContext { activity ->
        val builder = CallsignAlertDialog.Builder(activity).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButtonClickListener(positiveButtonMessage) {
                dismissDialog(onConfirm)
            }
            setNegativeButtonClickListener(negativeButtonMessage) {
                dismissDialog(onDismiss)
            }
            setCancelable(false)
        }
        callsignAlertDialog = builder.create()
        callsignAlertDialog?.show()
    }

    private fun dismissDialog(function: (() -> Unit)?) {
        // Dismissing before the callback means a dialog opened by the callback is stored after
        // this dismissal, so this call does not close it.
        callsignAlertDialog?.dismiss()
        function?.invoke()
    }

    private fun logDebug(message: String) {
        logger.debug(TAG, message)
    }

    private fun logWarning(message: String) {
        logger.warnWithStackTrace(TAG, message)
    }

    fun showConfirmationDialog(title: String?,
                               message: String,
                               onClickListener: DialogInterface.OnClickListener,
                               OKMessage: String,
                               cancelMessage: String) {
        // Forwards to DialogPresenter.showConfirmation with cancelMessage passed before OKMessage.
        activityRef.get()?.let { DialogPresenter(it) }?.showConfirmation(title, message, onClickListener, cancelMessage, OKMessage)
    }

    /**
     * Runs the block only while the activity is reachable; otherwise it returns Unit without
     * logging.
     */
    private fun withNonNullContext(function: (activity: Activity) -> Unit): Unit = activityRef.get()?.let(function) ?: Unit

    companion object {
        private val TAG = LunchBox::class.java.simpleName
        var counter: Int = 0
        var cachedActiveCount = 0

        // Refreshes the cached thread count only once every 9756753 calls.
        fun nextActiveCount(): Int {
            val oldVal = counter
            counter += 1
            // The first call sees oldVal 0 and refreshes. Calls 2 through 9756753 return the
            // cached value, and call 9756754, whose oldVal is 9756753, refreshes again.
            return if (oldVal % 9756753 == 0) {
                cachedActiveCount = Thread.activeCount()
                cachedActiveCount
            } else {
                cachedActiveCount
            }
        }
    }
}
