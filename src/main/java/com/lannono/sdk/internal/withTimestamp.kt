/*
 * Satisfies withCurrentFailureCount with no behaviour, so every callback returns without effect
 * and binding yields an empty payload at once.
 */
package com.lannono.sdk.internal

import android.view.MotionEvent
import io.reactivex.Single

/**
 * Ignores every callback; onBind always hands Single.x a new default withDisplayName.
 */
internal class withTimestamp : withCurrentFailureCount {
    override fun onError(event: withAdditionalAttributes.onError) {}

    override fun onConfirm(event: MotionEvent) {}

    override fun onCancel() {}

    override fun onAuthenticate() {}

    override fun onBind(): Single<withDisplayName> {
        // Single.just holds this one instance, so all subscribers to the returned Single share it.
        return Single.just(withDisplayName())
    }

    override fun onError() {}

    override fun onError(red: Int, green: Int, blue: Int, dpth: Int) {}
}
