package com.lannono.sdk.internal;

/**
 * The requirements combination an authentication runs for.
 */
public class AuthMechanismFactorType {
}
