package app.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.shared.AlertDialogFragment
import app.shared.PrefsCleaner
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.util.DependencyProvider
import com.lannono.whitelabel.util.SignoutHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * This class is to handle the Google Play Services
 * in the whole app.
 */
abstract class PlayServicesActivity : AppCompatActivity(),
    AlertDialogFragment.DialogCallback {

    private val availability: GoogleApiAvailability by lazy {
        GoogleApiAvailability.getInstance()
    }
    /**
     * Evaluated once per activity instance; every later check, including those from onResume,
     * reuses this first result.
     */
    private val resultCode: Int by lazy {
        availability.isGooglePlayServicesAvailable(this)
    }

    /**
     * Method that is called when Google Play Services is not available.
     */
    private fun resolveAvailability() {
        // Resolvable errors get the Play Services dialog, which reports back through
        // onActivityResult with REQUEST_CODE; other errors get a dialog that only closes the
        // activity.
        if (availability.isUserResolvableError(resultCode)) {
            showErrorDialog()
        } else {
            showUnavailableDialog()
        }
    }

    /**
     * Method that is called to check the availability of Google Play Services.
     */
    private fun checkAvailability() {
        if (!isAvailable) {
            resolveAvailability()
        }
    }

    /**
     * Method that is called to check if Google Play Services is available in the device or not.
     */
    private val isAvailable: Boolean
        get() = resultCode == ConnectionResult.SUCCESS

    /**
     * Method that shows a dialog if Google Play Services is not available.
     */
    private fun showUnavailableDialog() {
        val title = getString(R.string.play_services_unavailable_title)
        val message = getString(R.string.play_services_unavailable_message)
        val positive = getString(R.string.play_services_unavailable_positive_button)
        // Not cancelable, so the positive button, which finishes the activity, is the only way
        // out.
        AlertDialogFragment.showDialog(
            this,
            PLAY_SERVICES_UNAVAILABLE_TAG,
            title,
            message,
            positive,
            cancelable = false,
        )
    }

    /**
     * Method that handles errors.
     */
    @Suppress("DEPRECATION")
    private fun showErrorDialog() {
        // getErrorDialog may return null, in which case no dialog is shown.
        availability.getErrorDialog(this, resultCode, REQUEST_CODE)?.apply {
            show()
        }
    }

    /**
     * Only the unavailable dialog is handled here; false is returned for any other tag.
     */
    override fun onPositive(tag: String): Boolean {
        if (PLAY_SERVICES_UNAVAILABLE_TAG == tag) {
            finish()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code go to the superclass.
        if (REQUEST_CODE == requestCode) {
            if (resultCode != RESULT_OK) {
                showUnavailableDialog()
            } else {
                checkAvailability()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the activity repeats the check.
        checkAvailability()
    }

    fun signOut() {
        SignoutHelper(
            CallsignSdkProvider.getRxSdk(),
            PrefsCleaner(applicationContext),
            parentActivity = this,
        ).logoutUser2 {
            // Shown when sign-out fails.
            DependencyProvider.getInstance().createLunchBox(this)
                .showToast(this, getString(R.string.error_during_signout))
        }
    }

    companion object {
        private val TAG = PlayServicesActivity::class.java.simpleName
    }
}
private const val PLAY_SERVICES_UNAVAILABLE_TAG = "PLAY_SERVICES_UNAVAILABLE_TAG"
private const val REQUEST_CODE = 1769
