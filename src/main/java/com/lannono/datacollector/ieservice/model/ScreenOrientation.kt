/*
 * Names the screen orientations that the data collector's model can hold.
 */
package com.lannono.datacollector.ieservice.model

enum class ScreenOrientation {
    NOT_AVAILABLE,
    UNDEFINED,
    PORTRAIT,
    LANDSCAPE,
    SQUARE
}
