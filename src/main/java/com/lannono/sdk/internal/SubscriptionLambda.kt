package com.lannono.sdk.internal

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class SubscriptionLambda(private val disposables: CompositeDisposable) : (Disposable) -> Unit {

    override operator fun invoke(p1: Disposable) {
        disposables.add(p1)
    }
}
