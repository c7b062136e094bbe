/*
 * Shows and hides one progress dialog fragment, found by the "PROGRESS_DIALOG" tag, through
 * transactions on the supplied FragmentManager. setProgressVisible is the entry point: it does
 * nothing unless the lifecycle is at least STARTED, adds the fragment at once when asked to show,
 * and removes it after a 50 ms main-thread delay when asked to hide. Each add or remove first
 * looks the tag up, so a show with the fragment already present adds nothing.
 */
package app.progress

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.lannono.sdk.authentication.ui.common.view.ProgressDialogFragment
import com.lannono.util.DependencyProvider

/**
 * With the default containerId of 0 the fragment is added without a container view.
 */
class ProgressController(
    private val lifecycle: Lifecycle,
    private val supportFragmentManager: FragmentManager,
    private val containerId: Int = 0
) {
    companion object {
        private val TAG = ProgressController::class.java.simpleName
    }

    private fun dismissProgressDialog() {
        // When the tag is not found, only a debug line is logged and no transaction is made.
        val fragment = supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG")
        fragment?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
            ?: DependencyProvider.getInstance().logger.debug(
                TAG,
                "Can't dismiss progress dialog message as there's no progress dialog showing"
            )
    }

    private fun showProgressDialog() {
        if (supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG") == null) {
            // commit() is asynchronous, so the new fragment is found by tag only after the
            // transaction runs on the main thread.
            supportFragmentManager
                .beginTransaction()
                .add(containerId, ProgressDialogFragment(), "PROGRESS_DIALOG")
                .commit()
        }
    }

    /**
     * Set the visibility of the progress dialog.
     * @param visible True to show the dialog, false to dismiss.
     */
    fun setProgressVisible(visible: Boolean) {
        // Fragments are only touched while the lifecycle is at least started
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (visible) {
                if (supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG") == null) {
                    showProgressDialog()
                }
            } else {
                // The lifecycle state is checked when this call is made; the delayed block
                // re-checks only that the fragment still exists.
                runOnMainDelayed {
                    if (supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG") !=
                        null
                    ) {
                        dismissProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * A new main-looper Handler is made per call and not kept, so a posted block cannot be
     * cancelled from here.
     */
    private fun runOnMainDelayed(function: () -> Unit) {
        Handler(Looper.getMainLooper())
            .postDelayed({ function() }, 50)
    }
}
