package com.lannono.whitelabel.main

import com.microsoft.appcenter.analytics.Analytics
import io.reactivex.disposables.Disposable

internal object ChangePinSuccessHandler : (Disposable) -> Unit {
    /**
     * The passed value is ignored, and the only effect is Analytics.pause.
     */
    override fun invoke(disposable: Disposable) {
        Analytics.pause()
    }
}
