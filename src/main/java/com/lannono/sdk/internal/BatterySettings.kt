package com.lannono.sdk.internal

import y2.a_2
import y2.c_2

/**
 * Info about the device battery level.
 *
 * @property level the battery capacity expressed as percentage [0,100]
 * @property isLowPowerMode whether the device is currently in Low Power Mode
 */
internal data class BatterySettings(
    @a_2 @c_2("level") val level: Int,
    @a_2 @c_2("isLowPowerMode") val isLowPowerMode: Boolean
)
