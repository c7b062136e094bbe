package com.lannono.sdk.internal

/**
 * Holds one of the Int keys withChannel passes to its key-mixing dispatcher.
 */
class `createKex1Request$5` {
    companion object {
        private val KEYS = ThreadIdKeySource(8173561)

        @JvmStatic
        fun onCancel(): Int = KEYS.next()
    }
}
