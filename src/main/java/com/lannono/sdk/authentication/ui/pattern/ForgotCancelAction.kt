package com.lannono.sdk.authentication.ui.pattern

/**
 * Dialog cancel callback. It forwards to the fragment, whose handler does nothing.
 */
class ForgotCancelAction internal constructor(private val fragment: PatternFragment) : () -> Unit {

    override fun invoke() {
        fragment.onForgotConfirmCancelButtonClick()
    }

    companion object {
        @JvmField
        var tidCallCount = 0

        @JvmField
        var cachedTid = 0

        // Reads the thread id only once every 8576735 calls; otherwise returns the cached one.
        @JvmStatic
        fun onError(): Int {
            // The first call (count 0) reads the id. The next read comes on the call with count
            // 8576735.
            return if (tidCallCount++ % 8576735 == 0) {
                cachedTid = android.os.Process.myTid()
                cachedTid
            } else cachedTid
        }
    }

}
