/*
 * Logs when each activity is created and destroyed, through the DependencyProvider logger, tagged
 * with this class's simple name. The other lifecycle callbacks do nothing. Nothing is logged until
 * an Application registers the tracker.
 */
package app.shared

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lannono.util.DependencyProvider

/**
 * Logs each activity's creation and destruction, so a run's screens can be followed in the log.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private val tag = ActivityLifecycleTracker::class.java.simpleName

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The logger is fetched anew on each event rather than held in a field.
        DependencyProvider.getInstance().logger.debug(tag, "created ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        DependencyProvider.getInstance().logger.debug(tag, "destroyed ${activity.javaClass.simpleName}")
    }
}
