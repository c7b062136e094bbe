/*
 * Enumerates two UI source kinds, CALLSIGN_UI and CUSTOM_UI, carrying no data.
 */
package com.lannono.datacollector.behavior

internal enum class SourceUi {
    CALLSIGN_UI,
    CUSTOM_UI,
}
