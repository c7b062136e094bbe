package com.lannono.sdk.internal

/**
 * Holds one of the Int keys withChannel passes to its key-mixing dispatcher.
 */
object passcodeGenerate {
    object onBind {
        object onCancel {
            private val KEYS = ThreadIdKeySource(9127457)

            @JvmStatic
            fun onConfirm(): Int = KEYS.next()
        }
    }
}
