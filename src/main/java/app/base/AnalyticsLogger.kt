package app.base

import com.lannono.util.Logger
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

/**
 * This class sends the error and info logs of the application to AppCenter
 */
class AnalyticsLogger :  Logger() {

    companion object {
    }

    /**
     * Method to send [map] and [e] as exception data in AppCenter
     */
    private fun reportError(map: HashMap<String, String>, e: Throwable) {
        Crashes.trackError(e, map, null)
    }

    /**
     * Method to send [eventName] and [map] as event data in AppCenter
     *
     */
    private fun trackEvent(eventName: String, map: HashMap<String, String>) {
        Analytics.trackEvent(eventName, map)
    }

    /**
     * Method to override parent's error method, and add logging in AppCenter
     *
     * @param tag a filter in str format to identify the logs
     * @param message [message] string to be sent
     * @param t exception
     */
    override fun error(tag: String, message: String, t: Throwable?) {
        // The parent logger still receives every error before it is reported.
        super.error(tag, message, t)
        val map = hashMapOf("message" to message, "tag" to tag)
        // With no throwable given, a new Error is reported in its place, so every error call still
        // reaches Crashes with its message and tag.
        t?.let {
            reportError(map, it)
        } ?: run {
            reportError(map, Error())
        }
    }

    /**
     * Method to override parent's info method, and add logging in AppCenter
     *
     * @param tag a filter in str format to identify the logs
     * @param message [message] string to be sent
     */
    override fun info(tag: String, message: String) {
        super.info(tag, message)
        // The tag becomes the event name, so each distinct tag shows up as its own event.
        trackEvent(tag, hashMapOf("message" to message))
    }
}
