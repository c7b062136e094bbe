/*
 * Shows one switch row for the privacy policy. Tapping the title opens the policy in
 * WebviewActivity, and tapping the switch asks the user to confirm signing out through
 * SignoutHelper. The switch is put back on whenever sign-out does not go ahead: at bind time, on
 * cancel, and in the callback given to logoutUser2. The helper is built in onAttach, before any
 * view exists, so it is ready when the listeners are bound in onViewCreated.
 */
package app.settings

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.base.StringIds
import app.databinding.SwitchRowBinding
import app.shared.PrefsCleaner
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.util.LunchBox
import com.lannono.whitelabel.main.WebviewActivity
import com.lannono.whitelabel.util.ConsentResource
import com.lannono.whitelabel.util.SignoutHelper

class PrivacyFragment : Fragment() {

    private var binding: SwitchRowBinding? = null
    /**
     * Only use this between onCreateView and onDestroyView; outside that span binding is null and
     * checkNotNull throws IllegalStateException.
     */
    private val requireBinding get() = checkNotNull(binding)
    private lateinit var signoutHelper: SignoutHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity, or this cast throws ClassCastException when the
        // fragment attaches.
        signoutHelper = SignoutHelper(
            CallsignSdkProvider.getRxSdk(), PrefsCleaner(context),
            parentActivity = activity as AppCompatActivity
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwitchRowBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    private fun bindListeners() {
        requireBinding.toggle.isChecked = true
        requireBinding.titleLabel.setOnClickListener {
            startActivity(
                    WebviewActivity.createIntent(
                            requireContext(),
                        ConsentResource.PRIVACY_POLICY))
        }
        requireBinding.toggle.setOnClickListener {
            showSignoutDialog()
        }
    }

    private fun showSignoutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.signoutTitle))
            .setMessage(getString(StringIds.signoutMessage)+"\n\n"+getString(StringIds.signoutMessageDetail))
            .setPositiveButton(getString(StringIds.signoutConfirm)) { _, _ ->
                signoutHelper.logoutUser2() {
                    // When logoutUser2 runs this callback, the user gets a retry message and the
                    // switch returns to on.
                    LunchBox(activity).showRetryMessage(StringIds.retryMessage)
                    requireBinding.toggle.isChecked = true
                }
            }
            .setNegativeButton(getString(StringIds.signoutCancel)) { _, _ ->
                requireBinding.toggle.isChecked = true
            }
            .show()
    }
}
