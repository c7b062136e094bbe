package com.lannono.sdk.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Info about the device battery level.
 *
 * @property level the battery capacity expressed as percentage [0,100]
 * @property isLowPowerMode whether the device is currently in Low Power Mode
 */
internal data class BatterySettings(
    @Expose @SerializedName("level") val level: Int,
    @Expose @SerializedName("isLowPowerMode") val isLowPowerMode: Boolean
)
