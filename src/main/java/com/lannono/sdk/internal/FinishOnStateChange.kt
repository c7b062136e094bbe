package com.lannono.sdk.internal

internal class FinishOnStateChange(private val activity: AuthenticationActivity) : (DisplayState) -> Unit {
    override fun invoke(state: DisplayState) {
        activity.finish()
    }

    fun onBind(state: DisplayState) = invoke(state)

    companion object {
        @JvmField
        var onBind: Int = 0

        @JvmField
        var onCancel: Int = 0

        // Re-reads the value only on every 8347914th call and returns the cached one otherwise.
        @JvmStatic
        fun onCancel(): Int {
            if (onBind % 8347914 == 0) {
                onCancel = Thread.activeCount()
            }
            onBind++
            return onCancel
        }
    }
}
