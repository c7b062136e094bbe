package com.lannono.arocontroller.model.policy.authentication;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import json.JsonField;
import json.JsonFieldName;

/**
 * An {@link AuthMechanism} is representative of an authentication mechanism.
 */
public class AuthMechanism implements JsonModel {
    @JsonFieldName("mechanismType")
    @JsonField
    private final AuthMechanismType mAuthMechanismType;

    @JsonFieldName("mode")
    @JsonField
    private final AuthMechanismMode mMode;

    @JsonFieldName("displayName")
    @JsonField
    private String mDisplayName;

    @JsonFieldName("factorTypes")
    @JsonField
    private List<AuthMechanismFactorType> mFactorTypes;

    /**
     * Type and mode are final and fixed here. This class never assigns display name or factor
     * types, so an instance built directly returns null for both.
     */
    public AuthMechanism(@NonNull AuthMechanismType authMechanismType, @NonNull AuthMechanismMode mode) {
        this.mAuthMechanismType = authMechanismType;
        this.mMode = mode;
    }

    public AuthMechanismType getAuthMechanismType() {
        return this.mAuthMechanismType;
    }

    public AuthMechanismMode getMode() {
        return this.mMode;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public List<AuthMechanismFactorType> getFactorTypes() {
        return mFactorTypes;
    }
}
