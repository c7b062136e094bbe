package com.lannono.sdk.internal

/**
 * Plain holder for the position the string decoding loops read and write. It decodes nothing itself.
 */
class DecodeState {
    @JvmField
    var index: Int = 0

    @JvmField
    var seed: Int = 0
}
