/*
 * Shows a paged list of activity items, inflating one layout per row and passing clicks to the
 * given listener. The adapter keeps the last FeedUpdate it was given, and when that changes it
 * rebinds the final row so that row can decide whether to show its footer.
 */
package com.lannono.whitelabel.activityItems

import androidx.paging.PagedListAdapter
import activityfeed.model.FeedUpdate
import activityfeed.model.LocalActivityItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.DeviceManagementLayouts

class ActivityItemsAdapter (
    diffCallback: DiffUtil.ItemCallback<LocalActivityItem>,
    private val clickListener: ActivityItemsAdapter.OnItemClickListener
) : PagedListAdapter<LocalActivityItem, ActivityItemViewHolder>(diffCallback) {

    private var processState: FeedUpdate? = null

    /**
     * The list must be longer than this before any footer can appear. With 9 items, position 8
     * gets the footer; with 8 items, no row does.
     */
    private var itemLimit = 8

    private fun shouldShowFooter(position: Int): Boolean {
        // Only the last item of a list longer than the limit shows the footer, and only in the empty-update state
        return itemCount > itemLimit && position == (itemCount - 1) &&
                processState is FeedUpdate.EmptyUpdate
    }

    fun bindItem(holder: ActivityItemViewHolder, position: Int) {
        val showFooter = shouldShowFooter(position)
        holder.bind(getItem(position), showFooter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(DeviceManagementLayouts.activityItem, parent, false)
        return ActivityItemViewHolder(view, clickListener)
    }

    fun setProcessState(processState: FeedUpdate) {
        // With no items there is no last row to rebind, so the state is dropped and not stored.
        if (itemCount == 0)
            return
        this.processState = processState
        // Rebind the last item so its footer follows the new state
        notifyItemChanged(itemCount - 1)
    }

    override fun onBindViewHolder(holder: ActivityItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    interface OnItemClickListener {
        fun onItemClick(item: LocalActivityItem?)
    }
}
