/*
 * Shows a user profile in a recycler-list layout, loading it through an ActivationViewModel backed
 * by a ProfileRepository that combines a preferences-based local source with a remote source from
 * the SDK. onAttach requires the host activity to implement MainActivityCallback, onCreate builds
 * the repository and progress controller, and onViewCreated shows progress, sets the header
 * avatar, creates the view model, observes its state and starts the load. Each state change sets
 * the progress indicator, and an Unauthorized state asks the activity to reset.
 */
package app.activation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.ImageIds
import app.base.StringIds
import app.callbacks.MainActivityCallback
import app.data.LocalUserRepository
import app.data.ProfileRepository
import app.data.RemoteUserRepository
import app.databinding.RecyclerListBinding
import app.progress.ProgressController
import app.shared.AvatarImageLoader
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.util.DependencyProvider
import com.lannono.util.LunchBox
import prefs.PreferenceUtils
import java.lang.ref.WeakReference

class ProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below asserts it
     * non-null, so binding may only be read between those two calls.
     */
    private var _binding: RecyclerListBinding? = null

    private lateinit var viewModelFactory: ActivationViewModelFactory
    private lateinit var viewModel: ActivationViewModel
    private lateinit var lunchBox: LunchBox
    /**
     * Held weakly so the fragment does not keep the activity alive.
     */
    private lateinit var callback: WeakReference<MainActivityCallback?>
    private lateinit var userDao: ProfileRepository
    private lateinit var progressIndicator: ProgressController

    override fun onAttach(context: Context) {
        // Checking here makes a wrong host fail at attach time rather than when an Unauthorized
        // state arrives.
        if (context !is MainActivityCallback) {
            throw IllegalArgumentException("The activity should implement MainActivityCallback")
        }
        callback = WeakReference(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = PreferenceUtils.getSharedPreferences(requireContext())
        val rxSdk = CallsignSdkProvider.getRxSdk()
        userDao = ProfileRepository(LocalUserRepository(preferences), RemoteUserRepository(rxSdk))
        progressIndicator = ProgressController(lifecycle, childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Progress is shown before the view model exists; the observer hides it once any state
        // other than Loading arrives.
        setProgressVisible(true)
        loadOrganisationLogo()
        lunchBox = DependencyProvider.getInstance().createLunchBox(activity)
        // viewModelFactory is assigned only when the fragment has an activity with an application,
        // and the next statement reads it.
        if (this.activity != null && this.activity!!.application != null) {
            viewModelFactory = ActivationViewModelFactory(userDao)
        }
        // Scoped to this fragment, so the same ActivationViewModel is returned while the fragment
        // is re-created on configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ActivationViewModel::class.java)
        // Bound to viewLifecycleOwner, so states stop arriving after onDestroyView and
        // handleProfileState does not run while _binding is null.
        viewModel.getState().observe(viewLifecycleOwner, createProfileObserver(view))
        viewModel.loadProfile()
    }

    private fun loadOrganisationLogo() {
        val avatarView = binding.itemHeader.iconView
        AvatarImageLoader.setAvatar(avatarView, this.getString(StringIds.app_name), ImageIds.icon)
    }

    private fun createProfileObserver(view: View): Observer<ProfileState> =
        Observer { p -> handleProfileState(view, p) }

    /**
     * Error reveals footerLabelB and Loaded binds the profile into a new ProfileViewHolder on the
     * fragment's root view.
     */
    private fun handleProfileState(view: View, profileState: ProfileState) {
        when (profileState) {
            ProfileState.Loading -> {
                setProgressVisible(true)
            }
            ProfileState.Error -> {
                setProgressVisible(false)
                binding.footerLabelB.setVisibility(View.VISIBLE)
            }
            ProfileState.Unauthorized -> {
                setProgressVisible(false)
                notifyMainCallback()
            }
            is ProfileState.Loaded -> {
                ProfileViewHolder(view).bind(profileState.profile)
                setProgressVisible(false)
            }
            else -> {
                setProgressVisible(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Progress is hidden whenever the fragment stops, whatever state the view model is in.
     */
    override fun onStop() {
        setProgressVisible(false)
        super.onStop()

    }

    private fun notifyMainCallback() {
        // If the activity has been collected, the reset is skipped.
        callback.get()?.onReset()
    }

    private fun setProgressVisible(visible: Boolean) {
        progressIndicator.setProgressVisible(visible)
    }

    private val binding get() = _binding!!
}
