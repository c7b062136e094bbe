package com.lannono.sdk.internal

/**
 * The sensor samples of a capture, by sensor type; empty lists until samples are taken
 */
data class MotionSnapshot(
    val acceleration: List<SensorSample> = emptyList(),
    val rotationRate: List<SensorSample> = emptyList(),
    val magneticField: List<SensorSample> = emptyList(),
    val accelerationIncludingGravity: List<SensorSample> = emptyList(),
)
