/*
 * Shows the details of one activity-feed item and, when the debug menu flag is on, lets the user
 * share its details by email. The caller builds the launch intent with createIntent, which puts
 * the parcelable item under ARG_ACTIVITY_ITEM. onCreate reads it back into localActivityItem, and
 * the binding and share methods then read that field. Every other member relies on onCreate having
 * set it, so onCreate finishes and returns at once when the extra is missing.
 */
package com.lannono.whitelabel.activityItems

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import app.base.DrawableIds
import app.base.EdgeToEdgeHelper
import app.base.Id
import app.base.MenuIds
import app.base.StringIds
import app.databinding.ActivityItemDetailBinding
import app.shared.FallbackResolver
import app.view.formatDate
import app.view.formatTimestamp
import app.view.loadImage
import activityfeed.keys.ActivityKeyResolver.resolveKey
import activityfeed.model.LocalActivityItem

import com.lannono.util.DependencyProvider
import com.lannono.util.ScreenCapture
import com.lannono.whitelabel.App

class ActivityItemDetailActivity : AppCompatActivity() {
    private lateinit var localActivityItem: LocalActivityItem
    private lateinit var binding: ActivityItemDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is applied to the window before any content is inflated, so the capture rule covers
        // the whole screen.
        ScreenCapture.getInstance(window, applicationInfo).blockIfEnabled()
        binding = ActivityItemDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without this early return, the later steps would read the uninitialised lateinit field
        // and crash. Logging and finishing closes the screen quietly instead.
        if (!this.intent.hasExtra(ARG_ACTIVITY_ITEM)) {
            DependencyProvider.getInstance().logger.warn(
                tag,
                "Activity Detail data missing. Make sure this Activity is started with getCallingIntent()"
            )
            this.finish()
            return
        }

        localActivityItem = intent.getParcelableExtra(ARG_ACTIVITY_ITEM)!!
        setupToolbar()
        bindActivityItem()
        EdgeToEdgeHelper.applyEdgeToEdge(this, binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.activity_item_detail, menu)
        // The share action appears only in debug-menu builds. The toolbar divider is hidden when
        // the action is visible and shown when it is not.
        val isEnabled = (application as App).appConfiguration.isDebugMenuEnabled
        if (isEnabled) {
            menu.findItem(Id.action_share).isVisible = true
            binding.toolbarLayout.toolbarDivider.visibility = View.GONE
        } else {
            menu.findItem(Id.action_share).isVisible = false
            binding.toolbarLayout.toolbarDivider.visibility = View.VISIBLE
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the share selection as handled. Any other item, including the
            // up button, goes to the superclass.
            Id.action_share -> {
                shareActivityItem(localActivityItem)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.title = ""
        // The title is cleared before the toolbar becomes the action bar, so no default label is
        // shown.
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(DrawableIds.up_indicator)
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            navigateBack(this, it)
        }
    }

    private fun shareActivityItem(localActivityItem: LocalActivityItem) {
        // ACTION_SENDTO with a mailto URI and an empty address limits the chooser to email apps
        // and leaves the recipient for the user to fill in.
        val sharingIntent = Intent(ACTION_SENDTO, Uri.fromParts("mailto", "", null))
        sharingIntent.putExtra(EXTRA_SUBJECT, getString(StringIds.share_subject))
        val sb = StringBuilder()
        // Each field becomes one formatted line from its string resource, with the value as the
        // format argument. Null or empty fields are skipped, so the body holds only the lines that
        // have data.
        appendIfNotEmpty(sb, localActivityItem.transactionId, StringIds.share_transaction_id)
        appendIfNotEmpty(sb, localActivityItem.activityType, StringIds.share_activity_type)
        appendIfNotEmpty(sb, localActivityItem.result, StringIds.share_result)
        // completedTimestamp is multiplied by 1000 because DateFormat.format takes milliseconds,
        // so a value of 1500 gives 1500000 ms.
        appendIfNotEmpty(
            sb,
            DateFormat.format(
                "dd-MM-yyyy hh:mm:ss a",
                localActivityItem.completedTimestamp.times(1000L)
            ).toString(),
            StringIds.share_date
        )
        sharingIntent.putExtra(EXTRA_TEXT, sb.toString())
        startActivity(Intent.createChooser(sharingIntent, getString(StringIds.share_chooser_title)))
    }

    private fun bindActivityItem() {
        // When resolveKey yields null, the default fallback text is shown instead.
        binding.organisationName.text = localActivityItem.resolveKey()
            ?: FallbackResolver.DEFAULT.resolve(this)
        loadImage(localActivityItem.activityLogoUrl, binding.activityDetailImageEmpty)
        bindTitle()
        bindDates()
        bindDescription()
    }

    private fun bindTitle() {
        binding.activityType.text = localActivityItem.activityType
    }

    private fun bindDates() {
        val completedDate = localActivityItem.completedTimestamp
        binding.activityCreatedTime.text =
            formatTimestamp(applicationContext, completedDate, 20)
        binding.activityCompletedDate.text =
            formatDate(applicationContext, completedDate)
    }

    private fun bindDescription() {
        binding.activityResult.text = localActivityItem.result
    }

    companion object {
        private const val ARG_ACTIVITY_ITEM = "ARG_ACTIVITY_ITEM"
        private val tag = ActivityItemDetailActivity::class.java.simpleName
        /**
         * The item is wrapped in a Bundle under the same key that onCreate checks with hasExtra.
         */
        fun createIntent(context: Context, activityItemToDisplay: LocalActivityItem?): Intent {
            return Intent(context, ActivityItemDetailActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(ARG_ACTIVITY_ITEM, activityItemToDisplay)
                }
                putExtras(bundle)
            }
        }

        private fun navigateBack(activity: ActivityItemDetailActivity, view: View) {
            activity.onBackPressed()
        }
    }

    /**
     * Returns true when the value was null or empty, in which case nothing is appended. Otherwise
     * it returns false after appending the formatted line.
     */
    private fun appendIfNotEmpty(sb: StringBuilder, value: String?, @StringRes stringResId: Int): Boolean {
        val empty = TextUtils.isEmpty(value)
        return empty.also { isEmpty ->
            if (!isEmpty) sb.append(getString(stringResId, value))
        }
    }
}
