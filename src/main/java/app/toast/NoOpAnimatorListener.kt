/*
 * Animator listener base with empty start, cancel and repeat callbacks; subclasses implement only
 * onAnimationEnd.
 */
package app.toast

import android.animation.Animator

abstract class NoOpAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
