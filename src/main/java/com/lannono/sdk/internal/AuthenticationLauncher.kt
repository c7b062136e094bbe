/*
 * Keeps an optional TrackerController and Job in a ViewModel. onConfirm starts the controller with
 * the given activity only when one has been set.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Job

import android.app.Activity

internal class AuthenticationLauncher : ViewModel() {

    internal var deviceInstance: TrackerController? = null
    internal var job: Job? = null

    suspend fun onConfirm(mainActivity: Activity) {
        deviceInstance?.start(mainActivity)
    }
}
