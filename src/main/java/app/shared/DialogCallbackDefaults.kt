/*
 * Static helpers, callable from Java through @JvmStatic, that give a DialogCallback a positive and
 * a negative result of false; both ignore their arguments.
 */
package app.shared

abstract class DialogCallbackDefaults {

    companion object {
        @JvmStatic
        fun defaultPositive(
            callback: AlertDialogFragment.DialogCallback,
            tag: String
        ): Boolean = false

        @JvmStatic
        fun defaultNegative(
            callback: AlertDialogFragment.DialogCallback,
            tag: String
        ): Boolean = false
    }
}
