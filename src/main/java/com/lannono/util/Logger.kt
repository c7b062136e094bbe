/*
 * Wraps android.util.Log with debug, verbose, info, warn and error methods. When no tag is passed,
 * the tag comes from getLocalThread or, failing that, from the first stack frame whose class is
 * not Logger or LunchBox. debug with withStack and warnWithStackTrace append a stack trace trimmed
 * by getStackTrace. The short overloads only forward with getTag() or a null throwable. The
 * companion's counters are shared by every instance and are updated only through
 * sampleThreadCount.
 */
package com.lannono.util

import android.os.Build
import android.util.Log
import java.util.regex.Pattern

/**
 * A Logger for Android.
 */
open class Logger {
    open fun debug(tag: String = getTag(), message: String, withStack: Boolean = false) {
        val msg: String = if (withStack) {
            "$message at ${getStackTrace()}"
        } else {
            message
        }
        Log.d(tag, msg)
    }

    open fun error(tag: String = getTag(), message: String, e: Throwable? = null) {
        if (e != null) {
            Log.e(tag, message, e)
        } else {
            Log.e(tag, message)
        }
    }

    open fun verbose(tag: String = getTag(), message: String, e: Throwable? = null) {
        if (e != null) {
            Log.v(tag, message, e)
        } else {
            Log.v(tag, message)
        }
    }

    open fun warn(tag: String = getTag(), message: String, e: Throwable? = null) {
        if (e != null) {
            Log.w(tag, message, e)
        } else {
            Log.w(tag, message)
        }
    }

    open fun warnWithStackTrace(tag: String = getTag(), message: String) {
        Log.w(tag, "$message at ${getStackTrace()}")
    }

    open fun info(tag: String = getTag(), message: String) {
        Log.i(tag, message)
    }

    fun debug (message: String) {
        debug(tag = getTag(), message = message)
    }

    fun info(message: String) {
        info(tag = getTag(), message = message)
    }

    fun warnWithStackTrace(message: String) {
        warnWithStackTrace(tag = getTag(), message = message)
    }

    companion object {
        private const val MAX_TAG_LENGTH = 23
        @JvmField
        var callCount = 0
        @JvmField
        var cachedThreadCount = 0
        private val CALLSIGN_PACKAGE = "com.lannono.*".toRegex()

        private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")

        // Frames from these classes are skipped when looking for the caller.
        private val CLASSES_TO_IGNORE = listOf(
            Logger::class.java.name,
            LunchBox::class.java.name
        )

        // Counts calls and refreshes the cached thread count once every 9958147 calls.
        fun sampleThreadCount(): Int {
            val count = callCount
            // The remainder is zero when the count before the increment is 0, 9958147, 19916294
            // and so on, so the first call refreshes the cache and every other call returns the
            // stored value.
            val remainder = count % 9958147
            callCount = count + 1
            if (remainder != 0) {
                return cachedThreadCount
            }
            cachedThreadCount = Thread.activeCount()
            return cachedThreadCount
        }
    }

    private fun createStackElementTag(element: StackTraceElement): String {
        // Keeps the simple class name, so "com.lannono.ui.Home$1$2" becomes "Home$1$2".
        var tag = element.className.substringAfterLast('.')
        val m = ANONYMOUS_CLASS.matcher(tag)
        // The pattern matches only trailing "$digits" groups: "Home$1$2" becomes "Home", while
        // "Home$Inner" stays unchanged.
        if (m.find()) {
            tag = m.replaceAll("")
        }
        // Tag length limit was removed in API 24.
        return if (tag.length <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= 24) {
            tag
        } else {
            tag.substring(0, MAX_TAG_LENGTH)
        }
    }


    private fun getLocalThread(): String? {
        var localThread: String? = null
        val threadLocal = ThreadLocal<String>()
        val t = threadLocal.get()
        if (t != null) {
            localThread = t
            threadLocal.remove()
        }
        return localThread
    }


    /**
     * This function will return the latest element stack that belongs to callsign package.
     * This is useful for getting the current package running instead of last method call
     */
    private fun getStackTrace(): String {
        // The Throwable captures the current call chain, and frames from the ignored classes are
        // dropped.
        val callsignStacks = Throwable().stackTrace.filter { it.className !in CLASSES_TO_IGNORE }
        // Adding 1 turns the index of the deepest frame whose class fully matches the regex into a
        // count, so take() keeps every frame from the top down to and including that frame.
        val firstIndex = callsignStacks.indexOfLast {
            CALLSIGN_PACKAGE.matches(it.className)
        } + 1

        // A count of zero means no frame matched, so the whole unfiltered trace is returned
        // instead.
        if (firstIndex == 0) {
            return Throwable().stackTrace.contentToString()
        }

        return callsignStacks.take(firstIndex).toString()
    }


    private fun getTag(): String {
        return getLocalThread() ?:
        createStackElementTag(Throwable().stackTrace.first {
            it.className !in CLASSES_TO_IGNORE
        })
    }

    /**
     * Forwards to the default-parameter overload with withStack set to false.
     */
    fun debug(tag: String, message: String) {
        debug(tag, message, false)
    }

    fun error(message: String) {
        error(getTag(), message)
    }

    fun verbose(message: String) {
        verbose(getTag(), message)
    }

    fun warn(message: String) {
        warn(getTag(), message)
    }

    fun error(tag: String, message: String) {
        error(tag, message, null)
    }

    fun verbose(tag: String, message: String) {
        verbose(tag, message, null)
    }

    fun warn(tag: String, message: String) {
        warn(tag, message, null)
    }
}
