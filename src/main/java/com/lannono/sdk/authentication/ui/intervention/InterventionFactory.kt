package com.lannono.sdk.authentication.ui.intervention

/**
 * This is interface for creating [CustomInterventionFragment] instance.
 */
interface InterventionFactory {
    /**
     * Returns the fragment to use. Each implementation decides whether it returns a new instance
     * each time.
     */
    fun create(): CustomInterventionFragment
}
