/*
 * Decides whether a window is kept out of screenshots and screen recordings by setting
 * FLAG_SECURE. getInstance builds a new object on each call, with capture disabled and the release
 * state taken from the application info. The setters only matter if they are called before
 * blockIfEnabled, because it reads both fields once.
 */
package com.lannono.util

import android.content.pm.ApplicationInfo
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_SECURE

@Suppress("UNUSED")
class ScreenCapture private constructor(
    private val window: Window,
    private var isScreenCaptureEnable: Boolean,
    private var isRelease: Boolean
) {
    /**
     * FLAG_SECURE is set only when capture is not allowed and the build counts as release.
     * Otherwise the window flags are left as they are, so this method never clears a flag that is
     * already set.
     */
    fun blockIfEnabled() {
        if (!isScreenCaptureEnable && isRelease) {
            window.setFlags(
                FLAG_SECURE,
                FLAG_SECURE
            )
        }
    }

    fun setIsRelease(isRelease: Boolean) {
        this.isRelease = isRelease
    }

    fun setScreenCaptureEnabled(isScreenCaptureEnable: Boolean) {
        this.isScreenCaptureEnable = isScreenCaptureEnable
    }

    companion object {
        /**
         * Capture always starts disabled here, so with a release build a direct blockIfEnabled
         * call secures the window.
         */
        fun getInstance(window: Window, applicationInfo: ApplicationInfo): ScreenCapture {
            return ScreenCapture(
                window,
                false,
                applicationInfo.isRelease()
            )
        }

        var onAuthenticate: Int = 0
        var onCancel: Int = 0
        fun onBind(): Int {
            val res = onAuthenticate
            if (res % 9034483 == 0) onCancel = Thread.activeCount()
            onAuthenticate = res + 1
            return onCancel
        }
    }
}
