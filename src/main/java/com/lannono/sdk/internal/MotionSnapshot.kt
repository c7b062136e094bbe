package com.lannono.sdk.internal

/**
 * The sensor samples of a capture, by sensor type; empty lists until samples are taken
 */
data class MotionSnapshot(
    val acceleration: List<build> = emptyList(),
    val rotationRate: List<build> = emptyList(),
    val magneticField: List<build> = emptyList(),
    val accelerationIncludingGravity: List<build> = emptyList(),
)
