/*
 * Callback for the positive button of the forgot-pattern dialog: invoking it, or calling
 * confirmForgot directly, makes the fragment tell the active PatternAuthenticator that forgetting
 * was confirmed, which throws if another authenticator is active.
 */
package com.lannono.sdk.authentication.ui.pattern

class ForgotConfirmAction internal constructor(private val fragment: PatternFragment) : () -> Unit {

    override fun invoke() {
        confirmForgot()
    }

    fun confirmForgot() {
        fragment.onForgotConfirmPositiveButtonClick()
    }

    companion object {
        @JvmField
        var pidCallCount = 0

        @JvmField
        var cachedPid = 0

        // Reads the process id only once every 9411770 calls; otherwise returns the cached one.
        @JvmStatic
        fun onBind(): Int {
            return if (pidCallCount++ % 9411770 == 0) {
                cachedPid = android.os.Process.myPid()
                cachedPid
            } else cachedPid
        }
    }

}
