/*
 * Wraps five android.view.Display flag constants as enum entries, each holding the platform's
 * integer in value.
 */
package com.lannono.datacollector.deviceinfo.model

import android.view.Display

internal enum class DisplayFlags(val value: Int) {
    FLAG_PRESENTATION(Display.FLAG_PRESENTATION),
    FLAG_PRIVATE(Display.FLAG_PRIVATE),
    FLAG_ROUND(Display.FLAG_ROUND),
    FLAG_SECURE(Display.FLAG_SECURE),
    FLAG_SUPPORTS_PROTECTED_BUFFERS(Display.FLAG_SUPPORTS_PROTECTED_BUFFERS)
}
