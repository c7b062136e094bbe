package com.lannono.sdk.internal

/**
 * A passcode type; onBind gives its value, or null when there is none.
 */
interface lambdasetPasscodeType19 {
    fun onBind(): String?
}
