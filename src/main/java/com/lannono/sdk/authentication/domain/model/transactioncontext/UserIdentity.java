/*
 * Carries a user's identity for JSON transfer: metadata, an external id, a state, two maps from
 * QualifiedIdentity to QualifiedIdentity for user and login ids, string maps of roles, groups and
 * extra attributes, and a timestamp. The Builder fixes the timestamp in its constructor and
 * collects the remaining values through chained setters. build then hands them to the private
 * constructor in one positional call. Every collection is stored and returned by reference, so it
 * stays shared with the code that supplied it.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.Metadata;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a user's identity.
 */
public class UserIdentity implements JsonModel {

    /**
     * The metadata of the identity.
     */
    @Expose
    @SerializedName("metadata")
    private Metadata mMetadata;

    /**
     * A unique external ID of the identity.
     */
    @Expose
    @SerializedName("externalUniqueId")
    private String mExternalUniqueId;

    /**
     * The state of the identity.
     */
    @Expose
    @SerializedName("state")
    private String mState;

    /**
     * The current users identifiers.
     */
    @Expose
    @SerializedName("userIds")
    private Map<QualifiedIdentity, QualifiedIdentity> mUserIds;

    /**
     * The login id's for the user.
     */
    @Expose
    @SerializedName("loginIds")
    private Map<QualifiedIdentity, QualifiedIdentity> mLoginIds;

    /**
     * The roles of the user.
     */
    @Expose
    @SerializedName("roles")
    private Map<String, String> mRoles;

    /**
     * The groups of the user.
     */
    @Expose
    @SerializedName("groups")
    private Map<String, String> mGroups;

    /**
     * The additional attributes of the user.
     */
    @Expose
    @SerializedName("additionalAttributes")
    private Map<String, String> mAdditionalAttributes;

    /**
     * Primitive field keyed as timestamp; the Builder constructor is its only source, so it is set
     * on every instance.
     */
    @Expose
    @SerializedName("timestamp")
    @NonNull
    private long mTimestamp;

    /**
     * The two id maps share one type, and the three String maps share another, so userIds and
     * loginIds, and roles, groups and additionalAttributes, must arrive in this order; swapped
     * arguments still compile.
     */
    private UserIdentity(Metadata metadata, String externalUniqueId, String state,
            Map<QualifiedIdentity, QualifiedIdentity> userIds,
            Map<QualifiedIdentity, QualifiedIdentity> loginIds, Map<String, String> roles,
            Map<String, String> groups, Map<String, String> additionalAttributes,
            @NonNull long timestamp) {
        mMetadata = metadata;
        mExternalUniqueId = externalUniqueId;
        mState = state;
        mUserIds = userIds;
        mLoginIds = loginIds;
        mRoles = roles;
        mGroups = groups;
        mAdditionalAttributes = additionalAttributes;
        mTimestamp = timestamp;
    }

    public Map<String, String> getAdditionalAttributes() {
        return mAdditionalAttributes;
    }

    public String getExternalUniqueId() {
        return mExternalUniqueId;
    }

    public Map<String, String> getGroups() {
        return mGroups;
    }

    /**
     * Keys are QualifiedIdentity objects, which as shown define no equals or hashCode, so get only
     * finds an entry when given the same key instance that was put in.
     */
    public Map<QualifiedIdentity, QualifiedIdentity> getLoginIds() {
        return mLoginIds;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public Map<String, String> getRoles() {
        return mRoles;
    }

    public String getState() {
        return mState;
    }

    public @NonNull long getTimestamp() {
        return mTimestamp;
    }

    public Map<QualifiedIdentity, QualifiedIdentity> getUserIds() {
        return mUserIds;
    }

    /**
     * UserIdentity builder static inner class.
     */
    public static final class Builder {
        private Metadata mMetadata;
        private String mExternalUniqueId;
        private String mState;
        private Map<QualifiedIdentity, QualifiedIdentity> mUserIds;
        private Map<QualifiedIdentity, QualifiedIdentity> mLoginIds;
        private Map<String, String> mRoles;
        private Map<String, String> mGroups;
        private Map<String, String> mAdditionalAttributes;
        private long mTimestamp;

        /**
         * There is no setter for the timestamp, so all instances from one builder share it; use a
         * new builder for a different timestamp.
         */
        public Builder(@NonNull long timestamp) {
            mTimestamp = timestamp;
        }

        /**
         * Fields never set are passed as null, and each call builds a new UserIdentity sharing the
         * same map references.
         */
        public final UserIdentity build() {
            return new UserIdentity(mMetadata, mExternalUniqueId, mState, mUserIds, mLoginIds,
                    mRoles, mGroups, mAdditionalAttributes, mTimestamp);
        }

        public final Builder setAdditionalAttributes(
                final Map<String, String> additionalAttributes) {
            mAdditionalAttributes = additionalAttributes;
            return this;
        }

        public final Builder setExternalUniqueId(final String externalUniqueId) {
            mExternalUniqueId = externalUniqueId;
            return this;
        }

        public final Builder setGroups(final Map<String, String> groups) {
            mGroups = groups;
            return this;
        }

        /**
         * Stores the caller's map as is; later changes to it appear in any UserIdentity already
         * built from this builder.
         */
        public final Builder setLoginIds(
                final Map<QualifiedIdentity, QualifiedIdentity> loginIds) {
            mLoginIds = loginIds;
            return this;
        }

        public final Builder setMetadata(final Metadata metadata) {
            mMetadata = metadata;
            return this;
        }

        public final Builder setRoles(final Map<String, String> roles) {
            mRoles = roles;
            return this;
        }

        public final Builder setState(final String state) {
            mState = state;
            return this;
        }

        /**
         * Like setLoginIds, keeps the map reference rather than copying it.
         */
        public final Builder setUserIds(final Map<QualifiedIdentity, QualifiedIdentity> userIds) {
            mUserIds = userIds;
            return this;
        }
    }
}
