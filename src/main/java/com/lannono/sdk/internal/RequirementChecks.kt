/*
 * Predicates that classify a wrapped requirement by three things: the factor result of its current
 * step, its authentication mechanism, or its step's requirement type. It also has a helper that
 * caches the uptime.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.RequirementResultType
import com.lannono.arocontroller.model.policy.requirements.RequirementType

object RequirementChecks {

    @JvmStatic
    fun isConfirmBinding(requirement: AroRequirementWrapper): Boolean {
        // Looks up the factor result under the current step's key. A missing entry gives null,
        // which never equals CONFIRM_BINDING, so the result is false.
        return requirement.aroRequirement.factorResults[requirement.aroRequirement.step.key()]?.resultType() ==
                RequirementResultType.CONFIRM_BINDING
    }

    @JvmStatic
    fun isHbio(requirement: AroRequirementWrapper): Boolean {
        // A requirement with no mechanism yields false.
        return requirement.aroRequirement.authentication.mechanism?.mechanismType == MechanismType.HBIO
    }

    @JvmStatic
    fun isAuthenticateRequirement(requirement: AroRequirementWrapper): Boolean {
        // A step with no requirement info yields false rather than throwing.
        return requirement.aroRequirement.step.requirementInfo()?.requirementType() == RequirementType.AUTHENTICATE
    }

    // Refreshes the cached uptime value once every 7111602 calls.
    @JvmStatic
    fun nextTick(): Int {
        // The first call sees a count of 0, so it always reads the uptime; the next 7111601 calls
        // reuse it.
        if (tickCount++ % 7111602 == 0) {
            lastTick = SystemClock.uptimeMillis().toInt()
        }
        return lastTick
    }

    @JvmField
    var tickCount: Int = 0

    @JvmField
    var lastTick: Int = 0
}
