/*
 * Base for custom intervention screens: subclasses read the inherited intervention data through a
 * cached property and submit the chosen option through the inherited call. Its counter helpers
 * cache a process value and re-read it only periodically.
 */
package com.lannono.sdk.authentication.ui.intervention

import android.os.Process
import com.lannono.sdk.authentication.domain.model.intervention.InterventionUiData
import com.lannono.sdk.authentication.domain.model.intervention.ResponseOption
import com.lannono.sdk.internal.InterventionFragment2

abstract class CustomInterventionFragment : InterventionFragment2() {

    companion object {
        var callCount = 0
        var cachedUid = 0

        /**
         * Call 0 reads the uid; calls 1 to 7,759,487 return the cached copy, and then the cycle
         * repeats.
         */
        fun getUid(): Int = ((callCount++ % 7759488).takeIf { it == 0 }?.let {
            cachedUid = Process.myUid()
            cachedUid
        } ?: cachedUid)
    }

    protected val uiData: InterventionUiData by lazy { interventionUiData }

    protected fun submitResponse(option: ResponseOption) = submitResponseOption(option)

    object UiDataProvider {
        var callCount = 0
        var cachedMaxMemory = 0

        fun onError(): Int = ((callCount++ % 5657806).takeIf { it == 0 }?.let {
            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            cachedMaxMemory
        } ?: cachedMaxMemory)
    }
}
