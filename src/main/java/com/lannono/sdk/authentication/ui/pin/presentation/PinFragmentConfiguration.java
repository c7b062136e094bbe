/*
 * Holds the fixed settings for a PIN or OTP entry screen and carries them across Android component
 * boundaries as a Parcelable. The factory fills a Builder field by field and then calls the
 * package-private constructor, while CREATOR rebuilds an instance through the Parcel constructor.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and that
 * order differs from the main constructor's parameter order. Builder also holds a static call
 * counter that limits how often the thread id is fetched.
 */
package com.lannono.sdk.authentication.ui.pin.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.sdk.authentication.ui.common.presentation.HideButton;

import java.util.ArrayList;
import java.util.List;

public class PinFragmentConfiguration implements Parcelable {

    @NonNull
    private final List<AuthenticatorChallengeData> mChallengeDataList;
    private final int mTitle;
    private final int mDescription;
    private final int mPinSize;
    private final boolean mDeleteClearsPin;
    private final boolean mShowPinDigits;
    private final boolean mBehaviorRecordingEnabled;
    private final boolean mUseCryptoService;
    private final boolean mIsPinConfirmation;
    private final boolean mIsAuthentication;
    private final List<HideButton> mButtonsToHide;
    private final int mRejectLabel;

    PinFragmentConfiguration(
            @NonNull List<AuthenticatorChallengeData> challengeDataList,
            int title,
            int description,
            int pinSize,
            boolean deleteClearsPin,
            boolean showPinDigits,
            boolean behaviorRecordingEnabled,
            boolean useCryptoService,
            boolean isPinConfirmation,
            List<HideButton> buttonsToHide,
            int rejectLabel,
            boolean isAuthentication
    ) {
        // Copied into a new list, so later changes to the caller's list do not show here;
        // buttonsToHide, by contrast, is kept as the same reference passed in.
        mChallengeDataList = new ArrayList<>(challengeDataList);
        mTitle = title;
        mDescription = description;
        mPinSize = pinSize;
        mDeleteClearsPin = deleteClearsPin;
        mShowPinDigits = showPinDigits;
        mBehaviorRecordingEnabled = behaviorRecordingEnabled;
        mUseCryptoService = useCryptoService;
        mIsPinConfirmation = isPinConfirmation;
        mButtonsToHide = buttonsToHide;
        mRejectLabel = rejectLabel;
        mIsAuthentication = isAuthentication;
    }

    public List<HideButton> buttonsToHide() {
        return mButtonsToHide;
    }

    @NonNull
    List<AuthenticatorChallengeData> getChallengeDataList() {
        return mChallengeDataList;
    }

    public int getDescription() {
        return mDescription;
    }

    public int getPinSize() {
        return mPinSize;
    }

    public int getRejectButtonLabel() { return mRejectLabel; }

    public int getTitle() {
        return mTitle;
    }

    public boolean isAuthentication() {
        return mIsAuthentication;
    }

    public boolean isBehaviorRecordingEnabled() {
        return mBehaviorRecordingEnabled;
    }

    public boolean isDeleteClearsPin() {
        return mDeleteClearsPin;
    }

    public boolean isPinConfirmation() {
        return mIsPinConfirmation;
    }

    public boolean isShowPinDigits() {
        return mShowPinDigits;
    }

    public boolean useCryptoService() {
        return mUseCryptoService;
    }

    public static final Parcelable.Creator<PinFragmentConfiguration> CREATOR
            = new Parcelable.Creator<PinFragmentConfiguration>() {
        public PinFragmentConfiguration createFromParcel(Parcel in) {
            return new PinFragmentConfiguration(in);
        }

        public PinFragmentConfiguration[] newArray(int size) {
            return new PinFragmentConfiguration[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one to one;
        // adding, removing or reordering a field here needs the same change there, or every later
        // value lands in the wrong field.
        out.writeTypedList(mChallengeDataList);
        out.writeInt(mTitle);
        out.writeInt(mDescription);
        out.writeInt(mPinSize);
        // Booleans go out as 1 or 0 and come back as true for any nonzero int.
        out.writeInt(mDeleteClearsPin ? 1 : 0);
        out.writeInt(mShowPinDigits ? 1 : 0);
        out.writeInt(mBehaviorRecordingEnabled ? 1 : 0);
        out.writeInt(mUseCryptoService ? 1 : 0);
        out.writeInt(mIsPinConfirmation ? 1 : 0);
        out.writeInt(mIsAuthentication ? 1 : 0);
        // writeList is paired with readList below, which needs HideButton's class loader to
        // rebuild the entries.
        out.writeList(mButtonsToHide);
        out.writeInt(mRejectLabel);
    }

    protected PinFragmentConfiguration(Parcel in) {
        mChallengeDataList = new ArrayList<>();
        in.readTypedList(mChallengeDataList, AuthenticatorChallengeData.CREATOR);
        mTitle = in.readInt();
        mDescription = in.readInt();
        mPinSize = in.readInt();
        mDeleteClearsPin = in.readInt() != 0;
        mShowPinDigits = in.readInt() != 0;
        mBehaviorRecordingEnabled = in.readInt() != 0;
        mUseCryptoService = in.readInt() != 0;
        mIsPinConfirmation = in.readInt() != 0;
        mIsAuthentication = in.readInt() != 0;
        // Read into a fresh list because readList appends to the list it is given.
        final List<HideButton> hideButtons = new ArrayList<>();
        in.readList(hideButtons, HideButton.class.getClassLoader());
        mButtonsToHide = hideButtons;
        mRejectLabel = in.readInt();
    }

    /**
     * Mutable holder whose package-private fields the factory sets directly before passing them to
     * the constructor; defaults are 0 for resource ids and sizes, false for flags, and null for
     * buttonsToHide.
     */
    public static class Builder {
        List challengeDataList = new ArrayList<>();
        int title = 0;
        int description = 0;
        int rejectLabel = 0;
        int pinSize = 0;
        boolean deleteClearsPin = false;
        boolean showPinDigits = false;
        boolean behaviorRecordingEnabled = false;
        boolean useCryptoService = false;
        boolean isPinConfirmation = false;
        List buttonsToHide;
        boolean isAuthentication = false;
        /**
         * Both fields are static, so one counter and one cached id are shared by every caller in
         * the process.
         */
        public static int callCounter;
        public static int cachedThreadID;

        // Refreshes the cached thread id only once every 7078382 calls.
        public static int cachedThreadId() {
            // With the counter starting at 0, the first call sees remainder 0 and stores the
            // current thread id; calls 2 through 7078382 return that stored value, and the next
            // fetch happens once the counter reaches 7078382.
            int count = callCounter;
            int remainder = count % 7078382;
            callCounter = count + 1;
            if (remainder != 0) {
                return cachedThreadID;
            }
            return cachedThreadID = android.os.Process.myTid();
        }
    }
}
