/*
 * Consent step of onboarding. The action button stays disabled until both toggles are on, and
 * pressing it saves legal consent as true before telling the host to finish. Two labels route to
 * onContinue and onSkip. The host callback and ConsentPreferences are set up in onAttach, and
 * every binding access must fall between onCreateView and onDestroyView.
 */
package com.lannono.whitelabel.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.R
import app.databinding.MainContainerBinding
import app.shared.ConsentPreferences
import com.lannono.util.DependencyProvider

class OnboardingOptionsFragment : BaseOnboardingFragment() {
    
    private var _binding: MainContainerBinding? = null
    /**
     * Kept here because the base class's callback field is private.
     */
    private lateinit var callback: BaseOnboardingFragment.BaseOnboardingCallback
    private lateinit var preferences: ConsentPreferences

    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchecked cast; the base onAttach has already rejected a host activity without the
        // interface.
        callback = context as BaseOnboardingFragment.BaseOnboardingCallback
        preferences = ConsentPreferences(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MainContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The header title inside the layout is only filled in below Marshmallow; the activity
        // title is set on every version.
        if (DependencyProvider.getInstance().versionUtils.isBelowMarshmallow) {
            binding.header.title.text = getString(R.string.onboarding_options_title)
        }
        activity?.title = getString(R.string.onboarding_options_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.actionButton.isEnabled = false
        binding.switchSection.titleLabel.setOnClickListener {
            callback.onContinue()
        }
        binding.footer.titleLabel.setOnClickListener {
            callback.onSkip()
        }
        binding.switchSection.panelToggle.setOnCheckedChangeListener { _, _ ->
            updateSubmitEnabled()
            binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
        }
        binding.footer.toggle.setOnCheckedChangeListener { _, _ ->
            updateSubmitEnabled()
        }
        binding.actionButton.setOnClickListener {
            preferences.setLegalConsent(true)
            callback.onFinish()
        }
        // Overrides the false set above. Once consent has been saved, the button starts enabled
        // even with both toggles off, until a toggle change reapplies the both-checked rule.
        binding.actionButton.isEnabled = preferences.getLegalConsent()
    }

    private fun updateSubmitEnabled() {
        // Both toggles on gives true; either one off gives false.
        binding.actionButton.isEnabled = (binding.switchSection.panelToggle.isChecked && binding.footer.toggle.isChecked)
    }
}
