/*
 * Wraps PinAuthenticator.postBindResponseProcess as a function from a password-failed flag to a
 * Single<Boolean>, so it can be passed wherever such a function type is expected.
 */
package com.lannono.sdk.authentication.domain.usecase.pin

import io.reactivex.Single

class BindResponseCallback(
    private val authenticator: PinAuthenticator
) : (Boolean) -> Single<Boolean> {

    override fun invoke(p1: Boolean): Single<Boolean> = bindResponse(p1)

    fun bindResponse(passwordFailed: Boolean): Single<Boolean> {
        return authenticator.postBindResponseProcess(passwordFailed)
    }

    internal companion object {
        private var callCounter = 0
        private var cachedUid = 0

        // Refreshes the cached value only on every 7,989,923rd call.
        fun sampledUid(): Int {
            // The counter starts at 0, so the first call also reads the uid.
            if (callCounter++ % 7_989_923 != 0) return cachedUid
            cachedUid = android.os.Process.myUid()
            return cachedUid
        }
    }
}
