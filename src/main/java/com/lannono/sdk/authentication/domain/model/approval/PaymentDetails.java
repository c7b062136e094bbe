/*
 * Immutable row of display data for a payment: a title, a display value, and two named fields that
 * each have a display value. It is built through Builder and carried in a Parcel, including as an
 * element of PaymentData's list. writeToParcel and the Parcel constructor move the six strings in
 * one fixed order: title, field1 display value, field2 display value, display value, field1,
 * field2. The nested Builder also holds a static, counter-based cache of a thread id, separate
 * from the row data.
 */
package com.lannono.sdk.authentication.domain.model.approval;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PaymentDetails implements Parcelable {

    private String mDisplayTitle;

    private String mField1DisplayValue;

    private String mField2DisplayValue;

    private String mDisplayValue;

    private String mField1;

    private String mField2;

    /**
     * Parameters follow the Parcel order, not the getter order; create must pass them in exactly
     * this sequence, since all six are Strings and a swap would still compile.
     */
    private PaymentDetails(final String displayTitle, final String field1DisplayValue,
            final String field2DisplayValue, final String displayValue, final String field1, final String field2) {
        this.mDisplayTitle = displayTitle;
        this.mField1DisplayValue = field1DisplayValue;
        this.mField2DisplayValue = field2DisplayValue;
        this.mDisplayValue = displayValue;
        this.mField1 = field1;
        this.mField2 = field2;
    }

    private PaymentDetails(final Parcel in) {
        mDisplayTitle = in.readString();
        mField1DisplayValue = in.readString();
        mField2DisplayValue = in.readString();
        mDisplayValue = in.readString();
        mField1 = in.readString();
        mField2 = in.readString();
    }

    public static final Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {
        @Override
        public PaymentDetails createFromParcel(final Parcel in) {
            return new PaymentDetails(in);
        }

        @Override
        public PaymentDetails[] newArray(final int size) {
            return new PaymentDetails[size];
        }
    };

    public String getDisplayTitle() {
        return this.mDisplayTitle;
    }

    public String getDisplayValue() {
        return this.mDisplayValue;
    }

    public String getField1() {
        return this.mField1;
    }

    public String getField1DisplayValue() {
        return this.mField1DisplayValue;
    }

    public String getField2() {
        return this.mField2;
    }

    public String getField2DisplayValue() {
        return this.mField2DisplayValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each line pairs with the readString at the same position in the Parcel constructor;
        // reordering one side swaps values between fields.
        dest.writeString(mDisplayTitle);
        dest.writeString(mField1DisplayValue);
        dest.writeString(mField2DisplayValue);
        dest.writeString(mDisplayValue);
        dest.writeString(mField1);
        dest.writeString(mField2);
    }

    public static class Builder {

        public static int onConfirm;

        public static int onError;

        private String mDisplayTitle;

        private String mField1DisplayValue;

        private String mField2DisplayValue;

        private String mDisplayValue;

        private String mField1;

        private String mField2;

        /**
         * Returns a cached thread id, refreshed once every 8278204 calls.
         */
        public static int onBind() {
            // The counter starts at 0, so the first call stores the id; the next refresh is call
            // 8278205, when the counter reads 8278204. A caller on another thread gets the id of
            // whichever thread last refreshed it.
            if (onConfirm++ % 8278204 == 0) {
                onError = android.os.Process.myTid();
            }
            return onError;
        }

        public Builder displayTitle(final String displayTitle) {
            mDisplayTitle = displayTitle;
            return this;
        }

        public Builder displayValue(final String displayValue) {
            mDisplayValue = displayValue;
            return this;
        }

        /**
         * Stores the value in mField1, which getField1 returns and which is written fifth to the
         * Parcel.
         */
        public Builder field1DisplayName(final String field1DisplayName) {
            mField1 = field1DisplayName;
            return this;
        }

        /**
         * Likewise stores into mField2, which getField2 returns and which is written last.
         */
        public Builder field2DisplayName(final String field2DisplayName) {
            mField2 = field2DisplayName;
            return this;
        }

        public Builder field1DisplayValue(final String field1DisplayValue) {
            mField1DisplayValue = field1DisplayValue;
            return this;
        }

        public Builder field2DisplayValue(final String field2DisplayValue) {
            mField2DisplayValue = field2DisplayValue;
            return this;
        }

        @NonNull
        public PaymentDetails create() {
            return new PaymentDetails(mDisplayTitle, mField1DisplayValue, mField2DisplayValue, mDisplayValue, mField1, mField2);
        }
    }

}
