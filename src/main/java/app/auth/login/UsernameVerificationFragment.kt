/*
 * Asks the user to retype their own username in a keystroke-collecting field and reports the
 * outcome of this authentication requirement through completeWithResult. onCreate builds the
 * profile repository and progress controller. onViewCreated builds the view model from that
 * repository, starts the metadata load and observes its states through handleUserMetadataState. A
 * Loaded state records the expected username and initializes the keystroke field with collection
 * details, so typed input is collected only after that point. Submitting, by the Done key or the
 * button, validates the text, locks the input and sends the collected keystroke data, whose
 * callback ends the requirement.
 */
package app.auth.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.LocalUserRepository
import app.data.ProfileRepository
import app.data.RemoteUserRepository
import app.databinding.ProgressInputBinding
import prefs.PreferenceUtils
import app.progress.ProgressController
import app.shared.AlertDialogFragment
import com.lannono.arocontroller.model.RequirementResultType
import com.lannono.datacollector.CollectionDetails
import com.lannono.datacollector.keystroke.KeystrokeCollectionCallback
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.LunchBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UsernameVerificationFragment : ExternalAuthFragment() {

  private val logger: Logger = DependencyProvider.getInstance().logger

  private lateinit var viewModelFactory: UsernameVerificationViewModelFactory
  private lateinit var userDao: ProfileRepository
  private lateinit var viewModel: UsernameVerificationViewModel
  private lateinit var lunchBox: LunchBox
  private lateinit var progressIndicator: ProgressController
  private var binding: ProgressInputBinding? = null
  /**
   * Throws if read while binding is null, i.e. before onCreateView or after onDestroyView, so it
   * must only be used while the view exists.
   */
  private val fieldBinding get() = binding!!

  private var username: String? = null
  private var errorMessage: String? = null
  /**
   * Forwards each emitted state to handleUserMetadataState; it is registered against the view
   * lifecycle in onViewCreated.
   */
  private val metadataObserver: Observer<UserMetadataState> =
      Observer(fun(userMetadataState: UserMetadataState) {
        handleUserMetadataState(userMetadataState)
      })

  private fun getEnteredUsername() = fieldBinding.keystrokeField.text.toString()

  private fun validateUsername(): Boolean {

    // The comparison ignores case, so "Alice" matches "alice"; while username is still null
    // (metadata not loaded), any non-empty input fails as a mismatch.
    val isValid = getEnteredUsername().equals(username, true)
    var errorMsg: String? = null

    // The empty check comes first, so blank input gets the "please type" message rather than the
    // mismatch message.
    if (getEnteredUsername().isEmpty()) {
      errorMsg = "Please type your username."
    } else if (!isValid) {
      errorMsg = "Input doesn't match your username."
    }

    // A null message hides the label, so a valid entry also clears any earlier error.
    showError(errorMsg)

    return getEnteredUsername().isNotEmpty() && isValid
  }

  private fun submitVerification() {

    if (!validateUsername()) {
      return
    }

    // The field and the submit button are locked before sending, so the data cannot change or be
    // sent twice while the request is in flight.
    fieldBinding.progressBar.visibility = View.VISIBLE
    fieldBinding.keystrokeField.isEnabled = false
    fieldBinding.keystrokeField.isFocusable = false
    setSubmitEnabled(false)

    fieldBinding.keystrokeField.sendCollectedData(object : KeystrokeCollectionCallback {

      override fun onComplete() {
        // Both callback paths end the requirement as SUCCESS; only the message differs.
        completeWithResult(RequirementResultType.SUCCESS, "Username/Password Verified")
      }

      override fun onError(error: CallsignError, message: String?) {

        logger.error(TAG, "Keystroke collection failed. Message: $message, Error: $error")

        // The alert is launched on the main dispatcher so its UI work runs on the main thread
        // whatever thread the callback arrives on.
        CoroutineScope(Dispatchers.Main).launch {
          lunchBox.showAlert(
              "Keystroke Collection Failed",
              "Took too long to enter the username.",
              { completeWithResult(RequirementResultType.SUCCESS, "Unable to analyze behaviour.") },
              "Ok"
          )
        }
      }
    })
  }

  private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submitVerification()
    }
    // Returning false leaves the action unconsumed, so the editor's default handling of Done still
    // runs after submitting.
    return false
  }

  private fun onSubmitClick(v: View?) {
    submitVerification()
  }

  private fun showError(message: String?) {

    // The label is shown only for a non-null message; null hides it and leaves the previous text
    // in place.
    fieldBinding.messageLabel.visibility = if (message == null) View.GONE else View.VISIBLE

    message?.let {
      fieldBinding.messageLabel.text = message
    }

    errorMessage = message
  }

  private fun showLoading(isVisible: Boolean) {
    progressIndicator.setProgressVisible(isVisible)
  }

  /**
   * Enabled, clickable and focusable are switched together so the button cannot be activated by
   * touch or by focus navigation while disabled.
   */
  private fun setSubmitEnabled(isEnabled: Boolean) {
    fieldBinding.retryButton.isEnabled = isEnabled
    fieldBinding.retryButton.isClickable = isEnabled
    fieldBinding.retryButton.isFocusable = isEnabled
  }

  /**
   * Each state except Loading hides the progress indicator first. Failed ends the requirement as
   * FAILURE once the alert is dismissed, SignInRequired shows the wipe alert, and Loaded prepares
   * keystroke collection.
   */
  private fun handleUserMetadataState(userMetadataState: UserMetadataState) {
    when (userMetadataState) {
      UserMetadataState.Loading -> showLoading(true)

      UserMetadataState.Failed -> {
        showLoading(false)
        lunchBox.showAlert(
            "Error",
            "Failed to load metadata.",
            { completeWithResult(RequirementResultType.FAILURE, "Failed to load metadata.") },
            "Ok")
      }

      UserMetadataState.SignInRequired -> {
        showLoading(false)
        AlertDialogFragment.showCryptoWipeAlert(requireActivity())
      }

      is UserMetadataState.Loaded -> {
        showLoading(false)
        username = userMetadataState.userName

        val externalSessionId = authMetadata?.externalSessionId
        val transactionId = authMetadata?.transactionId

        // Collection details need the subscriber id plus both session and transaction ids; if
        // either id is missing, the requirement ends as FAILURE instead.
        if (externalSessionId != null && transactionId != null) {

          val collectionDetails =
              CollectionDetails.Builder(userMetadataState.subscriberId, externalSessionId,
                  transactionId)
                  .build()

          fieldBinding.keystrokeField.initialize(collectionDetails, false)
        } else {
          logger.error(TAG, "Failed to load transaction data.")
          lunchBox.showAlert(
              "Error",
              "Failed to transaction metadata.",
              { completeWithResult(RequirementResultType.FAILURE, "Failed to load transaction metadata.") },
              "Ok")
        }
      }

      else -> showLoading(false)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The repository combines local shared-preference storage with a remote source backed by the
    // SDK; it is created here so it exists before onViewCreated builds the view model factory.
    userDao = ProfileRepository.getInstance(
        LocalUserRepository(PreferenceUtils.getSharedPreferences(requireContext())),
        RemoteUserRepository(CallsignSdkProvider.getRxSdk()))

    progressIndicator =
        ProgressController(lifecycle, childFragmentManager)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ProgressInputBinding.inflate(inflater, container, false)
    return fieldBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)

    val activity = activity

    if (activity != null && activity.application != null) {
      viewModelFactory = UsernameVerificationViewModelFactory(userDao)
    }

    // The factory supplies the repository to the view model; the provider scopes the view model to
    // this fragment.
    viewModel = ViewModelProvider(this, viewModelFactory).get(UsernameVerificationViewModel::class.java)

    lunchBox =
        DependencyProvider.getInstance()
            .createLunchBox(activity)

    // Loading starts before observing; the observer is tied to viewLifecycleOwner so updates stop
    // when the view is destroyed.
    viewModel.loadUserMetadata()
    viewModel.userMetadata.observe(viewLifecycleOwner, metadataObserver)

    fieldBinding.keystrokeField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // NOOP
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // NOOP
      }

      override fun afterTextChanged(s: Editable?) {
        // Any edit clears the shown error, and the button is enabled only while the field holds
        // text.
        showError(null)
        setSubmitEnabled(getEnteredUsername().isNotEmpty())
      }
    })

    fieldBinding.keystrokeField.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
      onEditorAction(v, actionId, event)
    }

    fieldBinding.retryButton.setOnClickListener { v: View? ->
      onSubmitClick(
          v)
    }
  }

  companion object {
    private val TAG = UsernameVerificationFragment::class.java.simpleName
  }
}
