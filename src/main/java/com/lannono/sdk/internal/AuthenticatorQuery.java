package com.lannono.sdk.internal;

import com.lannono.arocontroller.authentication.model.MechanismMode;
import com.lannono.arocontroller.authentication.model.MechanismType;

/**
 * The key an authenticator is registered under: its mechanism type, and optionally its mode and
 * class name.
 */
public final class AuthenticatorQuery {
    public MechanismType mechanismType;
    public MechanismMode mechanismMode;
    public String className;
}
