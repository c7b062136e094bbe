package com.lannono.sdk.internal

/**
 * The request a [MechanismType] runs on, handed to its onError.
 */
internal interface MechanismRequest {
    /**
     * This request with the collected [data] attached.
     */
    fun withData(data: HashStrategy): MechanismRequest
}
