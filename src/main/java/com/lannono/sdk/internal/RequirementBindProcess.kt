/*
 * Adapts BaseProcess to a requirement type by passing the Crypto and the type through unchanged
 * and reporting a fixed session id of 3.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.cryptolib.Crypto

internal class RequirementBindProcess(mContext: Crypto, requirementType: RequirementType) :
    BaseProcess(
        mContext,
        requirementType
    ) {
    private val code: Int = 3

    override fun sessionId(): Int = code
}
