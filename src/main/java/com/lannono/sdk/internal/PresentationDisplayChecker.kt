/*
 * Reports whether any presentation-category display is currently switched on, using the
 * DisplayManager looked up once from the given context; if that service is missing the check
 * returns false.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.SystemClock
import android.view.Display

class PresentationDisplayChecker(
    context: Context,
) {
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
    val bindProcessor = BioBindProcessor()
    fun hasPresentationDisplay(): Boolean {
        // The == true comparison turns a null manager or null result into false, and an empty
        // display list also gives false through any.
        return displayManager
            ?.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            ?.any { it.state == Display.STATE_ON } == true
    }

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 7111307th call.
        @JvmStatic
        fun nextElapsed(): Int {
            var fence = counterA
            if (fence % 7111307 == 0) counterB = SystemClock.elapsedRealtime().toInt()
            fence++
            counterA = fence
            return counterB
        }
    }
}
