package app.shared

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Checks on the device's state made before a screen that needs the server opens.
 */
object DeviceChecks {

    /**
     * True while the device has no network that reaches the internet, so device management can't
     * load.
     */
    fun isRestricted(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    }
}
