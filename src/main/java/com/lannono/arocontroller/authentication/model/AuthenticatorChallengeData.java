/*
 * Holds one id, display name and display value, with an optional list of nested entries of the
 * same type. It moves between Android components through Parcel, and to or from JSON through the
 * Gson field annotations. The private Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: three strings, a count, then each nested entry. Equality and hashing
 * use only the three strings, so nested lists never affect them.
 */
package com.lannono.arocontroller.authentication.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticatorChallengeData implements Parcelable, JsonModel {

    public static final String DESCRIPTION = "CS_DESCRIPTION";
    public static final String MESSAGE = "CS_MESSAGE";
    public static final String TITLE = "CS_TITLE";
    public static final String DETAILS = "CS_DETAILS";
    public static final String VALUE = "CS_VALUE";
    public static final String LOGO_URL = "CS_LOGO_URL";
    public static final String DISPLAY_FIELD_1 = "CS_DISPLAY_FIELD_1";
    public static final String DISPLAY_FIELD_2 = "CS_DISPLAY_FIELD_2";
    public static final String WAIT_TITLE = "CS_WAIT_TITLE";
    public static final String WAIT_MESSAGE = "CS_WAIT_MESSAGE";
    public static final String APPROVAL = "CS_APPROVAL_LIST";
    public static final String HIDE_BUTTON_LIST = "CS_HIDE_BUTTON_LIST";

    /**
     * Required by Parcelable. createFromParcel delegates to the private Parcel constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<AuthenticatorChallengeData> CREATOR =
            new Creator<AuthenticatorChallengeData>() {
        @Override
        public AuthenticatorChallengeData createFromParcel(Parcel source) {
            return new AuthenticatorChallengeData(source);
        }

        @Override
        public AuthenticatorChallengeData[] newArray(int size) {
            return new AuthenticatorChallengeData[size];
        }
    };

    @SerializedName("id")
    @Expose
    private final String mId;

    @SerializedName("displayName")
    @Expose
    private final String mDisplayName;

    @SerializedName("displayValue")
    @Expose
    private final String mDisplayValue;

    private List<AuthenticatorChallengeData> mAuthenticatorChallengeData;

    public AuthenticatorChallengeData(
            final String id,
            final String displayName,
            final String displayValue,
            final List<AuthenticatorChallengeData> authenticatorChallengeData){
        mId = id;
        mDisplayName = displayName;
        mDisplayValue = displayValue;
        // The list is stored by reference, so later changes made by the caller show through
        // getAuthenticatorChallengeData.
        mAuthenticatorChallengeData = authenticatorChallengeData;
    }

    public AuthenticatorChallengeData(String id, String displayName, String displayValue) {
        mId = id;
        mDisplayName = displayName;
        mDisplayValue = displayValue;
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public List<AuthenticatorChallengeData> getAuthenticatorChallengeData() {
        return mAuthenticatorChallengeData;
    }

    private AuthenticatorChallengeData(Parcel in) {
        mId = in.readString();
        mDisplayName = in.readString();
        mDisplayValue = in.readString();
        // A count of zero yields a null list, not an empty one, so an empty list written by
        // writeToParcel comes back as null after a round trip.
        int nameValuesSize = in.readInt();
        if (nameValuesSize > 0){
            mAuthenticatorChallengeData = new ArrayList<>();
            for (int i = 0; i < nameValuesSize; i++) {
                // Each element is read with this class's loader and cast, in the same order the
                // write loop emitted them.
                mAuthenticatorChallengeData.add((AuthenticatorChallengeData) in.readParcelable(AuthenticatorChallengeData.class.getClassLoader()));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mDisplayName);
        dest.writeString(mDisplayValue);
        // Writing 0 for a null list keeps the count slot present, so the reader always finds an
        // int after the three strings.
        dest.writeInt(mAuthenticatorChallengeData == null ? 0 : mAuthenticatorChallengeData.size());
        if (mAuthenticatorChallengeData != null){
            for (AuthenticatorChallengeData nameValue : mAuthenticatorChallengeData) {
                dest.writeParcelable(nameValue, flags);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthenticatorChallengeData)) return false;

        AuthenticatorChallengeData nameValue = (AuthenticatorChallengeData) o;

        // Compares null-tolerantly, so two entries with equal strings but different nested lists
        // are equal.
        if (!Objects.equals(mId, nameValue.mId)) return false;
        if (!Objects.equals(mDisplayName, nameValue.mDisplayName)) return false;
        return Objects.equals(mDisplayValue, nameValue.mDisplayValue);
    }

    @Override
    public int hashCode() {
        // Example: with an id hash of 1, a name hash of 2 and a value hash of 3, result becomes 1,
        // then 31 * (1 + 2) = 93, then 96. Null fields count as 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * (result + (mDisplayName != null ? mDisplayName.hashCode() : 0));
        result = result + (mDisplayValue != null ? mDisplayValue.hashCode() : 0);
        return result;
    }
}
