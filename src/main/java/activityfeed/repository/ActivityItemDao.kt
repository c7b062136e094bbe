package activityfeed.repository

import activityfeed.model.LocalActivityItem
import androidx.paging.DataSource

/**
 * The stored activity items (table activity_item), newest first.
 */
interface ActivityItemDao {

    fun getAll(): DataSource.Factory<Int, LocalActivityItem>

    /** An item with a stored transaction id replaces the stored one. */
    fun insertAll(items: List<LocalActivityItem>)

    fun deleteAll()
}
