/*
 * Turns 4xx and 5xx responses into a CallsignIoException, but only when the body fails to parse as
 * JSON. Error responses with parseable bodies, and every other status, are returned unchanged.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import com.google.gson.Gson
import com.google.gson.JsonElement

internal class CallStatusInterceptor : Interceptor {

    /**
     * Both ranges are inclusive, so 404 matches the client range and 503 matches the server range.
     */
    private val statusRangeClient = 400..499
    private val statusRangeServer = 500..599

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        when (response.code) {
            in statusRangeClient -> checkResponseBody(response) {
                throw CallsignIoException(CallsignError.HTTP_CLIENT_ERROR, describeCode(response.code))
            }
            in statusRangeServer -> checkResponseBody(response) {
                throw CallsignIoException(CallsignError.HTTP_SERVER_ERROR, describeCode(response.code))
            }
        }
        return response
    }

    // Calls error() when the response body cannot be parsed as JSON.
    private fun checkResponseBody(response: Response, error: () -> Nothing) {
        try {
            // peekBody reads a copy of the body without consuming it, so downstream code can still
            // read the returned response.
            response.peekBody(Long.MAX_VALUE).source().buffer.clone()
                .readString(Charset.forName(""))
                .let { Gson().getAdapter(JsonElement::class.java).fromJson(it) }
        } catch (e: Exception) {
            // error() has type Nothing and always throws, so intercept ends with the exception
            // instead of a response.
            error()
        }
    }

    /**
     * Builds the exception message from the numeric status code.
     */
    private fun describeCode(i: Int): String =
        StringBuilder(77).append("").append(i).toString()
}
