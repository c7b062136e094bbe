package com.lannono.sdk.authentication.domain.model.transactioncontext;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hierarchy is a value with an optional sub type that forms the next level, like a tree.
 */
public class Hierarchy {

    /**
     * The value at this level of the hierarchy.
     */
    @Expose
    @SerializedName("value")
    @NonNull
    private String mValue;

    /**
     * Next level of the hierarchy.
     */
    @Expose
    @SerializedName("subType")
    private Hierarchy mSubType;

    /**
     * A null sub type marks the last level. The value is annotated non-null but is not checked
     * here.
     */
    public Hierarchy(@NonNull final String value, final Hierarchy subType) {
        mValue = value;
        mSubType = subType;
    }

    public Hierarchy getSubType() {
        return mSubType;
    }

    @NonNull
    public String getValue() {
        return mValue;
    }

}
