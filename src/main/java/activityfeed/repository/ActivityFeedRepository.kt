/*
 * Backs a paged activity list with a local store: the paged list reads from itemDao, and a
 * boundary callback fills it. getActivities fetches a page from the SDK, stores any returned items
 * and posts a NewItemsUpdate on the shared updates LiveData.
 */
package activityfeed.repository

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import activityfeed.model.ActivityItemMapper
import activityfeed.model.FeedUpdate
import activityfeed.model.LocalActivityItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.activityfeed.data.model.ActivityResponse
import com.lannono.sdk.activityitems.util.ActivityItemsDataSource
import io.reactivex.Completable
import io.reactivex.Single

class ActivityFeedRepository(
    private val sdk: CallsignRxSdk2,
    private val itemDao: ActivityItemDao,
    private val pageConfig: PagedList.Config,
    private val mapper: ActivityItemMapper,
) {

    private val boundaryCallback = ActivityItemsDataSource(mapper, itemDao, pageConfig)
    var pagedList: LiveData<PagedList<LocalActivityItem>> =
        LivePagedListBuilder(itemDao.getAll(), pageConfig).setBoundaryCallback(boundaryCallback).build()
        private set
    var updates: MutableLiveData<FeedUpdate> = boundaryCallback.getStateLiveData()
        private set

    fun getActivities(): Completable {
        // Start from the first stored item's timestamp when anything is stored
        return pagedList.value?.takeIf { !it.isEmpty() }?.let {
            fetchActivities(it.first().completedTimestamp).flatMapCompletable { buildPersistCompletable(it) }
        } ?: {
            fetchActivities(null).flatMapCompletable { buildPersistCompletable(it) }
        }()
    }

    private fun fetchActivities(l: Long?) : Single<List<LocalActivityItem>> {
        return (sdk.fetchEarlierActivityItems(pageConfig.pageSize, l) as Single<ActivityResponse>).map { activityResponse ->
            mapper.toLocalList(
                activityResponse.activities
            )
        }
    }

    private fun buildPersistCompletable(activities: List<LocalActivityItem>) : Completable {
        return Completable.fromCallable {
            // An empty fetch skips the insert but still reports hasNewItems as false.
            val hasNewItems = !activities.isEmpty()
            if (hasNewItems) {
                itemDao.insertAll(activities)
            }
            // LiveData.setValue must be called on the main thread, so this Completable has to run
            // there.
            updates.setValue(FeedUpdate.NewItemsUpdate(hasNewItems))
        }
    }
}
