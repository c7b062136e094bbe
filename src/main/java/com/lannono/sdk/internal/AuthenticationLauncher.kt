package com.lannono.sdk.internal

import androidx.lifecycle.G_2

import kotlinx.coroutines.w0

import android.app.Activity

internal class AuthenticationLauncher : G_2() {

    internal var deviceInstance: ActivityAuthenticator? = null
    internal var job: w0? = null

    suspend fun onConfirm(mainActivity: Activity) {
        deviceInstance?.onAuthenticate(mainActivity)
    }
}
