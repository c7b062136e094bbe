package com.lannono.sdk.internal

import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument instance is an empty payload: empty lists, lastBound
 * 0 and sourceUI CALLSIGN_UI. JSON keys come from SerializedName, not the property names.
 */
internal data class withDisplayName(
    @Expose @SerializedName("touchData") val touch: List<TouchData> = listOf(),
    @Expose @SerializedName("accelerometer") val accelerometer: List<build> = listOf(),
    @Expose @SerializedName("gyroscope") val gyroscope: List<build> = listOf(),
    @Expose @SerializedName("magneticField") val magneticField: List<build> = listOf(),
    @Expose @SerializedName("orientation") val orientation: List<build> = listOf(),
    @Expose @SerializedName("lastBound") var lastBoundTimestamp: Long? = 0,
    @Expose @SerializedName("keystrokeData") val keystrokes: List<KeystrokeData> = listOf(),
    @Expose @SerializedName("sourceUI") var sourceUi: SourceUi = SourceUi.CALLSIGN_UI

) : JsonModel {
    /**
     * The text is labelled DynamicData, not withDisplayName.
     */
    override fun toString(): String =
        "DynamicData(touch=$touch, accelerometer=$accelerometer, gyroscope=$gyroscope, " +
            "magneticField=$magneticField, orientation=$orientation, lastBoundTimestamp=$lastBoundTimestamp, " +
            "keystrokes=$keystrokes, sourceUi=$sourceUi)"
}
