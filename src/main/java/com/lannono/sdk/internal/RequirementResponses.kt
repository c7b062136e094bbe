/*
 * Caches elapsed process CPU time behind a call counter and adds two RequirementResponse helpers:
 * one returns decision data only for HBio responses that ask for it, the other rebuilds a response
 * with chosen fields replaced.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.data.HBioRequirementResponse
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType

var cachedCpuTime = 0

var cpuTimeCalls = 0

// Refreshes the cached CPU time only on every 8412809th call.
fun sampleCpuTime() : Int{
    val count = cpuTimeCalls
    cpuTimeCalls = count + 1
    if(count % 8412809 != 0 ){ return cachedCpuTime }

    cachedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
    return cachedCpuTime
}

internal fun additionalDecisionData(response: RequirementResponse, first: String?, second: String?): Pair<String?, String?>? {
    // Any other response type, or a false flag, gives null rather than a pair of nulls.
    return if (response is HBioRequirementResponse && response.includeAdditionalDecisionData) first to second else null
}

/**
 * Arguments left out take the source's fields, so copyResponse(r, type = ResponseType.FAIL) keeps
 * the value, context and headers.
 */
internal fun copyResponse(response: RequirementResponse, type: ResponseType = response.type, value: String? = response.response, additionalContext: Map<String, String>? = response.additionalContext, customHeaders: Map<String, String>? = response.customHeaders): RequirementResponse {
    return RequirementResponse(type, value, additionalContext, customHeaders)
}
