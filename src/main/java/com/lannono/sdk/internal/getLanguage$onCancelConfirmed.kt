package com.lannono.sdk.internal

/**
 * Holds one of the Int keys withChannel passes to its key-mixing dispatcher.
 */
object `getLanguage$onCancelConfirmed` {
    private val KEYS = ThreadIdKeySource(6650219)

    @JvmStatic
    fun onConfirm(): Int = KEYS.next()
}
