package com.lannono.sdk.internal

import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.authentication.domain.model.transactioncontext.CollectorType
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker
import com.lannono.util.DependencyProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The data collection that runs while an authenticator screen is shown: runs the collectors the
 * requirement names within its timeout, stops them on onConfirm and hands on the behaviour the
 * screen recorded. Throws getCurrentFailureCount when the requirement names a collector type that
 * is not known.
 */
internal class CollectionOrchestrator(
    private val context: Context,
    private val requirement: DataCollectorRequirementData?,
    private val callback: AuthMechanismCallback
) : withBindChannel, LocationUpdates.Listener {

    private val collectorTypes: List<CollectorType> = requirement?.requirementsCollectorTypes.orEmpty().map {
        try {
            CollectorType.valueOf(it)
        } catch (e: IllegalArgumentException) {
            throw getCurrentFailureCount("Unknown collector type $it")
        }
    }

    /** Keeps the most accurate location found while the screen is shown. */
    private val locationCollector = LocationCollector(this)

    private var locationRun: LocationRun? = null

    override suspend fun onError(activity: Activity) {
        val requirement = requirement ?: return
        if (CollectorType.MOBILE_LOCATION in collectorTypes) {
            val run = LocationRun(activity, locationCollector)
            locationRun = run
            run.collect(requirement.timeout, requirement.locationAccuracy)
        }
    }

    override fun onConfirm() {
        locationRun?.stop()
        locationRun = null
    }

    override suspend fun onCancel(tracker: BehaviorTracker?, input: String?, type: MechanismType?, source: SourceUi?) {
        if (tracker == null) return
        try {
            val data = tracker.stopAndGetData().await()
            DependencyProvider.getInstance().getBus().onCancel(data)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }
}

/**
 * One location collection: listens to every enabled provider and feeds [collector] until a
 * location within the wanted accuracy (metres) is found or the timeout (ms) passes.
 */
internal class LocationRun(context: Context, private val collector: LocationCollector) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    private val listener = LocationListener { collector.onLocationUpdate(it) }

    suspend fun collect(timeout: Long, accuracy: Int) {
        val manager = locationManager ?: return
        try {
            for (provider in manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            }
            withTimeoutOrNull(timeout) {
                while (collector.location.let { it == null || it.accuracy > accuracy }) {
                    delay(100)
                }
            }
        } catch (e: SecurityException) {
            DependencyProvider.getInstance().logger.warn(LocationLogTag.value(), "no location permission", e)
        } finally {
            stop()
        }
    }

    fun stop() {
        locationManager?.removeUpdates(listener)
    }
}
