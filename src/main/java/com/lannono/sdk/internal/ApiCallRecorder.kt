/*
 * Records diagnostic start and completion events around HTTP calls whose Retrofit method carries a
 * DiagnosticApiCall annotation, using that annotation's id. The companion keeps process-wide
 * mutable state, a call counter and a cached random id, which nextRequestId updates on every call.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.Random

internal class ApiCallRecorder : Interceptor {

    companion object {

        @JvmField
        var callCount = 0
        @JvmField
        var currentRequestId = 0

        // A new random value is drawn on the first call and then once every 6119237 calls.
        @JvmStatic
        fun nextRequestId(): Int {
            // The remainder is taken before the increment. Call numbers 0 and 6119237 give 0 and
            // draw a new id, while call 1 reuses the stored one.
            val i = callCount % 6119237
            callCount++
            if (i == 0) {
                currentRequestId = Random().nextInt(1388965617)
            }
            return currentRequestId
        }
    }

    private val diagnosticRecorder: DiagnosticRecorder = DependencyProvider.getInstance().diagnosticRecorder

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestId =
            request.tag(Invocation::class.java)?.run { method().getAnnotation(DiagnosticApiCall::class.java)?.id } ?: -1
        // Requests with no Invocation tag, or with no annotation, fall back to -1 and pass through
        // without being recorded.
        if (requestId == -1) return chain.proceed(request)

        diagnosticRecorder.record(DiagnosticEvent(requestId, "Api call started"))

        val response = chain.proceed(request)

        diagnosticRecorder.record(DiagnosticEvent(requestId, "Api call completed"))

        return response
    }
}
