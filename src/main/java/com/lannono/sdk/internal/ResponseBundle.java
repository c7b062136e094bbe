/*
 * Carries two strings that Gson maps to the JSON fields responseOne and responseTwo, and that can
 * cross process boundaries as an Android Parcel. writeToParcel writes responseOne and then
 * responseTwo. The Parcel constructor reads them back in that order, so the two must change
 * together.
 */
package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBundle implements Parcelable, JsonModel {

    @Expose
    @SerializedName("responseOne")
    private final String responseOne;
    @Expose
    @SerializedName("responseTwo")
    private final String responseTwo;

    public static final Creator<ResponseBundle> CREATOR = new Creator<ResponseBundle>() {
        @Override
        public ResponseBundle createFromParcel(Parcel in) {
            return new ResponseBundle(in);
        }

        @Override
        public ResponseBundle[] newArray(int size) {
            return new ResponseBundle[size];
        }
    };

    public ResponseBundle(String responseOne, String responseTwo) {
        this.responseOne = responseOne;
        this.responseTwo = responseTwo;
    }

    /**
     * Reads in the order writeToParcel wrote; swapping either side silently swaps the two fields.
     */
    public ResponseBundle(Parcel in) {
        responseOne = in.readString();
        responseTwo = in.readString();
    }

    @NonNull
    public String responseOne() {
        return responseOne;
    }

    @NonNull
    public String responseTwo() {
        return responseTwo;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseOne);
        dest.writeString(responseTwo);
    }
}
