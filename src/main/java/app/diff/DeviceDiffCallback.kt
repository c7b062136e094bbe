package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.model.DeviceItem

/**
 * Two rows show the same device when their ids match; its contents are unchanged when all fields
 * match.
 */
class DeviceDiffCallback : DiffUtil.ItemCallback<DeviceItem>() {
    override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean =
        oldItem.id() == newItem.id()

    override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean =
        oldItem == newItem
}
