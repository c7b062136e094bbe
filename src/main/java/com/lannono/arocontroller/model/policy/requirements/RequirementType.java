/*
 * Lists the kinds of requirement a policy can impose, from authentication to intervention.
 */
package com.lannono.arocontroller.model.policy.requirements;

public enum RequirementType {
    AUTHENTICATE,
    COLLECT,
    ENROLL,
    BIND,
    UNBIND,
    WAIT,
    OTHER,
    INTERVENTION,
}
