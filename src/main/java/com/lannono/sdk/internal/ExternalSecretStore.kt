package com.lannono.sdk.internal

import io.reactivex.Completable

/**
 * Holds the external secret. onBind sets the store up under the given files path for the device
 * id; verify tells whether the secret stored under name equals secret.
 */
interface ExternalSecretStore {
    fun onBind(path: String, deviceId: String): Completable

    fun verify(name: String, secret: String): Boolean
}
