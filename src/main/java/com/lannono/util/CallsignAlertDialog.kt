/*
 * Shows a custom-layout alert dialog with an optional title, message and two optional buttons.
 * Builder collects the settings, and create copies them into the private fields of a new instance.
 * show then inflates the layout, reveals only the views whose text was set, closes any dialog this
 * instance already shows, and builds and shows a fresh AlertDialog. dismiss and isShowing both
 * work through the held alertDialog reference, so one instance shows at most one dialog at a time.
 */
package com.lannono.util

import android.app.AlertDialog
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lannono.sdk.IdResources
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.StyleResources

class CallsignAlertDialog(val context: Context) {

    private var isAlertCancelable: Boolean? = null
    private var alertTitle: String? = null
    private var alertMessage: String? = null
    private var alertPositiveText: String? = null
    private var alertNegativeText: String? = null
    private var alertPositiveButtonListener: View.OnClickListener? = null
    private var alertNegativeButtonListener: View.OnClickListener? = null
    /**
     * The dialog currently shown by this instance, or null; set by show and cleared by dismiss.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Each setter overwrites its value and returns this for chaining; create copies the current
     * values, so the same builder can produce further dialogs.
     */
    class Builder(private val context: Context) {

        private var title: String? = null
        private var message: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var isCancelable: Boolean? = null
        private var positiveButtonClickListener: View.OnClickListener? = null
        private var negativeButtonClickListener: View.OnClickListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * A null text keeps the negative button hidden in show, even when a listener is given.
         */
        fun setNegativeButtonClickListener(
            negativeButtonText: String?,
            negativeButtonClickListener: View.OnClickListener?
        ): Builder {
            this.negativeButtonText = negativeButtonText
            this.negativeButtonClickListener = negativeButtonClickListener
            return this
        }

        fun setPositiveButtonClickListener(
            positiveButtonText: String?,
            positiveButtonClickListener: View.OnClickListener?
        ): Builder {
            this.positiveButtonText = positiveButtonText
            this.positiveButtonClickListener = positiveButtonClickListener
            return this
        }

        /**
         * Passing null leaves the setting unset, which isDialogCancelable turns into true.
         */
        fun setCancelable(isCancelable: Boolean?): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun create(): CallsignAlertDialog {
            val dialog = CallsignAlertDialog(context)
            dialog.alertTitle = title
            dialog.alertMessage = message
            dialog.alertPositiveText = positiveButtonText
            dialog.alertNegativeText = negativeButtonText
            dialog.isAlertCancelable = isCancelable
            dialog.alertPositiveButtonListener = positiveButtonClickListener
            dialog.alertNegativeButtonListener = negativeButtonClickListener
            return dialog
        }

        companion object {
            @JvmField
            var cachedUptime: Int = 0

            @JvmField
            var uptimeCallCount: Int = 0

            // Re-reads the uptime only once every 5987337 calls, otherwise returns the cached value.
            @JvmStatic
            fun uptime(): Int {
                val count = uptimeCallCount
                val remainder = count % 5987337
                uptimeCallCount = count + 1
                if (remainder != 0) {
                    return cachedUptime
                }
                cachedUptime = SystemClock.uptimeMillis().toInt()
                return cachedUptime
            }
        }
    }

    private val isDialogCancelable: Boolean
        get() = isAlertCancelable ?: true

    fun show(): CallsignAlertDialog {
        // A null parent means the root's layout params from the layout file are not applied; a new
        // view is built on every show.
        val view = LayoutInflater.from(context)
            .inflate(LayoutResources.alertDialogLayout, null)
        val alertTitleTextView = view.findViewById<TextView>(IdResources.alertTitleText)
        val alertMessageTextView = view.findViewById<TextView>(IdResources.alertMessageText)
        val alertPositiveButton = view.findViewById<Button>(IdResources.alertPositiveButton)
        val alertNegativeButton = view.findViewById<Button>(IdResources.alertNegativeButton)
        // Views are only made visible here, never hidden, so a null field leaves its view as the
        // layout defines it.
        if (alertTitle != null) {
            alertTitleTextView.visibility = View.VISIBLE
            alertTitleTextView.text = alertTitle
        }
        if (alertMessage != null) {
            alertMessageTextView.visibility = View.VISIBLE
            alertMessageTextView.text = alertMessage
        }
        if (alertPositiveText != null) {
            alertPositiveButton.visibility = View.VISIBLE
            alertPositiveButton.text = alertPositiveText
            // A null listener makes clicks do nothing, and the button never closes the dialog
            // unless its listener calls dismiss.
            alertPositiveButton.setOnClickListener(alertPositiveButtonListener)
        }
        if (alertNegativeText != null) {
            alertNegativeButton.visibility = View.VISIBLE
            alertNegativeButton.text = alertNegativeText
            alertNegativeButton.setOnClickListener(alertNegativeButtonListener)
        }
        // Closes any dialog this instance still shows before the reference is replaced, so calling
        // show twice leaves one dialog instead of one dismiss can no longer reach.
        dismiss()
        val alertDialog: AlertDialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setView(view)
            .setCancelable(isDialogCancelable)
            .create()
        alertDialog.show()
        this.alertDialog = alertDialog
        return this
    }

    fun dismiss() {
        // When the held dialog is no longer showing, nothing happens and the stale reference stays
        // until the next show overwrites it.
        if (isShowing) {
            if (alertDialog != null) {
                alertDialog!!.dismiss()
            }
            alertDialog = null
        }
    }

    /**
     * True only while a dialog from show is held and the platform reports it visible.
     */
    val isShowing: Boolean
        get() = alertDialog != null && alertDialog!!.isShowing

}
