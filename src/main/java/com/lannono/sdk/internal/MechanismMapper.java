package com.lannono.sdk.internal;

import androidx.annotation.Nullable;

import com.lannono.arocontroller.authentication.model.MechanismMode;
import com.lannono.arocontroller.authentication.model.MechanismType;
import com.lannono.arocontroller.model.policy.authentication.AuthMechanismMode;
import com.lannono.arocontroller.model.policy.authentication.AuthMechanismType;

/**
 * Maps a policy's mechanism type and mode to the authentication model's constants of the same
 * name; null when there is none (such as KEYSTROKE) or the input is null.
 */
public final class MechanismMapper {

    @Nullable
    public MechanismType toMechanismType(@Nullable AuthMechanismType authMechanismType) {
        if (authMechanismType == null) {
            return null;
        }
        for (MechanismType mechanismType : MechanismType.values()) {
            if (mechanismType.name().equals(authMechanismType.name())) {
                return mechanismType;
            }
        }
        return null;
    }

    @Nullable
    public MechanismMode toMechanismMode(@Nullable AuthMechanismMode authMechanismMode) {
        if (authMechanismMode == null) {
            return null;
        }
        for (MechanismMode mechanismMode : MechanismMode.values()) {
            if (mechanismMode.name().equals(authMechanismMode.name())) {
                return mechanismMode;
            }
        }
        return null;
    }
}
