package com.lannono.sdk.internal

/**
 * An authentication mechanism; onFinish releases what it holds once it is done.
 */
internal interface Mechanism {
    fun onFinish()
}
