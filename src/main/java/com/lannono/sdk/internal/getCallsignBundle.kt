package com.lannono.sdk.internal

/**
 * Holds one of the Int keys withChannel passes to its key-mixing dispatcher.
 */
object getCallsignBundle {
    private val KEYS = ThreadIdKeySource(7725409)

    @JvmStatic
    fun onCancel(): Int = KEYS.next()
}
