package activityfeed.model

/**
 * Loading the feed failed for lack of a network connection.
 */
class NetworkErrorState : ActivityPage()

/**
 * Loading or storing the feed failed for any other reason.
 */
class SdkErrorState : ActivityPage()
