/*
 * Carries a mandatory transaction type and an optional username on top of the fields inherited
 * from RequestDetails, for Gson serialization. Instances come only from the two static factories,
 * which copy each field from a RequestDetails or a TransactionRequest and reject a missing type.
 * Afterwards withUserName and setTransactionType change the instance in place.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.domain.model.RequestDetails;
import com.lannono.sdk.authentication.domain.model.TransactionRequest;
import com.lannono.sdk.authentication.domain.model.transactioncontext.context.TransactionContext;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransactionRequestDetails extends RequestDetails implements JsonModel {

    public static int cachedUid = 0;

    public static int uidCallCount = 0;

    /**
     * Non-empty whenever it was set through a factory.
     */
    @Expose
    @SerializedName("transactionType")
    @NonNull
    private String mTransactionType;

    /**
     * Neither factory sets this; it stays null until withUserName is called.
     */
    @Expose
    @SerializedName("username")
    private String mUserName;

    /**
     * Reachable only through the factories, which validate the type first; the superclass takes
     * the context as its first argument, unlike this parameter order.
     */
    private TransactionRequestDetails(@NonNull String transactionType,
                                      String transactionChannel,
                                      String transactionId,
                                      String customerId,
                                      String service,
                                      String segment,
                                      List<String> transactionTags,
                                      Map<String, String> additionalMetadata,
                                      Map<String, String> additionalTransactionInformation,
                                      TransactionContext transactionContext,
                                      Map<String, String> additionalContext) {

        super(transactionContext, transactionChannel, transactionId, customerId, service, segment,
                transactionTags, additionalMetadata, additionalTransactionInformation, additionalContext);
        mTransactionType = transactionType;
    }

    @NonNull
    public static TransactionRequestDetails fromDetails(@NonNull String transactionType,
                                                        RequestDetails details) {

        // An empty type is rejected here; a null type would instead throw NullPointerException
        // from isEmpty.
        if (transactionType.isEmpty()) {

            throw new IllegalArgumentException("Transaction type is mandatory");
        }

        // A null argument is replaced by a default built with RequestDetails.Builder, so the
        // result carries whatever that builder produces.
        if (details == null) {

            details = new RequestDetails.Builder().buildRequest();
        }

        // The external session id fills the customerId parameter.
        return new TransactionRequestDetails(transactionType,
                details.getTransactionChannel(),
                details.getTransactionId(),
                details.getExternalSessionId(),
                details.getService(),
                details.getSegment(),
                details.getTransactionTags(),
                details.getAdditionalMetadata(),
                details.getAdditionalTransactionInformation(),
                details.getTransactionContext(),
                details.getAdditionalContext());

    }

    @NonNull
    public static TransactionRequestDetails fromRequest(@NonNull TransactionRequest request) {

        String transactionType = request.getTransactionType();

        // Here the type comes from the request and may be null, so both null and empty are
        // rejected before construction.
        if (transactionType == null || transactionType.isEmpty()) {

            throw new IllegalArgumentException("Transaction type is mandatory");
        }

        // As in fromDetails, the external session id fills the customerId parameter.
        return new TransactionRequestDetails(transactionType,
                request.getTransactionChannel(),
                request.getTransactionId(),
                request.getExternalSessionId(),
                request.getService(),
                request.getSegment(),
                request.getTransactionTags(),
                request.getAdditionalMetadata(),
                request.getAdditionalTransactionInformation(),
                request.getTransactionContext(),
                request.getAdditionalContext());

    }

    public final String getUserName() {

        return mUserName;
    }

    @NonNull
    public final String getTransactionType() {

        return mTransactionType;
    }

    /**
     * Mutates and returns this same instance rather than a copy, so it can be chained onto a
     * factory call.
     */
    @NonNull
    public final TransactionRequestDetails withUserName(@NonNull String userName) {

        mUserName = userName;
        return this;
    }

    /**
     * Unlike the factories, this does not check for an empty type.
     */
    public final void setTransactionType(@NonNull String transactionType) {

        mTransactionType = transactionType;
    }

    // the user id is read again once every 5613693 calls
    public static int getCachedUid() {

        // The counter starts at 0, so the first call reads myUid; later calls return the stored
        // uid until the count reaches the next multiple.
        if (uidCallCount % 5613693 == 0) {
            cachedUid = android.os.Process.myUid();
        }
        uidCallCount++;
        return cachedUid;
    }

}
