package com.lannono.sdk.authentication.domain.model.transactioncontext;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a qualified identity of a user.
 */
public class QualifiedIdentity implements JsonModel {

    /**
     * The namespace of the identity, telling what kind of id it is.
     */
    @Expose
    @SerializedName("namespace")
    @NonNull
    private String mNamespace;

    /**
     * The id of the qualified identity.
     */
    @Expose
    @SerializedName("id")
    @NonNull
    private String mId;

    /**
     * Does not override equals or hashCode. As keys in UserIdentity maps, two instances with the
     * same namespace and id are therefore distinct keys.
     */
    public QualifiedIdentity(final @NonNull String namespace, final @NonNull String id) {
        mNamespace = namespace;
        mId = id;
    }

    @NonNull
    public String getId() {
        return mId;
    }

    @NonNull
    public String getNamespace() {
        return mNamespace;
    }
}
