/*
 * Enumerates three policy action kinds: BIND, UNBIND and AUTHENTICATE.
 */
package com.lannono.arocontroller.model.policy.requirements

enum class PolicyActionType {
    BIND,
    UNBIND,
    AUTHENTICATE
}
