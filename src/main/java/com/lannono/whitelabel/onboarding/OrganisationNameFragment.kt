/*
 * Screen for typing an organisation short name. It reuses a spinner form layout with the spinner
 * hidden and the text input shown. It submits through the button or the keyboard's done action to
 * the host's onShortNameSubmitted, while a blank name instead shows an error message in
 * titleLabel. The host must implement ChooseOrganisationCallback at attach, and the reference is
 * dropped on detach.
 */
package com.lannono.whitelabel.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import base.R
import app.databinding.SpinnerFormBinding
import app.ui.ext.addAfterTextChangedListener
import app.ui.ext.setOnDoneActionListener

class OrganisationNameFragment : Fragment() {

    private var callback: ChooseOrganisationCallback? = null

    /**
     * Needs a live view; the message goes into titleLabel rather than into the input's own error,
     * which is cleared.
     */
    fun showError(@StringRes errorMessage: Int) {
        binding.inputField.setError(null)
        binding.titleLabel.text = getString(errorMessage)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = when (context) {
            is ChooseOrganisationCallback -> context
            else -> throw RuntimeException("$context must implement ChooseOrganisationFragment")
        }
    }

    
    private var _binding: SpinnerFormBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SpinnerFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onStart() {
        super.onStart()
        activity?.title = getString(R.string.organisation_name_title)
    }

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submitButton.setOnClickListener {
            submitName()
        }

        val inputBinding = binding

        inputBinding.spinner.visibility = View.GONE
        inputBinding.inputLayout.visibility = View.VISIBLE

        inputBinding.inputField.setOnDoneActionListener {
            submitName()
        }

        // Any edit also wipes a previously shown error message; this listener and the next one
        // both run on each change.
        inputBinding.inputField.addAfterTextChangedListener { editable ->
            inputBinding.submitButton.isEnabled = !editable.toString().isBlank()
            inputBinding.titleLabel.text = ""
        }

        // Submitting needs a short name of at least three characters
        binding.inputField.addAfterTextChangedListener { editable ->
            binding.submitButton.isEnabled = editable.toString().length >= 3
            binding.titleLabel.text = ""
        }
    }

    /**
     * The done action calls this whatever the button's state, so only a blank name is rejected
     * here; for example "ab" is passed on.
     */
    private fun submitName() {
        val name = binding.inputField.text.toString()
        binding.inputField.setError(null)

        if (!name.isBlank()) {
            // Does nothing once the fragment has been detached.
            callback?.onShortNameSubmitted(name)
        } else {
            showError(R.string.short_name_required)
        }
    }

    interface ChooseOrganisationCallback {
        fun onShortNameSubmitted(name: String)
    }
}
