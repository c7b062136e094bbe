/*
 * Produces an ExternalAuthFragment for a given authenticator id, mechanism type and mechanism
 * mode.
 */
package com.lannono.sdk.authentication;

import com.lannono.arocontroller.authentication.model.MechanismMode;
import com.lannono.arocontroller.authentication.model.MechanismType;

public interface ExternalAuthenticatorFactory {
    ExternalAuthFragment create(String authenticatorId, MechanismType type, MechanismMode mode);
}
