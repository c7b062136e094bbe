/*
 * Finishes a valid pattern entry as a no-argument callback on the fragment it was built with: it
 * marks the state COMPLETE, reports the entry to the bind helper, then clears the drawn pattern.
 * PatternFragment.onComplete hands it to sendBehavior.
 */
package com.lannono.sdk.authentication.ui.pattern

import com.lannono.sdk.internal.PatternViewModel

class BehaviorCompleteAction internal constructor(private val fragment: PatternFragment) : () -> Unit {

    override fun invoke() {
        val patternViewModel: PatternViewModel = fragment.patternViewModel
        val patternInputView: PatternView = fragment.patternLockView

        // Through the fragment's state observer, COMPLETE switches the lock view to CORRECT mode.
        patternViewModel.onAuthenticate.setValue(PatternState.COMPLETE)
        patternViewModel.onBind.onPatternEntered()
        patternInputView.clearPattern()
    }

    companion object {
        @JvmField
        var priorityCallCount = 0

        @JvmField
        var cachedPriority = 0

        // Reads the thread priority only once every 8070802 calls; otherwise returns the cached one.
        @JvmStatic
        fun onConfirm(): Int {
            return if (priorityCallCount++ % 8070802 == 0) {
                cachedPriority = Thread.currentThread().priority
                cachedPriority
            } else cachedPriority
        }
    }
}
