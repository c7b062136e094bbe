/*
 * Holds one entry of the activity feed. Gson fills its fields from the JSON keys named in the
 * SerializedName annotations, and Parcelable lets the same item travel between Android components.
 * Values are set once, by the public constructor or from a parcel, and are exposed only through
 * getters. writeToParcel and the private Parcel constructor must handle the nine fields in the
 * same order, and both carry the result enum and the details map as Java serializable objects.
 */
package com.lannono.sdk.activityfeed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;
import com.lannono.sdk.common.data.network.model.PolicyDecisionType;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ActivityItem implements Parcelable, JsonModel {

    @NonNull
    @SerializedName("transactionId")
    private String mTransactionId;

    @SerializedName("result")
    private PolicyDecisionType mResult;

    @SerializedName("completedTimestamp")
    private long mCompletedTimestamp;

    @SerializedName("organisationId")
    private String mOrganisationId;

    @SerializedName("organisationDisplayName")
    private String mOrganisationDisplayName;

    @SerializedName("activityType")
    private String mActivityType;

    @SerializedName("service")
    private String mService;

    @SerializedName("logoUrl")
    private String mLogoUrl;

    @SerializedName("activityDetails")
    private HashMap<String, String> mActivityDetails;

    /**
     * Stores the arguments as given, with no null checks and no copies; the map passed in is the
     * one kept.
     */
    public ActivityItem(
            @NonNull String transactionId,
            PolicyDecisionType result,
            long completedTimestamp,
            String organisationId,
            String organisationDisplayName,
            String activityType,
            String service,
            String logoUrl,
            HashMap<String, String> activityDetails) {
        mTransactionId = transactionId;
        mResult = result;
        mCompletedTimestamp = completedTimestamp;
        mOrganisationId = organisationId;
        mOrganisationDisplayName = organisationDisplayName;
        mActivityType = activityType;
        mActivityDetails = activityDetails;
        mService = service;
        mLogoUrl = logoUrl;
    }

    public Map<String, String> getActivityDetails() {

        return mActivityDetails;
    }

    public String getActivityType() {

        return mActivityType;
    }

    public long getCompletedTimestamp() {

        return mCompletedTimestamp;
    }

    public String getLogoUrl() {

        return mLogoUrl;
    }

    public String getOrganisationDisplayName() {

        return mOrganisationDisplayName;
    }

    public String getOrganisationId() {

        return mOrganisationId;
    }

    public PolicyDecisionType getResult() {

        return mResult;
    }

    public String getService() {

        return mService;
    }

    @NonNull
    public String getTransactionId() {

        return mTransactionId;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order must match the private Parcel constructor exactly, because a parcel holds
        // values by position, not by name.
        dest.writeString(mTransactionId);
        dest.writeSerializable(mResult);
        dest.writeLong(mCompletedTimestamp);
        dest.writeString(mOrganisationId);
        dest.writeString(mOrganisationDisplayName);
        dest.writeString(mActivityType);
        dest.writeString(mService);
        dest.writeString(mLogoUrl);
        dest.writeSerializable(mActivityDetails);
    }

    private ActivityItem(Parcel in) {

        mTransactionId = in.readString();
        mResult = (PolicyDecisionType) in.readSerializable();
        mCompletedTimestamp = in.readLong();
        mOrganisationId = in.readString();
        mOrganisationDisplayName = in.readString();
        mActivityType = in.readString();
        mService =  in.readString();
        mLogoUrl = in.readString();
        mActivityDetails = new HashMap<>();
        // readSerializable returns whatever was written, so a null details map is read back as
        // null.
        mActivityDetails = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Android uses this to rebuild items from a parcel: createFromParcel delegates to the private
     * constructor, and newArray returns a typed ActivityItem array.
     */
    public static final Creator<ActivityItem> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {

            return new ActivityItem(source);
        }

        @Override
        public Object[] newArray(int size) {

            return new ActivityItem[size];
        }
    };
}
