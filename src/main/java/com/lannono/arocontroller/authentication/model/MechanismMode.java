package com.lannono.arocontroller.authentication.model;

/**
 * The role of an authentication mechanism in a policy. Only a primary behaviour mechanism records
 * the user's behaviour while it runs.
 */
public enum MechanismMode {
    PRIMARY,
    PRIMARY_BEHAVIOUR,
    SECONDARY
}
