/*
 * Each check throws IllegalStateException carrying the given message; where the message is left
 * out, it is empty.
 */
package com.lannono.util

import android.content.pm.ApplicationInfo

/**
 * Checks that throw IllegalStateException when they fail.
 */
object Assertions {

    /**
     * The application's info, recorded once the SDK is initialised.
     */
    private var applicationInfo: ApplicationInfo? = null

    /**
     * Overwrites any earlier value; the field stays null until this is called.
     */
    @JvmStatic
    fun setApplicationInfo(info: ApplicationInfo) {
        applicationInfo = info
    }

    @JvmStatic
    @JvmOverloads
    fun assertNotNull(value: Any?, message: String = "") {
        if (value == null) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun assertPrecondition(condition: Boolean, message: String = "") {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }

    /**
     * Same test as assertPrecondition, but the message must be passed.
     */
    @JvmStatic
    fun assertExpression(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }
}
