/*
 * Holds one eagerly created, process-wide instance, returned by onError(), whose public EnumMap
 * links each RequirementType to an onCancelConfirmed value.
 */
package com.lannono.sdk.internal;

import java.util.EnumMap;

public class setAuthenticatorCallback {
    private static final setAuthenticatorCallback INSTANCE = new setAuthenticatorCallback();
    /**
     * EnumMap rejects null keys and is not synchronized.
     */
    public final EnumMap<com.lannono.arocontroller.model.policy.requirements.RequirementType, onCancelConfirmed> onError = new EnumMap<>(com.lannono.arocontroller.model.policy.requirements.RequirementType.class);
    private setAuthenticatorCallback(){
        super();
    }

    public static setAuthenticatorCallback onError(){
        return INSTANCE;
    }
}
