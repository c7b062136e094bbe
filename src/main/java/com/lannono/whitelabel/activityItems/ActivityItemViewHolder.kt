/*
 * Binds one activity-feed row, or a placeholder row when the item is null, into views looked up
 * once when the holder is built. Each bind also resets the row's click listener and progress
 * indicator, so a recycled holder carries none of its previous row's settings for those. Date and
 * time are filled separately and hidden when formatting fails.
 */
package com.lannono.whitelabel.activityItems

import activityfeed.model.LocalActivityItem
import android.text.format.DateUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.base.Id
import activityfeed.keys.ActivityKeyResolver.resolveKey
import app.shared.FallbackResolver
import app.view.formatDate
import app.view.formatTimestamp
import app.view.loadImage

class ActivityItemViewHolder(
    itemView: View,
    private val clickListener: ActivityItemsAdapter.OnItemClickListener,
) : RecyclerView.ViewHolder(itemView) {
    private val nameView: TextView = itemView.findViewById(Id.activity_feed_item_name)
    private val typeView: TextView = itemView.findViewById(Id.activity_feed_item_type)
    private val timestampView: TextView = itemView.findViewById(Id.activity_feed_item_timestamp)
    private val dateView: TextView = itemView.findViewById(Id.activity_feed_item_date)
    private val imageView: AppCompatImageView = itemView.findViewById(Id.activity_feed_item_image)
    private val progressBar: ProgressBar = itemView.findViewById(Id.cs_progress_indicator)

    /**
     * A null item clears the name, type and time text and shows the placeholder image. The click
     * listener still receives that null item, so the handler must accept it.
     */
    fun bind(
        item: LocalActivityItem?,
        showProgress: Boolean,
    ) {
        item?.let {
            loadImage(it.activityLogoUrl, imageView)
            // When the resolved key is null, the default fallback text for this context is shown
            // instead.
            nameView.text =
                item.resolveKey()
                    ?: FallbackResolver.DEFAULT.resolve(itemView.context)
            typeView.text = it.activityType
            bindDateAndTime(item = it)
        } ?: also {
            nameView.text = null
            typeView.text = null
            timestampView.text = null
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    DrawableIds.activity_item_placeholder,
                ),
            )
        }
        itemView.setOnClickListener { clickListener.onItemClick(item) }
        // This is set outside the item branch, so placeholder rows show or hide the spinner as
        // well.
        progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    /**
     * Both labels use the same completedTimestamp: the date with an abbreviated month and the
     * year, and the time through formatTimestamp.
     */
    private fun bindDateAndTime(item: LocalActivityItem) {
        try {
            val timestamp = item.completedTimestamp
            val dateFormat = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            dateView.text =
                formatDate(itemView.context, timestamp, dateFormat)
            dateView.visibility = View.VISIBLE
            timestampView.text =
                formatTimestamp(itemView.context, timestamp)
            timestampView.visibility = View.VISIBLE
        } catch (e: NumberFormatException) {
            dateView.visibility = View.GONE
            timestampView.visibility = View.GONE
        }
    }
}
