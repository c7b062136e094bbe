package com.lannono.sdk.internal

/**
 * Receives a value through its "onBind" method.
 */
interface DecodedValueReceiver {
    fun onBind(value: String)
}
