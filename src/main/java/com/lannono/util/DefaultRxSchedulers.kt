/*
 * Stateless: each call returns RxJava's shared io scheduler or the Android main-thread scheduler,
 * so all instances behave alike.
 */
package com.lannono.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * RxSchedulers backed by Schedulers.io() and AndroidSchedulers.mainThread().
 */
class DefaultRxSchedulers : RxSchedulers {
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
