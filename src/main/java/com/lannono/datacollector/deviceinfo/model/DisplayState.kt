/*
 * Mirrors the android.view.Display state constants as enum entries carrying their platform
 * integer, plus one extra entry.
 */
package com.lannono.datacollector.deviceinfo.model

import android.view.Display

internal enum class DisplayState(val value: Int) {
    STATE_DOZE(Display.STATE_DOZE),
    STATE_DOZE_SUSPEND(Display.STATE_DOZE_SUSPEND),
    STATE_OFF(Display.STATE_OFF),
    STATE_ON(Display.STATE_ON),
    STATE_ON_SUSPEND(Display.STATE_ON_SUSPEND),
    STATE_UNKNOWN(Display.STATE_UNKNOWN),
    STATE_VR(Display.STATE_VR),
    /**
     * One below STATE_UNKNOWN, so it never equals STATE_UNKNOWN itself.
     */
    STATE_UNDEFINED(Display.STATE_UNKNOWN - 1)
}
