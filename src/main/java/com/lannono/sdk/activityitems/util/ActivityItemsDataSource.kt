/*
 * Pages older activity items from the SDK into the local database when the paged list is empty or
 * reaches its last loaded item, and reports progress through one LiveData. Both paging hooks post
 * an empty update, then ask the SDK for one page of items older than a cutoff. Successful
 * responses are mapped to local rows and inserted on a background thread, followed by a new-items
 * update. SDK failures and SQLite insert failures post an error state instead.
 */
package com.lannono.sdk.activityitems.util

import androidx.paging.PagedList
import com.lannono.sdk.activityfeed.ActivityItem
import activityfeed.model.ActivityItemMapper
import activityfeed.model.FeedUpdate
import activityfeed.model.LocalActivityItem
import activityfeed.model.NetworkErrorState
import activityfeed.model.SdkErrorState
import activityfeed.repository.ActivityItemDao
import android.database.sqlite.SQLiteException
import androidx.lifecycle.MutableLiveData
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.SdkApi
import com.lannono.sdk.SdkProvider
import com.lannono.util.DependencyProvider
import java.util.concurrent.Executors

/**
 * Boundary callback that loads earlier activity items from the SDK into the local database
 * when the paged list is empty or reaches its last item, and publishes the load state.
 */
internal class ActivityItemsDataSource(
    private val activityItemMapper: ActivityItemMapper,
    private val activityItemDao: ActivityItemDao,
    private val pageListConfig: PagedList.Config
) : PagedList.BoundaryCallback<LocalActivityItem>() {
    /**
     * Written with postValue from SDK callbacks and worker threads, so observers get the latest
     * value on the main thread.
     */
    private val stateLiveData = MutableLiveData<FeedUpdate>()
    private val sdk: SdkApi = SdkProvider.getInstance()

    override fun onZeroItemsLoaded() {
        // Skips loading until the SDK is initialized; the paged list does not call this again by
        // itself, so nothing loads from here later.
        if (sdk.state != CallsignSdkState.INITIALIZATION_REQUIRED) {
            // The cutoff is the current epoch time divided by 1000, so 1,700,000,000,123 ms
            // becomes 1,700,000,000.
            val beforeTimeMs = System.currentTimeMillis() / 1000
            stateLiveData.postValue(FeedUpdate.EmptyUpdate())
            sdk.getEarlierActivityItems(
                pageListConfig.pageSize,
                beforeTimeMs,
                callback = { activityItems -> saveItemsAsync(activityItems) },
                errorCallback = { isNetworkError, _ -> handleError(isNetworkError) })

        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: LocalActivityItem) {
        // The oldest shown item's completion timestamp becomes the cutoff, so each call asks for
        // the next page behind it.
        val beforeTimeMs = itemAtEnd.completedTimestamp
        stateLiveData.postValue(FeedUpdate.EmptyUpdate())
        sdk.getEarlierActivityItems(
            pageListConfig.pageSize,
            beforeTimeMs,
            callback = { activityItems -> saveItemsAsync(activityItems) },
            errorCallback = { isNetworkError, _ -> handleError(isNetworkError) })
    }

    fun getStateLiveData(): MutableLiveData<FeedUpdate> {
        return stateLiveData
    }


    /**
     * Network errors and all other errors map to different feed states, so the UI can tell the two
     * apart.
     */
    private fun handleError(error: CallsignError) {
        if (error == CallsignError.NETWORK_ERROR) {
            val logger = DependencyProvider.getInstance().logger
            logger.warn(TAG, "Network error on retrieving ActivityItems")
            postState(FeedUpdate.ItemsUpdate(NetworkErrorState()))
        } else {
            val logger = DependencyProvider.getInstance().logger
            logger.warn(TAG, "Sdk Error on retrieving ActivityItems")
            postState(FeedUpdate.ItemsUpdate(SdkErrorState()))
        }
    }

    private fun postState(state: FeedUpdate) {
        stateLiveData.postValue(state)
    }

    private fun saveItemsAsync(items: List<ActivityItem>) {
        // Each save runs on a fresh cached pool, keeping the database insert off the SDK callback
        // thread.
        Executors.newCachedThreadPool().execute {
            try {
                val locallist = activityItemMapper.toLocalList(items)
                activityItemDao.insertAll(locallist)
                // Reports whether any rows were mapped; an empty page yields false.
                postState(FeedUpdate.NewItemsUpdate(!locallist.isNullOrEmpty()))
            } catch (e: SQLiteException) {
                DependencyProvider.getInstance().logger.warn(
                    TAG,
                    "insertActivityItems SQLiteException: ${e.message}"
                )
                // An insert failure is surfaced as the same SDK error state a failed request
                // produces.
                postState(FeedUpdate.ItemsUpdate(SdkErrorState()))
            }
        }
    }

    companion object {
        private val TAG = ActivityItemsDataSource::class.java.simpleName
    }
}
