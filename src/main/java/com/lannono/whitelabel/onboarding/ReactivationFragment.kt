/*
 * Shows an onboarding screen where the user types an ID and sees, as they type, whether it can be
 * reactivated; the host activity receives the entered text when the user confirms. onAttach
 * obtains the host callback, the organisation name from arguments and the view model. onCreateView
 * inflates the binding, and onViewCreated wires the views, text listeners, result observer and
 * organisation selector. Each edit disables the button and clears the message, and input that
 * passes UsernameValidator triggers checkUsername. The observed result then enables the button or
 * shows an error. The host activity must implement both NavigationCallback and
 * OrganisationSelectionView.OrganisationActionListener.
 */
package com.lannono.whitelabel.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.Id
import app.base.ImageIds
import app.base.StringIds
import app.config.UsernameValidator
import app.databinding.OrganisationSelectionBinding
import app.ui.ext.addAfterTextChangedListener
import app.ui.ext.setOnDoneActionListener
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.StringResources
import com.lannono.sdk.activityitems.dao.ActivityItemsDatabase
import com.lannono.util.LunchBox
import com.lannono.whitelabel.onboarding.viewmodel.useravailability.UserAvailabilityViewModel
import useravailability.UserAvailabilityViewModelFactory

class ReactivationFragment : BaseOnboardingFragment() {

    private lateinit var viewModel: UserAvailabilityViewModel
    private var orgName: String? = null

    interface NavigationCallback : BaseOnboardingCallback {
        /**
         * Receives the field's raw text, untrimmed, exactly as typed.
         */
        fun onReactivateRequested(usernameOrEmail: String)
    }

    private lateinit var callback: NavigationCallback
    private var binding: OrganisationSelectionBinding? = null

    private lateinit var reactivateButton: Button
    private lateinit var userIdEditText: EditText
    private lateinit var messageTextView: TextView

    companion object {
        private const val ORG_NAME_KEY = "ORG_NAME_KEY"

        /**
         * The name goes into the arguments Bundle so it survives fragment recreation; onAttach
         * reads it back under the same key.
         */
        fun newInstance(orgName: String): ReactivationFragment {
            val fragment = ReactivationFragment()
            val args = Bundle().apply {
                putString(ORG_NAME_KEY, orgName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Disables the button, so text that failed the check cannot be submitted; message is a string
     * resource id.
     */
    private fun showErrorMessage(message: Int) {
        reactivateButton.isEnabled = false
        messageTextView.setTextColor(ContextCompat.getColor(requireContext(), ImageIds.error_text_color))
        messageTextView.text = getString(message)
        userIdEditText.requestFocus()
    }

    private fun bindViews(view: View) {

        reactivateButton = view.findViewById(Id.reactivate_button)
        // Starts disabled; only showReadyState enables it, after the view model reports the ID
        // available.
        reactivateButton.isEnabled = false

        userIdEditText = view.findViewById(Id.userId_editText)
        messageTextView = view.findViewById(Id.error_msg_text_view)

        reactivateButton.setOnClickListener { onReactivateClicked() }
    }

    private fun onReactivateClicked() {
        callback.onReactivateRequested(
            usernameOrEmail = userIdEditText.text.toString()
        )
    }

    private fun setupTextListeners() {
        userIdEditText.setOnDoneActionListener {
            // The Done key repeats the check only when the button is already enabled and the text
            // is not blank; it never submits.
            if (reactivateButton.isEnabled && it.text.toString().isNotBlank()) {
                viewModel.checkUsername(it.text.toString())
            }
        }

        userIdEditText.addAfterTextChangedListener { editable ->
            reactivateButton.isEnabled = false
            messageTextView.text = ""
            if (UsernameValidator(editable.toString()).isValid()) {
                viewModel.checkUsername(editable.toString())
            }
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so results stop arriving after onDestroyView, when the bound
        // views are gone.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserAvailabilityViewModel.UiState.AvailableToBind -> showReadyState()
                is UserAvailabilityViewModel.UiState.Error -> handleError(result.throwable)
                else -> showErrorMessage(StringIds.user_not_available)
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // Data errors show an inline message, a reinitialization error is passed to the host, and
        // any other failure, including non-Callsign throwables, shows a retry message; in every
        // case focus returns to the field.
        if (throwable is CallsignException) {
            when (throwable.errorCode) {
                CallsignError.INVALID_PROFILE_DATA,
                CallsignError.INVALID_DATA -> showErrorMessage(StringIds.invalid_user_id)
                CallsignError.SDK_REINITIALIZATION_REQUIRED -> callback.showReinitializationRequired()
                else -> LunchBox(activity).showRetryMessage(
                    StringResources.retry_error_message
                )
            }
        } else {
            LunchBox(activity).showRetryMessage(StringResources.retry_error_message)
        }
        userIdEditText.requestFocus()
    }

    private fun showReadyState() {
        reactivateButton.isEnabled = true
        messageTextView.setTextColor(ContextCompat.getColor(requireContext(), ImageIds.success_text_color))
        messageTextView.text = getString(StringIds.user_available)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Checked before the cast so a wrong host fails immediately with a descriptive message.
        if (activity !is NavigationCallback) {
            throw IllegalStateException("activity should implement ReactivationFragment.NavigationCallback")
        }

        callback = activity as NavigationCallback
        orgName = arguments?.getString(ORG_NAME_KEY)
        // Scoped to this fragment, so the same view model, and its last result, outlives view
        // recreation.
        viewModel =
            ViewModelProvider(this, UserAvailabilityViewModelFactory())
                .get(UserAvailabilityViewModel::class.java)
    }

    // Only valid between onCreateView and onDestroyView.
    private val socket
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.let {
            ActivityItemsDatabase.getDatabase(it)
        }
        binding = OrganisationSelectionBinding.inflate(inflater, container, false)
        return socket.root
    }

    override fun onDestroyView() {
        (activity as? OnboardingActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setHasOptionsMenu(false)
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item is treated as a back press; other items fall through to the
        // default handling.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        configureActionBar(titleResource = StringIds.reactivation_title, showBackButton = false)
        setupTextListeners()
        observeViewModel()
        // The cast throws ClassCastException unless the activity also implements
        // OrganisationSelectionView.OrganisationActionListener.
        with(socket.organisationSelector) {
            callback = activity as OrganisationSelectionView.OrganisationActionListener
            // A missing argument binds as an empty string rather than null.
            bindOrganisation(orgName.orEmpty())
            showSwitchButtonIfEnabled()
        }
    }
}
