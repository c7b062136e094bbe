/*
 * Holds a check setting read through Gson: whether the check is enabled, which defaults to true,
 * and which error to raise.
 */
package com.lannono.sdk.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class RaspCheck(
    @field:Expose @field:SerializedName("enabled")
    private val enabled: Boolean? = true,

    @field:Expose @field:SerializedName("raspAction")
    private val raspAction: CallsignError? = null
) {
    fun getRaspAction(): CallsignError? = raspAction

    /**
     * Either value may be null, so callers have to handle the missing case.
     */
    fun isEnabled(): Boolean? = enabled
}
