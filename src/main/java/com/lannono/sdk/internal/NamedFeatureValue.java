/*
 * Carries a device feature's name together with its value or error, serialized both to JSON
 * through Gson keys and across Android Parcels.
 */
package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class NamedFeatureValue implements Parcelable, JsonModel {
    /**
     * Parcels are read back through the private constructor, so its field order must match
     * writeToParcel.
     */
    public static final Creator<NamedFeatureValue> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(@NonNull Parcel parcel) {
            return new NamedFeatureValue(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new NamedFeatureValue[i];
        }
    };
    @Expose
    @SerializedName("deviceFeatureName")
    private String mName;
    @Expose
    @SerializedName("deviceFeatureValue")
    private String mValue;
    @Expose
    @SerializedName("deviceFeatureError")
    private String mError;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the name is set; value and error stay null until their setters run.
     */
    public NamedFeatureValue(@NonNull String str) {
        this.mName = str;
    }

    public String getName() {
        return this.mName;
    }

    public String getValue() {
        return this.mValue;
    }

    public void setValue(String str) {
        this.mValue = str;
    }

    public String getError() {
        return this.mError;
    }

    public void setError(String str) {
        this.mError = str;
    }

    @Override
    @NonNull
    public String toString() {
        // Fields are quoted with single quotes, and a null field prints as null.
        return "NamedFeatureValue{mName='" + this.mName + '\'' + ", mValue='" + this.mValue + '\'' + ", mError='" + this.mError + '\'' + '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The write order name, value, error must match the reads in the private constructor;
        // reordering one side shifts every field, and null strings survive the round trip.
        parcel.writeString(this.mName);
        parcel.writeString(this.mValue);
        parcel.writeString(this.mError);
    }

    private NamedFeatureValue(Parcel parcel) {
        this.mName = parcel.readString();
        this.mValue = parcel.readString();
        this.mError = parcel.readString();
    }
}
