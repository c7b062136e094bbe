/*
 * Receives either the chosen authentication mechanism mode or a failure.
 */
package com.lannono.sdk.internal

interface AuthMechanismCallback {
    fun onMechanismSelected(dialogType: AuthMechanismMode)
    fun onFailure(error: Throwable)

    companion object
}
