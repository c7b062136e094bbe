/*
 * Declares a tracker that starts suspendingly for an Activity and stops synchronously.
 */
package com.lannono.sdk.internal

import android.app.Activity

interface TrackerController {
    suspend fun start(activity: Activity)

    fun stop()
}
