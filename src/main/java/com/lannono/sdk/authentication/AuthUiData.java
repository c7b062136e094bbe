/*
 * Carries the display values an authentication screen shows for one requirement, and passes them
 * between Android components as a Parcelable. fromChallengeData walks a list of challenge entries,
 * sends each recognised id to a Builder setter, and turns the nested entries of the hide-button
 * entry into HideButton constants; create() then hands everything to the private constructor. Only
 * the requirement type is mandatory, and the other values stay null when no entry supplies them.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.lannono.sdk.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.authentication.ui.common.presentation.HideButton;
import com.lannono.util.DependencyProvider;

import java.util.ArrayList;
import java.util.List;

public class AuthUiData implements Parcelable {
    @NonNull
    private final RequirementType mRequirementType;
    private final String mImage;
    private final String mTitle;
    private final String mMessage;
    private final String mDescription;
    /**
     * Null when no CS_HIDE_BUTTON_LIST entry was seen. After a parcel round trip it becomes an
     * empty list instead, because the Parcel constructor always allocates one.
     */
    private final List<HideButton> mButtonsToHide;

    @NonNull
    public static AuthUiData fromChallengeData(@NonNull List<AuthenticatorChallengeData> challengeData,
                                               @NonNull RequirementType requirement) {
        return getBuilderWithChallengeData(challengeData, requirement).create();
    }

    @NonNull
    private static Builder getBuilderWithChallengeData(List<AuthenticatorChallengeData> challengeData,
                                                                 @NonNull RequirementType requirement) {
        Builder builder = new Builder(requirement);

        // Despite the @NonNull on the public entry point, a null list yields a result that carries
        // only the requirement type.
        if (challengeData == null) {
            return builder;
        }

        // Ids are matched exactly and in list order, so a repeated id overwrites the earlier
        // value: two CS_TITLE entries leave the second title. Unknown ids are ignored.
        for (AuthenticatorChallengeData data : challengeData) {
            String field = data.getId();
            String value = data.getDisplayValue();

            if ("CS_LOGO_URL".equals(field)) {
                builder.image(value);
            } else if ("CS_TITLE".equals(field)) {
                builder.title(value);
            } else if ("CS_MESSAGE".equals(field)) {
                builder.message(value);
            } else if ("CS_DESCRIPTION".equals(field)) {
                builder.description(value);
            } else if ("CS_HIDE_BUTTON_LIST".equals(field)) {
                // A second hide-list entry replaces the first list rather than merging with it.
                List<HideButton> buttonList = getHideButtonListFromChallengeData(data);
                builder.buttonsToHide(buttonList);
            }
        }

        return builder;
    }

    @NonNull
    private static List<HideButton> getHideButtonListFromChallengeData(@NonNull AuthenticatorChallengeData data) {
        List<HideButton> hideButtonList = new ArrayList<>();
        // The button names live in the nested entries' display values, not in this entry's own
        // value.
        List<AuthenticatorChallengeData> buttonList = data.getAuthenticatorChallengeData();

        if (buttonList != null) {
            for (AuthenticatorChallengeData buttonData : buttonList) {
                try {
                    // Enum.valueOf needs the exact constant name, case included. An unknown name
                    // is logged and skipped, so the other buttons are still hidden.
                    HideButton button = HideButton.valueOf(buttonData.getDisplayValue());
                    hideButtonList.add(button);
                } catch (IllegalArgumentException e) {
                    DependencyProvider.getInstance().getLogger().error(Builder.TAG,
                            "Unexpected button item requested to be hidden: " + buttonData);
                }
            }
        }

        return hideButtonList;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<HideButton> getButtonsToHide() {
        return mButtonsToHide;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public String getMessage() {
        return mMessage;
    }

    @NonNull
    public RequirementType getRequirementType() {
        return mRequirementType;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Setters return this for chaining and overwrite any earlier value, and the builder can be
     * used again after create().
     */
    public static class Builder {
        @NonNull
        private static final String TAG = Builder.class.getSimpleName();

        @NonNull
        private RequirementType mRequirementType;
        private String mImage;
        private String mTitle;
        private String mMessage;
        private String mDescription;
        private List<HideButton> mButtonsToHide;

        public Builder(@NonNull RequirementType requirementType) {
            mRequirementType = requirementType;
        }

        public Builder buttonsToHide(List<HideButton> buttonsToHide) {
            mButtonsToHide = buttonsToHide;
            return this;
        }

        @NonNull
        public AuthUiData create() {
            // The hide list is passed by reference, so later changes to the list given to
            // buttonsToHide also reach the built object.
            return new AuthUiData(mRequirementType, mImage, mTitle, mMessage, mDescription, mButtonsToHide);
        }

        public Builder description(String description) {
            mDescription = description;
            return this;
        }

        public Builder image(String image) {
            mImage = image;
            return this;
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        public Builder requirementType(@NonNull RequirementType requirement) {
            mRequirementType = requirement;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }
    }

    private AuthUiData(@NonNull RequirementType requirureType, String image, String title, String message, String description, List<HideButton> buttonsToHide) {
        this.mRequirementType = requirureType;
        this.mImage = image;
        this.mTitle = title;
        this.mMessage = message;
        this.mDescription = description;
        this.mButtonsToHide = buttonsToHide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // RequirementType goes through Java serialization. The order here must match the reads in
        // the Parcel constructor exactly, or fields receive each other's values.
        dest.writeSerializable(this.mRequirementType);
        dest.writeString(this.mImage);
        dest.writeString(this.mTitle);
        dest.writeString(this.mMessage);
        dest.writeString(this.mDescription);
        // writeList accepts null, and the reader turns that into an empty list.
        dest.writeList(this.mButtonsToHide);
    }

    protected AuthUiData(Parcel in) {
        this.mRequirementType = (RequirementType) in.readSerializable();
        this.mImage = in.readString();
        this.mTitle = in.readString();
        this.mMessage = in.readString();
        this.mDescription = in.readString();
        this.mButtonsToHide = new ArrayList<>();
        // HideButton's class loader lets readList resolve the enum values written by writeList.
        in.readList(this.mButtonsToHide, HideButton.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel, for example when one is passed
     * in an Intent or Bundle.
     */
    public static final Parcelable.Creator<AuthUiData> CREATOR = new Parcelable.Creator<AuthUiData>() {
        @Override
        public AuthUiData createFromParcel(Parcel source) {
            return new AuthUiData(source);
        }

        @Override
        public AuthUiData[] newArray(int size) {
            return new AuthUiData[size];
        }
    };
}
