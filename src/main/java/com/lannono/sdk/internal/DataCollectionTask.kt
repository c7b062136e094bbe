package com.lannono.sdk.internal

import java.util.concurrent.Callable

/**
 * One piece of collected device data: call() returns it, collect() hands the same value to a
 * [DataCallback], and dataKey() names it in the collected data.
 */
internal abstract class DataCollectionTask : Callable<Any> {
    abstract override fun call(): Any

    abstract fun dataKey(): String

    abstract fun collect(callback: DataCallback)
}

/**
 * Receives the value a [DataCollectionTask] collected.
 */
internal interface DataCallback {
    fun onData(data: Any)
}
