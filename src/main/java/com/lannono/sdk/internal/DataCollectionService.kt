package com.lannono.sdk.internal

import com.lannono.datacollector.AnonymousCollectionDetails
import com.lannono.datacollector.CollectionDetails
import io.reactivex.subjects.CompletableSubject

/**
 * Starts a data collection for the organisation; the subject completes when the collection ends.
 */
interface DataCollectionService {
    fun onCancel(organisationId: String?, details: CollectionDetails): CompletableSubject

    /** The same without user or session ids. */
    fun onBind(organisationId: String?, details: AnonymousCollectionDetails?): CompletableSubject
}
