/*
 * Implements GestureListener with no behaviour: every callback has no effect, and snapshot holds
 * no recorded state.
 */
package com.lannono.sdk.internal

import android.view.MotionEvent
import io.reactivex.Single

/**
 * Ignores every callback; snapshot always hands Single.x a new default withDisplayName.
 */
internal class withTimestamp : GestureListener {
    override fun onEvent(event: GestureArea.Event) {}

    override fun onTouch(event: MotionEvent) {}

    override fun onReset() {}

    override fun onStart() {}

    override fun snapshot(): Single<withDisplayName> {
        // A new default instance is built on each call, and Single.just emits it on subscription
        // without waiting.
        return Single.just(withDisplayName())
    }

    override fun onStop() {}

    override fun onLayout(red: Int, green: Int, blue: Int, dpth: Int) {}
}
