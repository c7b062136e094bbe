/*
 * Shows managed devices in a RecyclerView list, letting the supplied item callback decide which
 * rows changed when a new list is submitted. Each row is inflated from the managed-device layout
 * and given a holder that shares one delete listener, so every row reports deletions to the same
 * place.
 */
package app.devices2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.base.DeviceManagementLayouts
import app.model.DeviceItem

internal class ManagedDeviceAdapter(diffCallback: DiffUtil.ItemCallback<DeviceItem>, private val deleteListener: DeleteListener) : ListAdapter<DeviceItem, ManagedDeviceViewHolder>(diffCallback) {

  internal fun bindItem(holder: ManagedDeviceViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagedDeviceViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(DeviceManagementLayouts.managedDeviceItem, parent, false)
    return ManagedDeviceViewHolder(v, deleteListener)
  }

  override fun onBindViewHolder(holder: ManagedDeviceViewHolder, position: Int) {
    bindItem(holder, position)
  }

  /**
   * Implemented by the owner of the list; receives the device whose row's delete button was
   * pressed.
   */
  interface DeleteListener {
    fun onDelete(device: DeviceItem)
  }
}
