package com.lannono.sdk.internal

import com.lannono.datacollector.AnonymousCollectionDetails
import com.lannono.datacollector.CollectionDetails
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.softtokens.domain.ProtectionMechanism
import com.lannono.util.DependencyProvider
import io.reactivex.subjects.CompletableSubject

/**
 * Runs the ARO data collection for CallsignRxSdkImpl and holds the PIN parts that its passcode
 * flow hands to passcodeSetType: the PIN model, its view model and the source of the PIN rule.
 */
class AroExecutor(
    private val bindHandler: BindHandler?,
    private val uiPresenter: DefaultUiPresenter,
) {
    /** The PIN model; its onError.onCancel(rule, mode) starts a passcode entry. */
    val onAuthenticate: onBind = onBind(bindHandler, uiPresenter)

    /** The view model that passcodeSetType reports the entered PIN through. */
    val onError: IdentifyPinViewModel = IdentifyPinViewModel(uiPresenter)

    /** Gives the PIN rule (setTenantId) the passcode entry runs under. */
    val onConfirm: PinRuleSource = PinRuleSource()

    /** The collection service both collection calls go through. */
    private val collection = DependencyProvider.getInstance().createDataCollectionService()

    /**
     * Collects anonymous data for the organisation. The returned subject completes when the
     * collection is done and fails with its error.
     */
    fun onBind(orgId: String, details: AnonymousCollectionDetails?): CompletableSubject {
        return collection.onBind(orgId, details)
    }

    /**
     * Collects data for the organisation with the user and session ids of [details]. The returned
     * subject completes when the collection is done and fails with its error.
     */
    fun onAuthenticate(orgId: String, details: CollectionDetails): CompletableSubject {
        return collection.onCancel(orgId, details)
    }

    /** The passcode is an HPIN, so its rule is the HPIN handler's. */
    class PinRuleSource {
        fun onConfirm(): setTenantId = performDataCollection.handlerFor(ProtectionMechanism.HPIN)
    }
}
