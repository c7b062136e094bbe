/*
 * Base class for onboarding fragments. On attach it requires the host activity to implement
 * BaseOnboardingCallback and keeps that reference until detach. configureActionBar sets the
 * activity title and, on request, a back arrow with an options menu.
 */
package com.lannono.whitelabel.onboarding

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lannono.sdk.DrawableResources

open class BaseOnboardingFragment : Fragment() {

    interface BaseOnboardingCallback {
        fun onContinue()
        fun onSkip()
        fun onFinish()
        fun showReinitializationRequired()
    }

    private var callback: BaseOnboardingCallback? = null

    fun configureActionBar(titleResource: Int, showBackButton: Boolean) {
        (activity as? OnboardingActivity)?.title = getString(titleResource)

        if (showBackButton) {
            (activity as? OnboardingActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // requireActivity throws if the fragment is not attached, while the safe casts around
            // it simply skip work when the host is not an OnboardingActivity.
            val backArrow = ContextCompat.getDrawable(requireActivity(), DrawableResources.BACK_ARROW)
            (activity as? OnboardingActivity)?.supportActionBar?.setHomeAsUpIndicator(backArrow)
            setHasOptionsMenu(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than on the first callback.
        if (activity !is BaseOnboardingCallback) {
            throw IllegalStateException("activity should implement BaseNavigationCallback")
        }
        callback = activity as BaseOnboardingCallback
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

}
