package com.lannono.sdk.internal

import y2.a_2
import y2.c_2

/**
 * enabled defaults to true, yet both getters may return null.
 */
data class RaspCheck(
    @field:a_2 @field:c_2("enabled")
    private val enabled: Boolean? = true,

    @field:a_2 @field:c_2("raspAction")
    private val raspAction: RaspAction? = null
) {
    fun getRaspAction(): RaspAction? = raspAction

    fun isEnabled(): Boolean? = enabled
}
