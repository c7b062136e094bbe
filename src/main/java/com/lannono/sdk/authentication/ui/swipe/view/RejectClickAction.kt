/*
 * Accessibility action that rejects by clicking the fragment's reject button, returning whether a
 * click listener handled it.
 */
package com.lannono.sdk.authentication.ui.swipe.view

import android.view.View

internal class RejectClickAction(private val fragment: SwipeFragment) : Function0<Boolean> {
    private fun performReject(): Boolean {
        val rejectButton: View = fragment.rejectButton
        return rejectButton.performClick()
    }

    override fun invoke(): Boolean = performReject()

}
