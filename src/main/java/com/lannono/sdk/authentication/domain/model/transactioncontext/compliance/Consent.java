/*
 * Represents a consent as a JSON model with an entity, a consent type and an optional string-map
 * target, written under the keys entity, consentType and target. The private constructor forces
 * creation through the Builder. The Builder fixes entity and consent type when it is made and lets
 * the target be added before build.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.compliance;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Consent implements JsonModel {
    @NonNull
    @Expose
    @SerializedName("entity")
    private String mEntity;

    @NonNull
    @Expose
    @SerializedName("consentType")
    private String mConsentType;

    /**
     * Stays null unless setTarget was called. The map is kept by reference, so changes made to it
     * after build are visible through getTarget.
     */
    @Expose
    @SerializedName("target")
    private Map<String,String> mTarget;

    private Consent(@NonNull final String entity,
                    @NonNull final String consentType,
                    final Map<String, String> target) {
        mEntity = entity;
        mConsentType = consentType;
        mTarget = target;
    }

    @NonNull
    public String getConsentType() {
        return mConsentType;
    }

    @NonNull
    public String getEntity() {
        return mEntity;
    }

    public Map<String, String> getTarget() {
        return mTarget;
    }

    public static final class Builder {
        private final String mEntity;
        private final String mConsentType;
        private Map<String, String> mTarget;


        public Builder(@NonNull final String entity,
                       @NonNull final String consentType) {
            this.mEntity = entity;
            this.mConsentType = consentType;
        }

        public final Consent build() {
            return new Consent(mEntity, mConsentType, mTarget);
        }

        public final Builder setTarget(final Map<String, String> target) {
            this.mTarget = target;
            return this;
        }
    }
}
