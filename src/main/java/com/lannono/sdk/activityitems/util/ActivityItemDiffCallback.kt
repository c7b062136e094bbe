package com.lannono.sdk.activityitems.util

import activityfeed.model.LocalActivityItem
import androidx.recyclerview.widget.DiffUtil

/**
 * Two rows show the same activity when their transaction ids match; its contents are unchanged
 * when all fields match.
 */
class ActivityItemDiffCallback : DiffUtil.ItemCallback<LocalActivityItem>() {
    override fun areItemsTheSame(oldItem: LocalActivityItem, newItem: LocalActivityItem): Boolean =
        oldItem.transactionId == newItem.transactionId

    override fun areContentsTheSame(oldItem: LocalActivityItem, newItem: LocalActivityItem): Boolean =
        oldItem == newItem
}
