/*
 * Returns true only when four SdkPrerequisites checks pass, in the order given; && stops at the
 * first check that fails.
 */
package app.shared

import android.content.Context

class ReadinessChecker {

    fun isReady(context: Context): Boolean {
        with(SdkPrerequisites) {
            return isSupported() && isAvailable() && isConfigured(context) && isEnabled()
        }
    }
}
