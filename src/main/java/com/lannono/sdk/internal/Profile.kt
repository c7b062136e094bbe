/*
 * Lifecycle observer base that forwards only ON_START and ON_STOP to the abstract onStart and
 * onStop and ignores every other event. Subclasses receive these only once they are registered
 * with a Lifecycle.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal abstract class Profile : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_STOP -> onStop()
            else -> {}
        }
    }

    abstract fun onStart()

    abstract fun onStop()
}
