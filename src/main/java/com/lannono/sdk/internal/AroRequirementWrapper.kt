/*
 * Wraps a PolicyRequirement so that equality, hashing and the string form depend only on the
 * wrapped requirement, ignoring any state inherited from ThreadIdCache.
 */
package com.lannono.sdk.internal

internal class AroRequirementWrapper(
    val requirement: PolicyRequirement
) : ThreadIdCache() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AroRequirementWrapper) return false

        if (requirement != other.requirement) return false

        return true
    }

    override fun hashCode(): Int {
        return requirement.hashCode()
    }

    override fun toString(): String {
        return "AroRequirement(requirement=$requirement)"
    }
}
