package com.lannono.util

import android.os.Build

/**
 * Answers questions about the Android version given as an API level (Build.VERSION.SDK_INT on a
 * device).
 */
class VersionUtils(private val sdkInt: Int) {

    val isBelowMarshmallow: Boolean
        get() = sdkInt < Build.VERSION_CODES.M

    fun isAtLeastMarshmallow(): Boolean = sdkInt >= Build.VERSION_CODES.M

    fun isAtLeastNougat(): Boolean = sdkInt >= Build.VERSION_CODES.N
}
