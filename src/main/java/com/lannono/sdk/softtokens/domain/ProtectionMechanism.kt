package com.lannono.sdk.softtokens.domain

/**
 * Protection mechanisms for soft tokens, each with its numeric type.
 */
enum class ProtectionMechanism(val mechanismType: Int) {
    /**
     * Each entry carries a distinct mechanismType, so a number identifies one entry.
     */
    HPIN(12), // Pin
    HBIO(13) // Biometric pin
}
