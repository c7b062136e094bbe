/*
 * Feed state messages: no change, a flag saying whether new items arrived, or a page of items.
 */
package activityfeed.model

sealed class FeedUpdate(val hasNewItems: Boolean? = null, val items: ActivityPage? = null) {

    class EmptyUpdate : FeedUpdate()
    class NewItemsUpdate(hasNewItems: Boolean) : FeedUpdate(hasNewItems)
    class ItemsUpdate(items: ActivityPage) : FeedUpdate(items = items)
}
