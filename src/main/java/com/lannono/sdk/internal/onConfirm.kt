package com.lannono.sdk.internal

/**
 * Holds one of the Int keys withChannel passes to its key-mixing dispatcher.
 */
object onConfirm {
    object onCancel {
        private val KEYS = ThreadIdKeySource(5392741)

        @JvmStatic
        fun onBind(): Int = KEYS.next()
    }
}
