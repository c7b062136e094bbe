/*
 * Drives the activity feed screen. Refresh first processes the first pending request from the
 * Callsign SDK, if there is one, then reloads activities from the repository and reports the
 * result through the repository's updates LiveData. A processed request also finishes the default
 * UI presenter and emits SuccessEvent on refreshSignal. Failures are mapped to feed error states
 * by exception type and error code. All subscriptions share one CompositeDisposable, which is
 * cleared with the ViewModel.
 */
package com.lannono.whitelabel.activityItems

import activityfeed.model.FeedUpdate
import activityfeed.model.NetworkErrorState
import activityfeed.ReinitializationRequiredState
import activityfeed.model.SdkErrorState
import activityfeed.TlsErrorState
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.util.DependencyProvider
import com.microsoft.appcenter.analytics.Analytics
import io.reactivex.disposables.CompositeDisposable
import activityfeed.repository.ActivityFeedRepository
import java.security.GeneralSecurityException

class ActivityItemsViewModel(
    application: Application,
    private val callsignSdk: CallsignRxSdk2,
    private val activityItemsRepository: ActivityFeedRepository
) : AndroidViewModel(application) {

    companion object {
        private val TAG = ActivityItemsViewModel::class.java.name
    }

    object SuccessEvent

    val items = activityItemsRepository.pagedList

    // Current state of the feed.
    // onStop resets it to null so stale states are not delivered again
    val mutableState = activityItemsRepository.updates

    // Emits SuccessEvent after a pending request has been processed
    private val refreshSignalMutable = MutableLiveData<SuccessEvent>()
    val refreshSignal : LiveData<SuccessEvent> = refreshSignalMutable

    /**
     * refreshSignal is cleared too, so observers attached later do not receive an old SuccessEvent
     * again.
     */
    fun onStop() {
        mutableState.setValue(null)
        refreshSignalMutable.setValue(null)
    }

    private val disposables = CompositeDisposable()

    /**
     * andThen subscribes to getActivities only after the pending-request step completes. An error
     * in either step goes straight to the error handler, so NewItemsUpdate is posted only when
     * both succeed.
     */
    fun refresh() {
        val refresh = fetchPendingRequests()
            .andThen(activityItemsRepository.getActivities())
        disposables.add(
            refresh
                .subscribe(
                    { mutableState.setValue(FeedUpdate.NewItemsUpdate(false)) },
                    { throwable ->
                        postErrorState(throwable)

                        DependencyProvider.getInstance().logger.warn(
                            TAG,
                            "Refresh on Activity Feed failed",
                            throwable
                        )
                    }
                )
        )
    }

    /**
     * A CallsignException's error code picks the state, and unlisted codes fall back to
     * SdkErrorState. For other throwables, only one whose cause is a GeneralSecurityException
     * leaves the state unchanged. A null throwable has a null cause, so it still posts
     * SdkErrorState.
     */
    private fun postErrorState(e: Throwable?) {
        if (e is CallsignException) {
            when (e.errorCode) {
                CallsignError.SDK_REINITIALIZATION_REQUIRED,
                CallsignError.ACCOUNT_NOT_ACTIVATED ->
                    mutableState.setValue(FeedUpdate.ItemsUpdate(ReinitializationRequiredState()))

                CallsignError.NETWORK_ERROR ->
                    mutableState.setValue(FeedUpdate.ItemsUpdate(NetworkErrorState()))

                CallsignError.TLS_ERROR ->
                    mutableState.setValue(FeedUpdate.ItemsUpdate(TlsErrorState()))

                else -> mutableState.setValue(FeedUpdate.ItemsUpdate(SdkErrorState()))
            }
        } else if (e?.cause !is GeneralSecurityException) {
            mutableState.setValue(FeedUpdate.ItemsUpdate(SdkErrorState()))
        }
    }

    /**
     * No observeOn is applied here, so the LiveData setValue call relies on processRequest
     * completing on the main thread.
     */
    private fun processRequestAndNotifySuccess(requestId: String) =
        callsignSdk.processRequest(requestId)
            .doOnComplete {
                DependencyProvider.getInstance().defaultUiPresenter.finish()
                refreshSignalMutable.setValue(SuccessEvent)
            }

    /**
     * Analytics is paused when the fetch is subscribed and resumed as soon as the fetch completes,
     * fails or is disposed, which is before the request is processed. An empty list completes
     * without processing anything; otherwise only the id of element 0 is processed, so any further
     * pending requests wait for a later refresh.
     */
    private fun fetchPendingRequests() =
        callsignSdk.fetchPendingRequests()
            .doOnSubscribe { Analytics.pause() }
            .doFinally { Analytics.resume() }
            .filter {it.isNotEmpty()}
            .map { it[0].id }
            .flatMapCompletable { requestId -> processRequestAndNotifySuccess(requestId) }

    override fun onCleared() {
        disposables.clear()
    }
}
