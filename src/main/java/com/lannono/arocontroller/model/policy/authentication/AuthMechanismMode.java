package com.lannono.arocontroller.model.policy.authentication;

/**
 * The role of an authentication mechanism in a policy, as the server sends it. Its constants are
 * those of MechanismMode, so the two convert by name.
 */
public enum AuthMechanismMode {
    PRIMARY,
    PRIMARY_BEHAVIOUR,
    SECONDARY
}
