/*
 * Wraps a Requirement as a CallbackResult with value semantics: two results are equal exactly when
 * their requirements are equal, and both hash code and string form come from it.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.data.Requirement

class RequirementResult(val requirement: Requirement) : CallbackResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequirementResult) return false

        if (requirement != other.requirement) return false

        return true
    }

    override fun hashCode(): Int {
        return requirement.hashCode()
    }

    override fun toString(): String {
        return "RequirementResult(requirement=$requirement)"
    }


}
