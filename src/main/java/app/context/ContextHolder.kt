/*
 * Keeps one nullable Context and pushes it to registered OnContextAvailableListener callbacks:
 * setContext stores it, then notifies every listener, while addListener calls back at once if a
 * context is already held.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the currently available context and notifies registered listeners when one is set.
 */
class ContextHolder {

    private val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()

    @Volatile
    private var context: Context? = null

    fun addListener(listener: OnContextAvailableListener) {
        // A late listener gets the current context before it joins the set.
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    /**
     * Listeners stay registered, and only a later setContext notifies them again.
     */
    fun clearContext() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun getContext(): Context? = context

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
