/*
 * Builds dialogs with CallsignAlertDialog.Builder over the activity and shows each one at once.
 * showMessage turns the retry flag into a button label and hands off to showAlert, whose single
 * button dismisses the dialog and then runs the callback. Confirmations add a second button and
 * report the pressed one through the listener.
 */
package com.lannono.sdk.internal

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.lannono.sdk.StringResources
import com.lannono.util.CallsignAlertDialog

/**
 * Shows the SDK's message, alert and confirmation dialogs over [activity].
 */
internal class DialogPresenter(private val activity: ComponentActivity) {

    /**
     * A status code, when given, titles the dialog; a retry message gets the positive label.
     */
    fun showMessage(statusCode: String?, message: String, isRetry: Boolean, onDismiss: () -> Unit) {
        // When isRetry is true the label is positiveButtonLabel, otherwise negativeButtonLabel;
        // the resource id is turned into text before showAlert gets it.
        val label = if (isRetry) StringResources.positiveButtonLabel else StringResources.negativeButtonLabel
        showAlert(statusCode, message, activity.getString(label), onDismiss)
    }

    fun showAlert(title: String?, message: String, buttonTitle: String, onDismiss: () -> Unit) {
        // The dialog is declared as a nullable var before it is assigned, so the button lambda can
        // refer to the dialog it belongs to. The lambda only runs on a click after show, by which
        // time the assignment is done.
        var dialog: CallsignAlertDialog? = null
        dialog = CallsignAlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButtonClickListener(buttonTitle) {
                dialog?.dismiss()
                onDismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    /**
     * The listener gets BUTTON_POSITIVE for [okMessage] and BUTTON_NEGATIVE for [cancelMessage].
     */
    fun showConfirmation(
        title: String?,
        message: String,
        onClickListener: DialogInterface.OnClickListener,
        cancelMessage: String,
        okMessage: String
    ) {
        var dialog: CallsignAlertDialog? = null
        dialog = CallsignAlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButtonClickListener(okMessage) {
                dialog?.dismiss()
                onClickListener.onClick(null, DialogInterface.BUTTON_POSITIVE)
            }
            .setNegativeButtonClickListener(cancelMessage) {
                dialog?.dismiss()
                onClickListener.onClick(null, DialogInterface.BUTTON_NEGATIVE)
            }
            .create()
        dialog.show()
    }
}
