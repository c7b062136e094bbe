/*
 * Reports whether device location is on. From API 28 it asks LocationManager; earlier versions
 * read the secure LOCATION_MODE setting, where a missing value counts as off and any other value
 * as on.
 */
package app.shared

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

object LocationStatus {

    fun isLocationEnabled(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
        } else {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF
        }
    }
}
