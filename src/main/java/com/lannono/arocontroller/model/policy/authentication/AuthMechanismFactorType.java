package com.lannono.arocontroller.model.policy.authentication;

/**
 * A factor type of an authentication mechanism. No constant is named in the code; values the
 * server sends that match none deserialize to null.
 */
public enum AuthMechanismFactorType {
}
