package com.lannono.sdk.internal

/**
 * Holds one of the Int keys withChannel passes to its key-mixing dispatcher.
 */
object getSignatureRandomness {
    object onCancel {
        private val KEYS = ThreadIdKeySource(4981133)

        @JvmStatic
        fun onCancel(): Int = KEYS.next()
    }
}
