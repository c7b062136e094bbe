/*
 * Holds one managed-device row: its title, its added-on date and its delete button. bind fills the
 * views from a DeviceItem and points the delete button at that item, so a reused holder always
 * reports the device it currently shows.
 */
package app.devices2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Id
import app.base.StringIds
import app.model.DeviceItem
import java.text.DateFormat
import java.util.Date

internal class ManagedDeviceViewHolder(private val deviceItemView: View, private val deleteListener: ManagedDeviceAdapter.DeleteListener) : RecyclerView.ViewHolder(deviceItemView) {

  private val titleView: TextView = deviceItemView.findViewById(Id.managedDeviceItemTitle)
  private val addedOnView: TextView = deviceItemView.findViewById(Id.managedDeviceItemAddedOn)
  private val deleteButton: ImageButton = deviceItemView.findViewById(Id.managedDeviceDeleteButton)

  private fun formatDate(epochSeconds: Long): String {
    // addedOn is in epoch seconds and Date expects milliseconds, so 1,000 seconds becomes
    // 1,000,000 ms; the Long multiplication avoids Int overflow.
    val date = Date(epochSeconds * 1000)
    val formattedDate = DateFormat.getDateInstance().format(date)
    // Commas produced by the locale's default date style are removed from the displayed text.
    return formattedDate.replace(",", "")
  }

  private fun onDeleteClick(device: DeviceItem, view: View) {
    deleteListener.onDelete(device)
  }

  internal fun bind(device: DeviceItem) {
    // Visibility is reset on every bind because holders are reused across rows.
    deviceItemView.visibility = View.VISIBLE
    titleView.text = device.title
    addedOnView.text = String.format(deviceItemView.context.getString(StringIds.managedDeviceAddedOn),
      formatDate(device.addedOn))
    // The click listener is replaced on each bind so it captures the current device rather than
    // one from an earlier row.
    deleteButton.setOnClickListener { onDeleteClick(device, it) }
  }
}
