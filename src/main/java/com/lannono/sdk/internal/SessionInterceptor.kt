package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request up front with NO_NETWORK when the device has no network connection.
 */
internal class SessionInterceptor(private val networkHelper: SessionIdProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkHelper.isNetworkAvailable()) {
            throw CallsignIoException(CallsignError.NO_NETWORK, "No network connection")
        }
        return chain.proceed(chain.request())
    }
}
