/*
 * Shows themed AlertDialogs on the given Context that back press and outside touches cannot
 * cancel, so they close only through their buttons. The single-button variants run the caller's
 * callback and then dismiss; the two-button variant hands the positive press straight to a
 * DialogInterface listener and has its negative button only dismiss.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.lannono.sdk.StringResources
import com.lannono.sdk.StyleResources

import kotlin.Unit

internal class isFieldValid(
    private val onAuthenticate: Context,
) {
    /**
     * The positive button, labelled cancelBtn, passes the click to confirmListener; the negative
     * button, labelled secondButtonText, only dismisses.
     */
    fun onCancel(
        messageBody: String?,
        detail: String,
        confirmListener: DialogInterface.OnClickListener,
        cancelBtn: String,
        secondButtonText: String,
    ) {
        AlertDialog
            .Builder(onAuthenticate, StyleResources.alertDialogTheme)
            .setTitle(messageBody)
            .setMessage(detail)
            .setCancelable(false)
            .setPositiveButton(cancelBtn, confirmListener)
            .setNegativeButton(secondButtonText) { dialogInterface, which -> onConfirm(dialogInterface, which) }
            .create()
            .show()
    }

    fun onConfirm(
        messageBody: String?,
        detail: String,
        fingerPrintValue: Boolean,
        confirmListener: () -> Unit,
    ) {
        // The label is the on resource when fingerPrintValue is true and the off resource
        // otherwise; the flag changes nothing else.
        val value: String =
            if (fingerPrintValue
            ) {
                onAuthenticate.resources.getString(
                    StringResources.dialogActionLabelOn,
                )
            } else {
                onAuthenticate.resources.getString(
                    StringResources.dialogActionLabelOff,
                )
            }
        AlertDialog
            .Builder(onAuthenticate, StyleResources.alertDialogTheme)
            .setTitle(messageBody)
            .setMessage(detail)
            .setCancelable(false)
            .setPositiveButton(value) { dialogInterface, which -> onAuthenticate(confirmListener, dialogInterface, which) }
            .create()
            .show()
    }

    /**
     * Single-button dialog with a caller-supplied label; the press runs confirmListener and then
     * dismisses.
     */
    fun onConfirm(
        messageBody: String?,
        detail: String,
        cancelBtn: String,
        confirmListener: () -> Unit,
    ) {
        AlertDialog
            .Builder(onAuthenticate, StyleResources.alertDialogTheme)
            .setTitle(messageBody)
            .setMessage(detail)
            .setCancelable(false)
            .setPositiveButton(cancelBtn) { dialogInterface, which -> onError(confirmListener, dialogInterface, which) }
            .create()
            .show()
    }

    companion object {
        /**
         * Click handlers for the single-button dialogs: each runs the callback before dismissing
         * and ignores which.
         */
        private fun onAuthenticate(
            confirmListener: () -> Unit,
            dialogInterface: DialogInterface,
            which: Int,
        ) {
            confirmListener()
            dialogInterface.dismiss()
        }

        private fun onError(
            confirmListener: () -> Unit,
            dialogInterface: DialogInterface,
            which: Int,
        ) {
            confirmListener()
            dialogInterface.dismiss()
        }

        private fun onConfirm(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
