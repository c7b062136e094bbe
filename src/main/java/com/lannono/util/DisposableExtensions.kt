package com.lannono.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A null bag leaves the handle unregistered; the receiver is returned either way for chaining.
 */
fun Disposable.addTo(bag: CompositeDisposable?): Disposable {
    if (bag == null) return this
    bag.add(this)
    return this
}

@JvmField
var tidCallCount: Int = 0

@JvmField
var cachedTid: Int = 0

// Re-reads the thread id only once every 9934952 calls, otherwise returns the cached value.
fun threadId(): Int {
    // The first call (count 0) reads the real id, and the next 9934951 calls reuse it.
    val count = tidCallCount
    val remainder = count % 9934952
    tidCallCount = count + 1
    if (remainder != 0) {
        return cachedTid
    }
    cachedTid = android.os.Process.myTid()
    return cachedTid
}
