package activityfeed

import activityfeed.model.ActivityPage

/**
 * The SDK must be set up again before the feed can load.
 */
class ReinitializationRequiredState : ActivityPage()

/**
 * The secure connection to the server could not be made.
 */
class TlsErrorState : ActivityPage()

/**
 * An error shown with the generic title and message.
 */
class GenericErrorState : ActivityPage()

/**
 * Asks the host screen to reset.
 */
class CallbackActionState : ActivityPage()
