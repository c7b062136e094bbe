package com.lannono.sdk.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * enabled defaults to true, yet both getters may return null.
 */
data class RaspCheck(
    @field:Expose @field:SerializedName("enabled")
    private val enabled: Boolean? = true,

    @field:Expose @field:SerializedName("raspAction")
    private val raspAction: RaspAction? = null
) {
    fun getRaspAction(): RaspAction? = raspAction

    fun isEnabled(): Boolean? = enabled
}
