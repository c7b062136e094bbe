/*
 * Each update replaces the stored location only when its accuracy radius is smaller, and the
 * current choice is logged after every update.
 */
package com.lannono.sdk.internal

import android.location.Location
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

/**
 * Listens for location updates and keeps the one with the best accuracy.
 */
internal class LocationCollector(val listener: LocationUpdates.Listener) {

    private val logger: Logger = DependencyProvider.getInstance().logger

    var location: Location? = null

    fun onLocationUpdate(newLocation: Location) {
        // A tie keeps the earlier fix, so 12.0 replaces 20.0 but a second 20.0 does not.
        if (location == null || newLocation.accuracy < location!!.accuracy) {
            location = newLocation
        }
        logger.debug(
            LocationLogTag.value(),
            "found location: ${location!!} with accuracy ${location!!.accuracy}"
        )
    }
}
