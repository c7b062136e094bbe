package com.lannono.sdk.internal

import android.app.Activity
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker

/**
 * The data collection that runs while an authenticator screen is shown, as withChannel drives it:
 * it is started for the screen's activity, stopped when the requirement changes, and sends the
 * behaviour recorded on the screen.
 */
internal interface withBindChannel {
    /** Collects the requirement's data in the given activity; withChannel waits for it in awaitJob. */
    suspend fun onError(activity: Activity)

    /** Stops a collection that is still running. */
    fun onConfirm()

    /** Sends the behaviour recorded by [tracker] for the given input, mechanism type and source UI. */
    suspend fun onCancel(tracker: BehaviorTracker?, input: String?, type: MechanismType?, source: SourceUi?)
}
