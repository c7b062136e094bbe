package com.lannono.sdk.authentication

import android.view.View
import android.view.ViewTreeObserver

internal class BehaviorTouchInitializer(
    private val view: View,
    private val fragment: ExternalAuthFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    // Runs once, after the first layout, to hand the view size to the touch tracker.
    override fun onGlobalLayout() {
        // Removed first so later layout passes never initialize the touch tracker again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.behaviorTracker.initTouch(view.width, view.height, 0, 0)
    }
}
