package com.lannono.sdk.internal

internal data class RatScamData(
    @JvmField val displays: List<DisplayInfo>? = null,
    @JvmField val presentationDisplayActive: Boolean = false,
)
