package com.lannono.sdk.authentication.domain.usecase.pin

// Returns the given boolean unchanged
internal object BooleanPassThroughCallback : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean) = passThrough(p1)
    /**
     * This is an identity mapping: true stays true and false stays false.
     */
    fun passThrough(b: Boolean) = b
}
