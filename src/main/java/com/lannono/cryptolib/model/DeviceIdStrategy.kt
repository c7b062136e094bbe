package com.lannono.cryptolib.model

/**
 * Strategies for generating a device-level identifier.
 */
enum class DeviceIdStrategy {
    /**
     * Declaration order sets each entry's ordinal, so reordering changes those values.
     */
    ANDROID_ID,
    GSF_ID,
    CUSTOM_UUID
}
