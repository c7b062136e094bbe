/*
 * Immutable snapshot of splash progress: SDK initialization, minimum delay, any SDK error, and the
 * chosen next screen.
 */
package app.splash

import com.lannono.sdk.CallsignError

data class SplashInitializationsState(
    val isCallsignSdkInitialized: Boolean = false,
    val isDelayTimerFinished: Boolean = false,
    val callsignError: CallsignError? = null,
    val developerMessage: String? = null,
    val nextScreen: String? = null
)
