/*
 * Pairs a mechanism type and mode, fixed at construction, with a display name and a factor type
 * list. Nothing here sets the last two, so only JSON deserialization fills them.
 */
package com.lannono.arocontroller.model.policy.authentication;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An {@link AuthMechanism} is representative of an authentication mechanism.
 */
public class AuthMechanism implements JsonModel {
    @SerializedName("mechanismType")
    @Expose
    private final AuthMechanismType mAuthMechanismType;

    @SerializedName("mode")
    @Expose
    private final AuthMechanismMode mMode;

    @SerializedName("displayName")
    @Expose
    private String mDisplayName;

    @SerializedName("factorTypes")
    @Expose
    private List<AuthMechanismFactorType> mFactorTypes;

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
