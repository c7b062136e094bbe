/*
 * Converts SDK activity items into LocalActivityItem values, replacing missing strings with empty
 * strings and a missing details map with an empty HashMap.
 */
package activityfeed.model

import com.lannono.sdk.activityfeed.ActivityItem

class ActivityItemMapper() {

    private fun toLocal(item: ActivityItem) = LocalActivityItem(
        transactionId = item.transactionId,
        result = item.result?.toString() ?: "",
        completedTimestamp = item.completedTimestamp,
        organisationId = item.organisationId ?: "",
        organisationDisplayName = item.organisationDisplayName ?: "",
        activityType = item.activityType ?: "",
        activityDetails = item.activityDetails as HashMap<String, String>? ?: HashMap(),
        activityLogoUrl = item.logoUrl ?: "",
        serviceName = item.service ?: ""
    )

    /**
     * A null input list yields an empty list rather than null.
     */
    fun toLocalList(list: List<ActivityItem>?) = list?.map { toLocal(it) } ?: ArrayList()
}
