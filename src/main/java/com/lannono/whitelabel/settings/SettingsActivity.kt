/*
 * Shows a settings screen whose content area holds either the privacy or the terms fragment,
 * chosen by the ConsentResource passed in the launching intent. createIntent builds that intent,
 * and onCreate reads the extra back under the same key, so the activity must be started through
 * it. The toolbar shows the resource's title string and a close icon that behaves like back.
 */
package com.lannono.whitelabel.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.base.EdgeToEdgeHelper
import base.R
import app.settings.PrivacyFragment
import app.settings.TermsFragment
import app.progress.ProgressController
import app.ui.ext.replaceFragment
import com.lannono.util.ScreenCapture
import com.lannono.whitelabel.util.ConsentResource

class SettingsActivity: AppCompatActivity() {

    private lateinit var mConsentResource: ConsentResource

    /**
     * Built when the activity is constructed, using its lifecycle and fragment manager, and
     * targets the progress_indicator container.
     */
    private val pagerAdapter: ProgressController =
        ProgressController(lifecycle, supportFragmentManager, R.id.progress_indicator)

    private lateinit var progressIndicator: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied to the window first, before any layout is set.
        ScreenCapture.getInstance(window, applicationInfo).blockIfEnabled()
        setContentView(R.layout.settings)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // Must come before the supportActionBar access below; without it supportActionBar would be
        // null and the apply block would be skipped.
        setSupportActionBar(toolbar)
        EdgeToEdgeHelper.applyEdgeToEdge(this, findViewById(R.id.settings_layout))
        progressIndicator = findViewById(R.id.progress_indicator)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }
        // Routes the navigation icon to back handling, so the close icon dismisses the screen like
        // the back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The cast throws if the extra is missing, since null cannot be cast to the non-null
        // ConsentResource type.
        mConsentResource =
            intent.getSerializableExtra(ARG_SETTINGS_RESOURCES) as ConsentResource
        val actionbarTitle: TextView = findViewById(R.id.actionbar_title)
        with(actionbarTitle) {
            text = getString(mConsentResource.title())
        }
        // Any other ConsentResource value sets only the title and leaves the content area empty.
        when (mConsentResource) {
            ConsentResource.PRIVACY_POLICY -> {
                replaceFragment(R.id.content, PrivacyFragment(), false)
            }
            ConsentResource.TERMS_OF_SERVICE -> {
                replaceFragment(R.id.content, TermsFragment(), false)
            }
            else -> {}
        }
    }

    companion object {
        private const val ARG_SETTINGS_RESOURCES = "ARG_SETTINGS_RESOURCES"

        // region Intent Builders
        fun createIntent(
            context: Context,
            resources: ConsentResource
        ): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            val bundle = Bundle()
            // Same key that onCreate reads back.
            bundle.putSerializable(ARG_SETTINGS_RESOURCES, resources)
            intent.putExtras(bundle)
            // With SINGLE_TOP, launching while this activity is already on top reuses that
            // instance instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
        // endregion

    }

}
