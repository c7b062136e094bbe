package com.lannono.whitelabel.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.base.DrawableIds
import app.base.applyEdgeToEdge
import app.base.StringIds
import app.databinding.WebviewBinding
import com.lannono.util.ScreenCapture
import com.lannono.whitelabel.util.ConsentResource

/**
 * Shows the page and toolbar title named by the ConsentResource passed in the launch intent.
 */
class WebviewActivity : AppCompatActivity() {

    private lateinit var binding: WebviewBinding
    private lateinit var consentResource: ConsentResource

    private fun setupWebView() {

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                address: String
            ): Boolean {
                // Company mail addresses are offered through an email app chooser
                if (address.contains("mailto:") && address.endsWith("@vendor.example")) {
                    // Strips the scheme so fromParts can add it back, e.g. "mailto:a@b" becomes
                    // "a@b"; every occurrence is removed.
                    val email = address.replace("mailto:", "")
                    val emailIntent = Intent(
                        Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", email, null
                        )
                    )
                    startActivity(
                        Intent.createChooser(
                            emailIntent, this@WebviewActivity.resources.getString(
                                StringIds.chooseEmailApp
                            )
                        )
                    )
                } else {
                    // Load the requested address normally
                    view.loadUrl(address)
                }
                // Returning true for every address means the WebView never navigates on its own;
                // non-mail links are loaded explicitly in the same view.
                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied to the window before any content is set.
        ScreenCapture.getInstance(window, applicationInfo).blockIfEnabled()

        binding = WebviewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(DrawableIds.homeIndicator)
        }

        binding.toolbarLayout.toolbar.setNavigationOnClickListener { navigateBack(this) }

        // Throws if the extra is missing or not a ConsentResource, so launch through createIntent.
        consentResource = intent.getSerializableExtra(ARG_WEBVIEW_RESOURCES) as ConsentResource

        // Installed before the first load so links followed from the first page pass through the
        // override.
        setupWebView()

        binding.toolbarLayout.toolbarTitle.text = getString(consentResource.title())
        binding.webView.loadUrl(resources.getString(consentResource.address()))

        // Apply edge-to-edge layout to the root view
        applyEdgeToEdge(view)
    }

    companion object {
        const val ARG_WEBVIEW_RESOURCES = "ARG_WEBVIEW_RESOURCES"

        /**
         * Create an intent to open the [WebviewActivity] with the given resources.
         *
         * @param context - context from which to create the intent
         * @param webviewResources - resources to use to initialize the view
         * @return intent for launching this activity
         */
        fun createIntent(context: Context, webviewResources: ConsentResource): Intent {
            return Intent(context, WebviewActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putSerializable(ARG_WEBVIEW_RESOURCES, webviewResources)
                putExtras(bundle)
                // Reuse the activity if it is already at the top of the stack
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        private fun navigateBack(activity: WebviewActivity) {
            activity.onBackPressed()
        }
    }
}
