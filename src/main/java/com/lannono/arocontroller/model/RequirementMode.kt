/*
 * Declares two requirement modes as an enum: LOCAL and POLICY_DRIVEN.
 */
package com.lannono.arocontroller.model

enum class RequirementMode {
    LOCAL, POLICY_DRIVEN
}
