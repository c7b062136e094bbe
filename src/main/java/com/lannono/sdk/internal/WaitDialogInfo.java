/*
 * Builds a parcelable snapshot of what a wait screen needs from an authentication factor: the user
 * and transaction ids, a wait duration, and an optional title and message taken from the
 * requirement's translations. create is the only public way in. It validates the ids and the
 * requirement, gets the duration through getDurationMs, scans the translations, and attaches the
 * factor itself. writeToParcel and the Parcel constructor must use the same field order: duration,
 * title, message, userId, transactionId.
 */
package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public final class WaitDialogInfo implements Parcelable{

    @NonNull
    public final String userId;
    @NonNull
    public final String transactionId;
    public final long durationMs;
    public final String title;
    public final String message;
    /** The factor and the mode that the wait screen's alternative method starts with (not parcelled). */
    public AuthMechanismFactorType factorType;
    public MechanismMode mechanismMode;

    private WaitDialogInfo(@NonNull String userId,
            @NonNull String transactionId,
            long durationMs,
            String title,
            String message) {
        this.userId = userId;
        this.transactionId = transactionId;
        this.durationMs = durationMs;
        this.title = title;
        this.message = message;
    }

    @NonNull
    public static WaitDialogInfo create(@NonNull AuthMechanismFactorType authMechanismFactorType) {
        String userId = authMechanismFactorType.getTransactionInfo().getUserId();
        String transactionId = authMechanismFactorType.getTransactionInfo().getTransactionId();

        // If either id is null, an IllegalArgumentException is thrown, and its message names both
        // fields even when only one is missing.
        if (userId == null || transactionId == null) {
            throw new IllegalArgumentException(
                    new StringBuilder()
                    .append("Missing required data [")
                    .append("userId, transactionId")
                    .append("]")
                    .toString());
        }
        AuthRequirement requirement = authMechanismFactorType.getRequirement();

        // A null requirement is rejected before getDurationMs, which relies on it being non-null.
        if (requirement == null) {
            throw new IllegalArgumentException(
                    new StringBuilder()
                            .append("Missing required data [")
                            .append("requirement")
                            .append("]")
                            .toString());
        }

        long durationMs = getDurationMs(requirement);
        String title = null;
        String message = null;
        List<Translation> translations = requirement.getTranslations();

        if (translations != null) {
            // Each matching key overwrites the earlier value, so the last translation for a key
            // wins. If a key never appears, its field stays null.
            for (Translation translationInfo : translations) {
                if ("CS_WAIT_TITLE".equals(translationInfo.getKey())) {
                    title = translationInfo.getValue();
                }
                if ("CS_WAIT_MESSAGE".equals(translationInfo.getKey())) {
                    message = translationInfo.getValue();
                }
            }
        }
        WaitDialogInfo info = new WaitDialogInfo(userId, transactionId, durationMs, title, message);
        info.factorType = authMechanismFactorType;
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.durationMs);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.userId);
        dest.writeString(this.transactionId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. An instance rebuilt from a
     * Parcel has null factorType and mechanismMode.
     */
    protected WaitDialogInfo(Parcel in) {
        this.durationMs = in.readLong();
        this.title = in.readString();
        this.message = in.readString();
        this.userId = in.readString();
        this.transactionId = in.readString();
    }

    public static final Parcelable.Creator<WaitDialogInfo> CREATOR = new Parcelable.Creator<WaitDialogInfo>() {
        @Override
        public WaitDialogInfo createFromParcel(Parcel source) {
            return new WaitDialogInfo(source);
        }

        @Override
        public WaitDialogInfo[] newArray(int size) {
            return new WaitDialogInfo[size];
        }
    };
    /**
     * A null anywhere along the options chain throws NullPointerException. It is caught and turned
     * into 0, so a missing duration reads as 0 ms.
     */
    private static long getDurationMs(@NonNull AuthRequirement requirement) {
        try {
            return requirement.getOptions().getTimeOptions().getDurationMs();
        } catch (NullPointerException npe) {
            return 0;
        }
    }
}
