package com.lannono.util

import io.reactivex.Scheduler

/**
 * The schedulers the SDK and the app run their Rx work on: io() for blocking work, ui() for
 * delivery on the main thread.
 */
interface RxSchedulers {
    fun io(): Scheduler
    fun ui(): Scheduler
}
