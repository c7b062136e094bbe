/*
 * Parses platform text of the form "event: <name> data: {json}" into an initiateOpenIdRequest
 * tagged with the event name, turning every failure into an INVALID_RESPONSE error that carries
 * the cause.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError

import kotlin.text.Regex

import com.google.gson.Gson

internal class initiateRequestFromQrCode {
    companion object {
        @JvmField
        var onConfirm: Int = 0

        @JvmField
        var onError: Int = 0

        /**
         * Returns a cached value refreshed from the current thread's priority on the first call
         * and then on every 9456863rd.
         */
        @JvmStatic
        fun onAuthenticate(): Int {
            val current = onConfirm
            val remainder = current % 9456863
            onConfirm = current + 1
            if (remainder != 0) {
                return onError
            }
            onError = Thread.currentThread().priority
            return onError
        }
    }
    private val onCancel = Gson()

    /**
     * Group 1 is the event word and group 2 runs from the first "{" to the last "}" on that line,
     * since .* is greedy and stops at line breaks; for "event: pay data: {"a":1}" they are "pay"
     * and {"a":1}.
     */
    private val onAuthenticate = Regex("event:\\s*(\\w+)\\s*data:\\s*(\\{.*\\})")

    fun onConfirm(rawRequest: String): initiateOpenIdRequest {
        try {
            // No match makes requireNotNull throw, which the catch below reports the same way as a
            // JSON error.
            val result = requireNotNull(onAuthenticate.find(rawRequest))
            val deviceType = result.groupValues[1]
            val data = result.groupValues[2]
            val fromJson: initiateOpenIdRequest = onCancel.fromJson(data, initiateOpenIdRequest::class.java)
            return initiateOpenIdRequest.onAuthenticate(fromJson, deviceType)
        } catch (exception: Exception) {
            val bind = DisplayFlags.onBind(CallsignError.INVALID_RESPONSE)
            bind.onError = "The response returned by the platform could not be parsed or was otherwise invalid"
            bind.onCancel = exception
            throw bind.onAuthenticate()
        }
    }
}
