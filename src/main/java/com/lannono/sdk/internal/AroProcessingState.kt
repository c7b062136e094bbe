package com.lannono.sdk.internal

import android.app.Activity

import androidx.lifecycle.Lifecycle

import java.lang.ref.WeakReference

/**
 * Helper structure to hold references to an activity and its lifecycle
 * @param activity a weak reference to an activity
 * @param lifecycle a weak reference to a lifecycle of the activity
 */
data class AroProcessingState(val activity: WeakReference<Activity>, val lifecycle: WeakReference<Lifecycle>) {
    /**
     * Prints the WeakReference wrappers, not the activity or lifecycle they refer to.
     */
    override fun toString(): String {
        return "ActivityInfo(activity=$activity, lifecycle=$lifecycle)"
    }
}
