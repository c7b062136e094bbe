/*
 * Shows alert dialogs through a DialogFragment whose title, body, button texts and cancelability
 * travel in its arguments Bundle, so they can be read again when the fragment is recreated. The
 * companion helpers all funnel into show(). It adds the fragment only while the FragmentManager
 * has neither saved state nor been destroyed, and otherwise falls back to a long Toast of the
 * body. Once attached, the fragment sends button presses and cancels to the hosting Activity,
 * which must implement DialogCallback. Each callback receives the fragment tag, so one host can
 * tell several dialogs apart.
 */
package app.shared

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.base.StringIds
import com.lannono.sdk.StringResources
import com.lannono.sdk.StyleResources

class AlertDialogFragment : DialogFragment() {

    private var callback: AlertDialogFragment.DialogCallback? = null

    companion object {

        /**
         * Committing a fragment transaction after state is saved fails, so this check decides
         * between showing the dialog and showing a toast.
         */
        private fun canShowDialog(manager: FragmentManager): Boolean {
            return !manager.isStateSaved() && !manager.isDestroyed()
        }

        private fun showToast(message: String?, context: Context) = Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        )
            .show()

        /**
         * The dialog is not cancelable and has no negative button, so the positive button is the
         * only way out.
         */
        fun showCryptoWipeAlert(activity: FragmentActivity) {
            show(
                activity,
                "SDK_CRYPTO_WIPE_ALERT_TAG",
                activity.getString(StringIds.cryptoWipeTitle),
                activity.getString(StringIds.cryptoWipeMessage),
                null,
                activity.getString(StringIds.cryptoWipeButton),
                false
            )
        }

        fun show(
            activity: FragmentActivity,
            tag: String,
            title: String?,
            body: String?,
            negativeButton: String?,
            positiveButton: String?,
            cancelable: Boolean
        ) {
            val manager = activity.supportFragmentManager
            // In the else branch the title, buttons and callbacks are all lost. The user sees only
            // the body text as a toast.
            if (canShowDialog(manager)) {
                AlertDialogFragment().apply {
                    val args = Bundle().apply {
                        putString("TITLE", title)
                        putString("BODY", body)
                        putString("POSITIVE_BUTTON", positiveButton)
                        putString("NEGATIVE_BUTTON", negativeButton)
                        putBoolean("IS_CANCELABLE", cancelable)
                    }
                    arguments = args

                }
                    .show(manager, tag)
            } else {
                showToast(body, activity.applicationContext)
            }
        }

        /**
         * This wrapper uses named defaults. Note that show() takes the negative button before the
         * positive one, which this call reorders.
         */
        fun showDialog(
            activity: FragmentActivity,
            tag: String,
            title: String? = null,
            body: String? = null,
            positiveButtonText: String,
            negativeButton: String? = null,
            cancelable: Boolean = true
        ) {
            show(activity, tag, title, body, negativeButton, positiveButtonText, cancelable)
        }

        /**
         * One button only; the optional text follows the message as its own paragraph.
         */
        fun showAlertDialogWithOptional(
            context: FragmentActivity,
            aTag: String,
            alertTitle: String?,
            alertMessage: String?,
            optionalText: String?,
            onlyPositiveButtonText: String,
            isCancellable: Boolean
        ) {
            // For example, message "A" with optional text "B" gives "A\n\nB". If the message is
            // null but the optional text is present, the template writes the word "null" into the
            // body.
            val body = if (optionalText.isNullOrEmpty()) alertMessage else "$alertMessage\n\n$optionalText"
            show(context, aTag, alertTitle, body, null, onlyPositiveButtonText, isCancellable)
        }

        /**
         * Same tag, text and button as the onboarding presenter's reinitialization dialog.
         */
        fun showReinitializationRequiredDialog(activity: FragmentActivity) {
            show(
                activity,
                "SDK_REINITIALIZATION_REQUIRED",
                activity.getString(StringIds.onboarding_sdk_initialize_error_title),
                activity.getString(StringIds.onboarding_sdk_initialize_error_message),
                null,
                activity.getString(StringResources.connect_button_title),
                false
            )
        }
    }

    private fun buildMissingArgumentsError(): IllegalStateException {
        return IllegalStateException("Tried to create a dialog without arguments. Aborting...")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every host must implement DialogCallback, because attaching to any other Context throws.
        if (context is AlertDialogFragment.DialogCallback) {
            callback = context
        } else {
            throw IllegalStateException("Can't attach to Context which doesn't implement NavigationCallback: ${context.javaClass.canonicalName}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // A cancel by the back key or an outside tap is reported through onDismiss. Nothing is
        // reported when the fragment has no tag.
        tag?.let { callback?.onDismiss(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: throw buildMissingArgumentsError()

        // The tag identifies the dialog in every callback, so a fragment without one is rejected
        // just as a fragment without arguments is.
        val tag = tag ?: throw buildMissingArgumentsError()

        val body = args.getString("BODY")
        val positiveButton = args.getString("POSITIVE_BUTTON")

        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                requireContext(),
                StyleResources.dialogTheme
            )
        )
            .setMessage(body)
            .setPositiveButton(positiveButton) { dialog, id -> callback?.onPositive(tag) }

        val title = args.getString("TITLE")
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }

        val negativeButton = args.getString("NEGATIVE_BUTTON")
        // The second button appears only when negative text was supplied. Every dialog from the
        // helpers above passes null here, except those from show() and showDialog().
        if (!TextUtils.isEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton) { dialog, id -> callback?.onNegative(tag) }
        }

        builder.setOnDismissListener { callback?.onDismiss(tag) }

        // If the key is missing, the dialog defaults to cancelable.
        isCancelable = args.getBoolean("IS_CANCELABLE", true)

        return builder.create()
    }

    /**
     * This class ignores the Boolean results. Only onPositive has no default, so a host can
     * implement just that one method.
     */
    interface DialogCallback {
        fun onPositive(tag: String): Boolean
        fun onNegative(tag: String): Boolean = false
        fun onDismiss(tag: String): Boolean = false
    }
}
