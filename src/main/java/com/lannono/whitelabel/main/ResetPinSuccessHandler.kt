package com.lannono.whitelabel.main

import com.microsoft.appcenter.analytics.Analytics
import h3.b_2

internal object ResetPinSuccessHandler : (b_2) -> Unit {
    /**
     * The passed value is ignored, and the only effect is Analytics.L.
     */
    override fun invoke(disposable: b_2) {
        Analytics.L()
    }
}
