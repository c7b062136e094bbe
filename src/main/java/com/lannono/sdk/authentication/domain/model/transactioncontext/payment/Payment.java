/*
 * Holds the details of one payment as an object that Gson can turn into JSON, with each exposed
 * field written under the key named in its annotation. Callers fill a Builder through chained
 * setters in any order, then call createPayment, which passes every builder field into the private
 * constructor. The resulting Payment offers only getters, so its own methods never change its
 * fields. The additional context map, however, is handed by reference from builder to instance to
 * getter.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext.payment;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.model.policy.Metadata;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
* <p>
*     This class is to model the Payment data
* </p>
*/
public class Payment implements JsonModel {

    /**
     * Exposed to Gson under the key metadata. As with every field here, the JSON key comes from
     * the annotation rather than the m-prefixed field name, so renaming a field leaves the wire
     * format unchanged, while editing a key changes it.
     */
    @Expose
    @SerializedName("metadata")
    private Metadata mMetadata;

    @Expose
    @SerializedName("paymentId")
    private String mPaymentId;

    @Expose
    @SerializedName("paymentType")
    private String mPaymentType;

    @Expose
    @SerializedName("beneficiaryName")
    private String mBeneficiaryName;

    @Expose
    @SerializedName("beneficiaryAccountNumber")
    private String mBeneficiaryAccountNumber;

    @Expose
    @SerializedName("beneficiarySortCode")
    private String mBeneficiarySortCode;

    @Expose
    @SerializedName("beneficiaryIban")
    private String mBeneficiaryIban;

    @Expose
    @SerializedName("beneficiaryBic")
    private String mBeneficiaryBic;

    @Expose
    @SerializedName("payee")
    private String mPayee;

    @Expose
    @SerializedName("debtor")
    private String mDebtor;

    @Expose
    @SerializedName("debtorAccountNumber")
    private String mDebtorAccountNumber;

    @Expose
    @SerializedName("debtorSortCode")
    private String mDebtorSortCode;

    @Expose
    @SerializedName("debtorIban")
    private String mDebtorIban;

    @Expose
    @SerializedName("debtorBic")
    private String mDebtorBic;

    /**
     * The flags are primitives, so a Payment whose builder never set them carries false and still
     * writes the key with false. A null String, by contrast, is left out under Gson's default
     * settings.
     */
    @Expose
    @SerializedName("knownBeneficiaryFlag")
    private boolean mKnownBeneficiaryFlag;

    @Expose
    @SerializedName("whiteListedBeneficiaryFlag")
    private boolean mWhiteListedBeneficiaryFlag;

    @Expose
    @SerializedName("subscriptionFlag")
    private boolean mSubscriptionFlag;

    /**
     * The amount is held as a double and written as a JSON number, and it is 0.0 when never set.
     * Nothing in this class ties it to mCurrency, so pairing the two is up to whoever fills the
     * builder.
     */
    @Expose
    @SerializedName("value")
    private double mValue;

    @Expose
    @SerializedName("currency")
    private String mCurrency;

    /**
     * Free-form string pairs for details without a dedicated field. The map given to the builder
     * is the same object stored here and returned by the getter, so changes made to it after
     * createPayment show up in this Payment and its JSON.
     */
    @Expose
    @SerializedName("additionalPaymentContext")
    private Map<String, String> mAdditionalPaymentContext;

    /**
     * Primitive long, so it is 0 when the builder never set it; the class neither checks nor
     * converts its unit.
     */
    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    /**
     * Private, so callers go through Builder.createPayment. Many neighbouring parameters share the
     * type String, so the order here must match the argument order in createPayment exactly; a
     * swapped pair still compiles and just puts values under the wrong JSON keys.
     */
    private Payment(Metadata metadata,
                    String paymentId,
                    String paymentType,
                    String beneficiaryName,
                    String beneficiaryAccountNumber,
                    String beneficiarySortCode,
                    String beneficiaryIban,
                    String beneficiaryBic,
                    String payee,
                    String debtor,
                    String debtorAccountNumber,
                    String debtorSortCode,
                    String debtorIban,
                    String debtorBic,
                    boolean knownBeneficiaryFlag,
                    boolean whiteListedBeneficiaryFlag,
                    boolean subscriptionFlag,
                    double value,
                    String currency,
                    Map<String, String> additionalPaymentContext,
                    long timestamp) {
        // Each argument is stored as given, with no null or range check, so any object field may
        // end up null.
        this.mMetadata                   = metadata;
        this.mPaymentId                  = paymentId;
        this.mPaymentType                = paymentType;
        this.mBeneficiaryName            = beneficiaryName;
        this.mBeneficiaryAccountNumber   = beneficiaryAccountNumber;
        this.mBeneficiarySortCode        = beneficiarySortCode;
        this.mBeneficiaryIban            = beneficiaryIban;
        this.mBeneficiaryBic             = beneficiaryBic;
        this.mPayee                      = payee;
        this.mDebtor                     = debtor;
        this.mDebtorAccountNumber        = debtorAccountNumber;
        this.mDebtorSortCode             = debtorSortCode;
        this.mDebtorIban                 = debtorIban;
        this.mDebtorBic                  = debtorBic;
        this.mKnownBeneficiaryFlag       = knownBeneficiaryFlag;
        this.mWhiteListedBeneficiaryFlag = whiteListedBeneficiaryFlag;
        this.mSubscriptionFlag           = subscriptionFlag;
        this.mValue                      = value;
        this.mCurrency                   = currency;
        this.mAdditionalPaymentContext   = additionalPaymentContext;
        this.mTimestamp                  = timestamp;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller that modifies it alters this Payment.
     */
    public Map<String, String> getAdditionalPaymentContext() {
        return mAdditionalPaymentContext;
    }

    public String getBeneficiaryAccountNumber() {
        return mBeneficiaryAccountNumber;
    }

    public String getBeneficiaryBic() {
        return mBeneficiaryBic;
    }

    public String getBeneficiaryIban() {
        return mBeneficiaryIban;
    }

    public String getBeneficiaryName() {
        return mBeneficiaryName;
    }

    public String getBeneficiarySortCode() {
        return mBeneficiarySortCode;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDebtor() {
        return mDebtor;
    }

    public String getDebtorAccountNumber() {
        return mDebtorAccountNumber;
    }

    public String getDebtorBic() {
        return mDebtorBic;
    }

    public String getDebtorIban() {
        return mDebtorIban;
    }

    public String getDebtorSortCode() {
        return mDebtorSortCode;
    }

    /**
     * The three flag getters use the is prefix and return false for any flag the builder left
     * unset.
     */
    public boolean isKnownBeneficiaryFlag() {
        return mKnownBeneficiaryFlag;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public String getPayee() {
        return mPayee;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public boolean isSubscriptionFlag() {
        return mSubscriptionFlag;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Returns the amount exactly as set, or 0.0 when the builder never received one.
     */
    public double getValue() {
        return mValue;
    }

    public boolean isWhiteListedBeneficiaryFlag() {
        return mWhiteListedBeneficiaryFlag;
    }

    /**
     * Builder class for creating new instance of Payment
     */
    public static class Builder {

        /**
         * Mirrors every Payment field one to one. Unset entries keep Java defaults (null, false,
         * 0.0, 0) and are passed into the Payment as such.
         */
        private Metadata mMetadata;
        private String mPaymentId;
        private String mPaymentType;
        private String mBeneficiaryName;
        private String mBeneficiaryAccountNumber;
        private String mBeneficiarySortCode;
        private String mBeneficiaryIban;
        private String mBeneficiaryBic;
        private String mPayee;
        private String mDebtor;
        private String mDebtorAccountNumber;
        private String mDebtorSortCode;
        private String mDebtorIban;
        private String mDebtorBic;
        private boolean mKnownBeneficiaryFlag;
        private boolean mWhiteListedBeneficiaryFlag;
        private boolean mSubscriptionFlag;
        private double mValue;
        private String mCurrency;
        private Map<String, String> mAdditionalPaymentContext;
        private long mTimestamp;


        /**
         * Constructor for the builder
         */
        public Builder() {
        }

        /**
         * Create a new instance of Payment
         *
         * @return the new Payment
         */
        @NonNull
        public Payment createPayment() {
            // Copies the current builder state into a fresh Payment without resetting the builder.
            // Calling this again, or after further setters, yields more independent instances that
            // still share the same additional context map.
            return new Payment(mMetadata,
                    mPaymentId,
                    mPaymentType,
                    mBeneficiaryName,
                    mBeneficiaryAccountNumber,
                    mBeneficiarySortCode,
                    mBeneficiaryIban,
                    mBeneficiaryBic,
                    mPayee,
                    mDebtor,
                    mDebtorAccountNumber,
                    mDebtorSortCode,
                    mDebtorIban,
                    mDebtorBic,
                    mKnownBeneficiaryFlag,
                    mWhiteListedBeneficiaryFlag,
                    mSubscriptionFlag,
                    mValue,
                    mCurrency,
                    mAdditionalPaymentContext,
                    mTimestamp
                    );
        }

        /**
         * Each setter overwrites any earlier value for its field and returns this builder so calls
         * can be chained; calling one twice keeps the last value.
         */
        @NonNull
        public Builder setAdditionalPaymentContext(Map<String, String> additionalPaymentContext) {
            // Keeps the caller's map reference; neither this method nor createPayment copies it.
            this.mAdditionalPaymentContext = additionalPaymentContext;
            return this;
        }

        @NonNull
        public Builder setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
            this.mBeneficiaryAccountNumber = beneficiaryAccountNumber;
            return this;
        }

        @NonNull
        public Builder setBeneficiaryBic(String beneficiaryBic) {
            this.mBeneficiaryBic = beneficiaryBic;
            return this;
        }

        @NonNull
        public Builder setBeneficiaryIban(String beneficiaryIban) {
            this.mBeneficiaryIban = beneficiaryIban;
            return this;
        }

        @NonNull
        public Builder setBeneficiaryName(String beneficiaryName) {
            this.mBeneficiaryName = beneficiaryName;
            return this;
        }

        @NonNull
        public Builder setBeneficiarySortCode(String beneficiarySortCode) {
            this.mBeneficiarySortCode = beneficiarySortCode;
            return this;
        }

        @NonNull
        public Builder setCurrency(String currency) {
            this.mCurrency = currency;
            return this;
        }

        @NonNull
        public Builder setDebtor(String debtor) {
            this.mDebtor = debtor;
            return this;
        }

        @NonNull
        public Builder setDebtorAccountNumber(String debtorAccountNumber) {
            this.mDebtorAccountNumber = debtorAccountNumber;
            return this;
        }

        @NonNull
        public Builder setDebtorBic(String debtorBic) {
            this.mDebtorBic = debtorBic;
            return this;
        }

        @NonNull
        public Builder setDebtorIban(String debtorIban) {
            this.mDebtorIban = debtorIban;
            return this;
        }

        @NonNull
        public Builder setDebtorSortCode(String debtorSortCode) {
            this.mDebtorSortCode = debtorSortCode;
            return this;
        }

        /**
         * The flag and numeric setters take primitives, so these fields can never be left absent,
         * only set to false or zero.
         */
        @NonNull
        public Builder setKnownBeneficiaryFlag(boolean knownBeneficiaryFlag) {
            this.mKnownBeneficiaryFlag = knownBeneficiaryFlag;
            return this;
        }

        /**
         * Metadata comes from another package and is stored as given; its own shape decides what
         * appears under the metadata key.
         */
        @NonNull
        public Builder setMetadata(Metadata metadata) {
            this.mMetadata = metadata;
            return this;
        }

        @NonNull
        public Builder setPayee(String payee) {
            this.mPayee = payee;
            return this;
        }

        @NonNull
        public Builder setPaymentId(String paymentId) {
            this.mPaymentId = paymentId;
            return this;
        }

        @NonNull
        public Builder setPaymentType(String paymentType) {
            this.mPaymentType = paymentType;
            return this;
        }

        @NonNull
        public Builder setSubscriptionFlag(boolean subscriptionFlag) {
            this.mSubscriptionFlag = subscriptionFlag;
            return this;
        }

        /**
         * Stores the value as passed, and no clock is read here, so a Payment built without this
         * call carries 0.
         */
        @NonNull
        public Builder setTimestamp(long timestamp) {
            this.mTimestamp = timestamp;
            return this;
        }

        /**
         * Accepts any double, including negatives, NaN or infinity, without a check. Under Gson's
         * default settings, NaN and infinity make JSON writing throw.
         */
        @NonNull
        public Builder setValue(double value) {
            this.mValue = value;
            return this;
        }

        /**
         * Like the other two flag setters it stores a primitive, so skipping the call leaves false
         * under this key.
         */
        @NonNull
        public Builder setWhiteListedBeneficiaryFlag(boolean whiteListedBeneficiaryFlag) {
            this.mWhiteListedBeneficiaryFlag = whiteListedBeneficiaryFlag;
            return this;
        }

    }
}
