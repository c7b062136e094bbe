package activityfeed.model

/**
 * What a FeedUpdate.ItemsUpdate carries to the activity list: the error and action states the
 * list screen tells apart by type.
 */
abstract class ActivityPage
