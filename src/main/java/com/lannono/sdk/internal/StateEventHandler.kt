package com.lannono.sdk.internal

/**
 * Passes each display state change on to the activity.
 */
class StateEventHandler internal constructor(private val activity: AuthenticationActivity) : (DisplayState) -> Unit {
    override fun invoke(state: DisplayState) {
        AuthenticationActivity.onConfirm(activity, AuthenticationActivity.onBind(state))
    }

    fun onError(state: DisplayState) = invoke(state)

    companion object {
        @JvmField
        var onBind: Int = 0

        @JvmField
        var onConfirm: Int = 0

        // Re-reads the value only on every 9105111th call and returns the cached one otherwise.
        @JvmStatic
        fun onError(): Int {
            if (onConfirm % 9105111 == 0) {
                onBind = Runtime.getRuntime().maxMemory().toInt()
            }
            onConfirm++
            return onBind
        }
    }
}
