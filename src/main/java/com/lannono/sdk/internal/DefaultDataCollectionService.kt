package com.lannono.sdk.internal

import android.content.Context
import com.lannono.datacollector.AnonymousCollectionDetails
import com.lannono.datacollector.CollectionDetails
import com.lannono.sdk.authentication.domain.model.transactioncontext.CollectorType
import io.reactivex.subjects.CompletableSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the collectors the details name (location, in the activity the details carry when there is
 * one) for as long as a policy collector may run by default; the subject completes when it is done.
 */
internal class DefaultDataCollectionService(private val context: Context) : DataCollectionService, LocationUpdates.Listener {

    override fun onCancel(organisationId: String?, details: CollectionDetails): CompletableSubject =
        collect(details.collectors, details.activityInfo)

    override fun onBind(organisationId: String?, details: AnonymousCollectionDetails?): CompletableSubject =
        collect(details?.collectors.orEmpty(), details?.activityInfo)

    private fun collect(collectors: List<CollectorType>, activityInfo: AroProcessingState?): CompletableSubject {
        val subject = CompletableSubject.create()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (CollectorType.MOBILE_LOCATION in collectors) {
                    val defaults = PolicyDataCollector()
                    LocationRun(activityInfo?.activity?.get() ?: context, LocationCollector(this@DefaultDataCollectionService))
                        .collect(defaults.maxDuration, defaults.locationAccuracy)
                }
                subject.onComplete()
            } catch (e: Exception) {
                subject.onError(e)
            }
        }
        return subject
    }
}
