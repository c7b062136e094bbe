package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.sdk.authentication.data.RequirementResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class createKex1Request {
    private var MechanismMode: setTenantId
    private val onCancelConfirmed: Lazy<RequirementProcessor>
    private val values: MutableMap<String, String>

    private fun onError(values: Pair<String, String>?) {
        val first = values?.first
        val second = values?.second
        // A mapping is stored only when both key and value are non-blank; a null pair is ignored.
        if (!second.isNullOrBlank()) {
            if (!first.isNullOrBlank()) {
                this.values[first] = second
            }
        }
    }

    suspend fun onCancel(request: TransactionRequestDetails?): clearStoredData {
        val components = onError()
        val outcome = components.onError.onError(request)
        return onAuthenticate(outcome)
    }

    fun onAuthenticate(): setTenantId {
        return MechanismMode
    }

    private suspend fun onAuthenticate(id: setTenantId?, response: RequirementResponse?): clearStoredData {
        // Branches are tried in order and the first match wins; the processor is the fallback.
        return if (MechanismMode()) onAuthenticate(onError(id, response))
        else if (AroProcessingState()) onAuthenticate(onBind(id, response))
        else if (onConfirm(response)) onAuthenticate(
            suspendCoroutineUninterceptedOrReturn<HBioAroResult> { continuation ->
                // Routed through the indirect dispatcher together with this call's continuation
                val os = arrayOf<Any?>(this, id, response, continuation)
                val submitKey = submitResponse.onCancel()
                val requirementKey = Requirement.onError()
                onAuthenticate(
                    getIncludeAdditionalDecisionData.onConfirm(),
                    requirementKey,
                    1506009681,
                    os,
                    -1506009675,
                    submitKey,
                    getIncludeAdditionalDecisionData.onConfirm()
                )
            }.also { onError(it.onCancel) }
                .onError
        )
        else onAuthenticate(onCancelConfirmed().onAuthenticate(id, response))
    }

    companion object onAuthenticate {
        @JvmField
        var onAuthenticate = 0

        @JvmField
        var onError = 0

        // Refreshes the cached uptime only once every 5,976,386 calls
        fun onAuthenticate(): Int {
            val counter = onError
            onError = counter + 1
            // Counter starts at 0, so the first call refreshes the cache, then calls 5,976,386,
            // 11,952,772 and so on; a wrapped negative counter still hits 0 at multiples.
            if (counter % 5_976_386 == 0) {
                // Uptime is truncated to Int, so it wraps after about 24.8 days of uptime.
                onAuthenticate = SystemClock.uptimeMillis().toInt()
            }
            return onAuthenticate
        }

        @JvmStatic
        suspend fun onAuthenticate(request: createKex1Request): clearStoredData {
            return request.onAuthenticate(null as RequirementInput?)
        }

        private fun onAuthenticate(os: Array<Any?>): Any? {
            val request = os[0] as createKex1Request
            val continuation = os[1] as Continuation<*>
            // Rebuilds the argument array with a null in the middle slot before dispatching.
            val args = arrayOf<Any?>(request, null, continuation)
            val confirmKey = QrCodeRequirement.onConfirm()
            val cancelKey = submitResponse.onCancel()
            return onAuthenticate(
                QrCodeRequirement.onConfirm(),
                cancelKey,
                1222660140,
                args,
                -1222660129,
                confirmKey,
                BiometricRequirement.onCancel()
            )
        }
    }
}
