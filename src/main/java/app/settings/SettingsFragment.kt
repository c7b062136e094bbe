/*
 * Runs a settings screen made of a button grid, forwarding most taps to the host activity through
 * SettingsListener. onAttach requires that listener and builds the sign-out helper. onViewCreated
 * builds the view model, shows the app version and observes the support email. Each onStart
 * queries PIN and path authentication off the main thread, zips both answers and reveals extra
 * button groups on the main thread, sending failures to listener callbacks. Subscriptions are
 * cleared in onPause and the binding is dropped in onDestroyView.
 */
package app.settings

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager.getDefaultSharedPreferences
import app.base.StringIds
import app.data.LocalUserRepository
import app.data.ProfileRepository
import app.data.RemoteUserRepository
import app.databinding.ButtonGridBinding
import app.shared.PrefsCleaner
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.StringResources
import com.lannono.util.LunchBox
import com.lannono.util.addTo
import com.lannono.whitelabel.util.SignoutHelper
import io.reactivex.Single

class SettingsFragment : Fragment() {
    private lateinit var viewModel: SettingsViewModel
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ButtonGridBinding? = null
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private lateinit var listener: SettingsListener
    private lateinit var signOutHelper: SignoutHelper
    private var viewModelFactory: SettingsViewModelFactory? = null

    /**
     * Throws NullPointerException if called while the view does not exist, so view-touching code
     * must run inside the view lifecycle.
     */
    private fun getBinding() = binding!!

    /**
     * Implemented by the host activity, which does the actual navigation and answers the two
     * authentication queries.
     */
    interface SettingsListener {
        fun onBackupRequested()
        fun onPathSetupRequested()
        fun onPathChangeRequested()
        fun onDeviceSetupRequested()
        fun onSignInRequested()
        fun onChangePinRequested()
        fun onResetRequested()
        fun onUnlinkRequested()
        fun onCountChanged(startIndex: Int)
        fun onRangeUpdated(startIndex: Int, endIndex: Int)
        fun onReinitializationRequired()
        fun isPathAuthenticated(): Single<Boolean>
        fun isPinAuthenticated(): Single<Boolean>
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host activity is not a SettingsListener, so later listener calls can rely
        // on the lateinit field being set.
        listener = if (activity is SettingsListener) {
            context as SettingsListener
        } else {
            throw IllegalStateException("Activity should implement SettingsFragmentCallback")
        }
        val rxSdk = CallsignSdkProvider.getRxSdk()
        signOutHelper = SignoutHelper(
            rxSdk,
            PrefsCleaner(context.applicationContext),
            parentActivity = activity as AppCompatActivity
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonGridBinding.inflate(inflater, container, false)
        setupAllClicks()
        return binding!!.root
    }

    private fun setupAllClicks() {
        with(getBinding()) {
            // These buttons work from the start; the buttons that depend on authentication get
            // their listeners only in setupPrimaryClicks and setupSecondaryClicks.
            gridButton10.setOnClickListener { listener.onSignInRequested() }
            gridButton7.setOnClickListener { listener.onChangePinRequested() }
            gridButton6.setOnClickListener { listener.onResetRequested() }
            gridButton5.setOnClickListener { listener.onUnlinkRequested() }
            gridButton9.setOnClickListener {
                showSignOutDialog()
            }
            gridContainer.setOnClickListener {
                contactSupport()
            }
        }
    }

    /**
     * The intent is built inside the callback passed to fetchEmailContents, using the body it
     * supplies. The recipient is supportEmail, which showContactEmail fills once the address is
     * loaded.
     */
    private fun contactSupport() = viewModel.fetchEmailContents { emailBody ->
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the recipient
            // goes in EXTRA_EMAIL instead.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(viewModel.supportEmail))
            putExtra(Intent.EXTRA_SUBJECT, "Contact It support")
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onPause() {
        // Disposes the pending authentication query so its callback cannot touch the view after
        // pausing. clear, unlike dispose, leaves the container usable for the next subscription.
        compositeDisposable.clear()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen queries authentication again.
        observeAuthState()
        viewModel.loadSupportEmail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedPreferences = getDefaultSharedPreferences(requireContext())
        val repository = ProfileRepository.getInstance(
            LocalUserRepository(sharedPreferences),
            RemoteUserRepository(CallsignSdkProvider.getRxSdk())
        )
        // viewModel is only assigned inside this block, and onStart and the observer below depend
        // on it being assigned.
        activity?.application?.run {
            viewModelFactory = SettingsViewModelFactory(
                repository,
                sharedPreferences
            )
            viewModel = ViewModelProvider(
                this@SettingsFragment, viewModelFactory!!
            )[SettingsViewModel::class.java]
            showAppVersion(requireContext())
        }
        // Scoped to viewLifecycleOwner so updates stop when the view is destroyed, before binding
        // is nulled.
        viewModel.supportEmailLiveData.observe(viewLifecycleOwner) { showContactEmail(it) }
    }

    private fun showSignOutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.signOutTitle))
            .setMessage(getString(StringIds.signOutMessage))
            .setPositiveButton(getString(StringIds.signOutConfirm)) { _, _ ->
                signOutHelper.logoutUser2(onError = {
                    LunchBox(activity).showRetryMessage(StringIds.signOutFailed)
                })
            }
            .setNegativeButton(getString(StringResources.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun observeAuthState() {
        val pinSingle = pinAuthenticationState()
        val pathSingle = pathAuthenticationState()

        // zipWith emits only after both singles succeed; an error from either skips the success
        // branch and goes to errorHandler.
        pinSingle.zipWith(pathSingle) { isPinBound: Boolean, isPathBound: Boolean ->
            AuthState(
                isPinBound,
                isPathBound
            )
        }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A bound PIN reveals the path setup and change buttons, while a bound path
                    // reveals backup and device setup. For example, pin true and path false shows
                    // only the secondary group. Nothing here hides a group again.
                    if (it.pinBound) activateSecondaryState()
                    if (it.pathBound) activatePrimaryState()
                },
                { errorHandler(it) }
            ).addTo(compositeDisposable)
    }

    private fun showAppVersion(context: Context) {
        val appVersion = viewModel.appVersion
        with(getBinding()) {
            gridFooter.text =
                String.format(
                    context.getString(StringIds.connectSettingsVersion),
                    appVersion.versionWithCode,
                    appVersion.gitCommit
                )
        }
    }

    private fun showContactEmail(email: String?) {
        if (email != null) {
            with(getBinding()) {
                // A null email leaves the container with its layout visibility, so the support row
                // stays in whatever state it had.
                gridContainer.visibility = View.VISIBLE
                // Stored for contactSupport, which reads it as the recipient.
                viewModel.supportEmail = email
                gridSubtitle.text = email
            }
        }
    }

    private fun activateSecondaryState() {
        showSecondaryButtons()
        setupSecondaryClicks()
    }

    private fun activatePrimaryState() {
        showPrimaryButtons()
        setupPrimaryClicks()
    }

    private fun setupPrimaryClicks() {
        getBinding().gridButton1.setOnClickListener { listener.onBackupRequested() }
        getBinding().gridButton8.setOnClickListener { listener.onDeviceSetupRequested() }
    }

    private fun setupSecondaryClicks() {
        getBinding().gridButton2.setOnClickListener { listener.onPathSetupRequested() }
        getBinding().gridButton4.setOnClickListener { listener.onPathChangeRequested() }
    }

    /**
     * Each button is shown together with its divider.
     */
    private fun showPrimaryButtons() {
        with(getBinding()) {
            gridButton1.visibility = View.VISIBLE
            gridDivider1.visibility = View.VISIBLE
            gridButton8.visibility = View.VISIBLE
            gridDivider5.visibility = View.VISIBLE
        }
    }

    private fun showSecondaryButtons() {
        with(getBinding()) {
            gridButton2.visibility = View.VISIBLE
            gridDivider2.visibility = View.VISIBLE
            gridButton4.visibility = View.VISIBLE
            gridDivider3.visibility = View.VISIBLE
        }
    }

    private fun pinAuthenticationState(): Single<Boolean> {
        // subscribeOn makes the listener's work start on the IO scheduler rather than the main
        // thread.
        return listener.isPinAuthenticated().subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    private fun pathAuthenticationState(): Single<Boolean> {
        return listener.isPathAuthenticated().subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * NOT_INITIALIZED is ignored. TLS errors pass two string ids to onRangeUpdated. Network errors
     * and every other failure, including non-Callsign throwables, pass one string id to
     * onCountChanged.
     */
    private fun errorHandler(error: Throwable) {
        if (error is CallsignException) {
            when (error.errorCode) {
                CallsignError.NOT_INITIALIZED -> {
                    //Not Handled
                }

                CallsignError.TLS_ERROR -> {
                    listener.onRangeUpdated(
                        StringIds.tlsErrorTitle,
                        StringIds.tlsErrorMessage
                    )
                }

                CallsignError.NETWORK_ERROR -> {
                    listener.onCountChanged(StringResources.networkError)
                }

                CallsignError.SDK_REINITIALIZATION_REQUIRED -> {
                    listener.onReinitializationRequired()
                }

                else -> {
                    listener.onCountChanged(StringResources.genericError)
                }
            }
        } else {
            listener.onCountChanged(StringResources.genericError)
        }
    }

    /**
     * Holds the zipped pair so the subscriber can read both flags from one value.
     */
    private class AuthState(val pinBound: Boolean, val pathBound: Boolean)
}
