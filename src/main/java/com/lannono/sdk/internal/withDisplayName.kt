package com.lannono.sdk.internal

import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.common.data.network.model.JsonModel
import y2.JsonField
import y2.JsonFieldName

/**
 * Every field has a default, so a no-argument instance is an empty payload: empty lists, lastBound
 * 0 and sourceUI CALLSIGN_UI. JSON keys come from JsonFieldName, not the property names.
 */
internal data class withDisplayName(
    @JsonField @JsonFieldName("touchData") val touch: List<getEarliestUsedDeviceId> = listOf(),
    @JsonField @JsonFieldName("accelerometer") val accelerometer: List<build> = listOf(),
    @JsonField @JsonFieldName("gyroscope") val gyroscope: List<build> = listOf(),
    @JsonField @JsonFieldName("magneticField") val magneticField: List<build> = listOf(),
    @JsonField @JsonFieldName("orientation") val orientation: List<build> = listOf(),
    @JsonField @JsonFieldName("lastBound") var lastBoundTimestamp: Long? = 0,
    @JsonField @JsonFieldName("keystrokeData") val keystrokes: List<withStrength> = listOf(),
    @JsonField @JsonFieldName("sourceUI") var sourceUi: SourceUi = SourceUi.CALLSIGN_UI

) : JsonModel {
    /**
     * The text is labelled DynamicData, not withDisplayName.
     */
    override fun toString(): String =
        "DynamicData(touch=$touch, accelerometer=$accelerometer, gyroscope=$gyroscope, " +
            "magneticField=$magneticField, orientation=$orientation, lastBoundTimestamp=$lastBoundTimestamp, " +
            "keystrokes=$keystrokes, sourceUi=$sourceUi)"
}
