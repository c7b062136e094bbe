/*
 * Shows a switch panel for the terms of service, wired the same way as PrivacyFragment. The title
 * opens the terms in WebviewActivity, and the switch opens a sign-out confirmation backed by
 * SignoutHelper. The helper is created in onAttach and the listeners are bound in onViewCreated,
 * so a view must exist before bindListeners runs.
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
import app.databinding.SwitchPanelBinding
import app.shared.PrefsCleaner
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.util.LunchBox
import com.lannono.whitelabel.main.WebviewActivity
import com.lannono.whitelabel.util.ConsentResource
import com.lannono.whitelabel.util.SignoutHelper

class TermsFragment : Fragment() {

    private var binding: SwitchPanelBinding? = null
    /**
     * Valid only while the view exists; outside that span checkNotNull throws
     * IllegalStateException.
     */
    private val requireBinding get() = checkNotNull(binding)

    private lateinit var signoutHelper: SignoutHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting activity requires the host to be an AppCompatActivity, or attaching throws
        // ClassCastException.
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
        binding = SwitchPanelBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
    }

    private fun bindListeners() {
        // The switch opens in the on position, and any path that does not finish signing out puts
        // it back there.
        requireBinding.panelToggle.isChecked = true
        requireBinding.titleLabel.setOnClickListener {
            startActivity(
                    WebviewActivity.createIntent(
                        requireContext(),
                        ConsentResource.TERMS_OF_SERVICE))
        }
        requireBinding.panelToggle.setOnClickListener {
            showSignoutDialog()
        }
    }

    private fun showSignoutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.signoutTitle))
            .setMessage(getString(StringIds.signoutMessage)+"\n\n"+getString(StringIds.signoutMessageDetail))
            .setPositiveButton(getString(StringIds.signoutConfirm)) { _, _ ->
                signoutHelper.logoutUser2() {
                    // If logoutUser2 runs this callback, the user sees a retry message and the
                    // switch returns to on.
                    LunchBox(activity).showRetryMessage(StringIds.retryMessage)
                    requireBinding.panelToggle.isChecked = true
                }
            }
            .setNegativeButton(getString(StringIds.signoutCancel)) { _, _ ->
                requireBinding.panelToggle.isChecked = true
            }
            .show()
    }
}
