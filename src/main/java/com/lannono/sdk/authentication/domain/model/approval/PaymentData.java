/*
 * Immutable approval payload of an image, title, description, message and a list of
 * PaymentDetails, assembled through Builder and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the four strings and then the typed list in
 * the same order, because Parcel values are read back purely by position. The nested Builder also
 * holds a static, counter-based cached random value that has nothing to do with the payment
 * fields.
 */
package com.lannono.sdk.authentication.domain.model.approval;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Random;

public class PaymentData implements Parcelable {

    private final String mImage;

    private final String mTitle;

    private final String mDescription;

    private final String mMessage;

    private final List<PaymentDetails> mPaymentDetails;

    /**
     * Reached only from Builder.create; the list reference is stored as given, so it stays shared
     * with whoever built it.
     */
    private PaymentData(final String image, final String title, final String description, final String message,
            final List<PaymentDetails> paymentDetails) {
        mImage = image;
        mTitle = title;
        mMessage = message;
        mDescription = description;
        mPaymentDetails = paymentDetails;
    }

    private PaymentData(final Parcel in) {
        mImage = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        mMessage = in.readString();
        // Reads back the list written by writeTypedList and rebuilds each element through
        // PaymentDetails.CREATOR; a null list comes back as null.
        mPaymentDetails = in.createTypedArrayList(PaymentDetails.CREATOR);
    }

    public static final Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(final Parcel in) {
            return new PaymentData(in);
        }

        @Override
        public PaymentData[] newArray(final int size) {
            return new PaymentData[size];
        }
    };

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<PaymentDetails> getPaymentDetails() {
        return mPaymentDetails;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImage);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mMessage);
        // Must stay last, mirroring the read order in the Parcel constructor; a new field has to
        // be added at the same position on both sides.
        dest.writeTypedList(mPaymentDetails);
    }

    public static class Builder {

        public static int onCancel;

        public static int onConfirm;

        private String mImage;

        private String mTitle;

        private String mDescription;

        private String mMessage;

        private List<PaymentDetails> mPaymentDetails;

        /**
         * Returns a cached random value, refreshed once every 6387337 calls.
         */
        public static int onBind() {
            // onConfirm starts at 0, so the first call refreshes; calls 2 through 6387337 return
            // the cached value, and call 6387338 (counter 6387337) refreshes again.
            if (onConfirm++ % 6387337 == 0) {
                onCancel = new Random().nextInt();
            }
            return onCancel;
        }

        public Builder image(final String image) {
            mImage = image;
            return this;
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        public Builder description(final String description) {
            mDescription = description;
            return this;
        }

        public Builder title(final String title) {
            mTitle = title;
            return this;
        }

        public Builder cardDetails(final List<PaymentDetails> paymentDetails) {
            mPaymentDetails = paymentDetails;
            return this;
        }

        @NonNull
        public PaymentData create() {
            // Any setter not called leaves its field null, and the builder can be reused: each
            // call creates a new object from the current values.
            return new PaymentData(mImage, mTitle, mDescription, mMessage, mPaymentDetails);
        }
    }

}
