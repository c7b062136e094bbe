/*
 * Carries six strings and an optional string map across a Parcel between Android components.
 * writeToParcel and the Parcel constructor must agree on order: five strings, then
 * onCancelConfirmed, the map size, and each key followed by its value; CREATOR is how the platform
 * reaches that constructor.
 */
package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class getTenantId implements Parcelable {

    public static final Parcelable.Creator<getTenantId> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new getTenantId(parcel);
        }
        @Override
        public final Object[] newArray(int n) {
            return new getTenantId[n];
        }
    };

    public String onAuthenticate;
    public String onCancel;
    public String onBind;
    public String onConfirm;
    public String onError;
    @NonNull
    public String onCancelConfirmed;
    public Map<String, String> logSendResult;

    public getTenantId(
        String onAuthenticate,
        String onCancel,
        String onBind,
        String onConfirm,
        String onError,
        Map<String, String> logSendResult,
        @NonNull String onCancelConfirmed
    ) {
        this.onAuthenticate = onAuthenticate;
        this.onCancel = onCancel;
        this.onBind = onBind;
        this.onConfirm = onConfirm;
        this.onError = onError;
        this.logSendResult = logSendResult;
        this.onCancelConfirmed = onCancelConfirmed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(onAuthenticate);
        parcel.writeString(onCancel);
        parcel.writeString(onBind);
        parcel.writeString(onConfirm);
        parcel.writeString(onError);
        parcel.writeString(onCancelConfirmed);
        Map<String, String> details = this.logSendResult;
        // A null map is written as size 0 and so reads back as null; an empty map reads back as
        // null too, since nothing is allocated when the count is 0.
        parcel.writeInt(details == null ? 0 : details.size());
        Map<String, String> keys = this.logSendResult;
        if (keys != null) {
            for (Map.Entry<String, String> data : keys.entrySet()) {
                parcel.writeString(data.getKey());
                parcel.writeString(data.getValue());
            }
        }
    }

    protected getTenantId(Parcel parcel) {
        onAuthenticate = parcel.readString();
        onCancel = parcel.readString();
        onBind = parcel.readString();
        onConfirm = parcel.readString();
        onError = parcel.readString();
        String onCancelConfirmed = parcel.readString();
        // A parcel carrying a null onCancelConfirmed fails here with NullPointerException, which
        // keeps the @NonNull field non-null.
        Objects.requireNonNull(onCancelConfirmed);
        this.onCancelConfirmed = onCancelConfirmed;
        int count = parcel.readInt();
        if (count > 0) {
            logSendResult = new HashMap();
            // Keys come from a Map, so they are distinct and each put adds one entry; a negative
            // count is treated like 0.
            for (int entry = 0; entry < count; ++entry) {
                String key = parcel.readString();
                String value = parcel.readString();
                logSendResult.put(key, value);
            }
        }
    }
}
