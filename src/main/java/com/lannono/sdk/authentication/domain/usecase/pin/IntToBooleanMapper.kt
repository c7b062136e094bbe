package com.lannono.sdk.authentication.domain.usecase.pin

// Maps a non-zero int to true
internal object IntToBooleanMapper : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean = toBoolean(p1)
    /**
     * Only zero maps to false, so negatives such as -1 map to true.
     */
    fun toBoolean(number: Int): Boolean = number != 0
}
