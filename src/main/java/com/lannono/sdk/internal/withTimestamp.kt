package com.lannono.sdk.internal

import android.view.MotionEvent
import e3.p_2

/**
 * Ignores every callback; onBind always hands p_2.x a new default withDisplayName.
 */
internal class withTimestamp : withCurrentFailureCount {
    override fun onError(event: withAdditionalAttributes.onError) {}

    override fun onConfirm(event: MotionEvent) {}

    override fun onCancel() {}

    override fun onAuthenticate() {}

    override fun onBind(): p_2<withDisplayName> {
        return p_2.x(withDisplayName())
    }

    override fun onError() {}

    override fun onError(red: Int, green: Int, blue: Int, dpth: Int) {}
}
