package com.lannono.sdk.authentication.domain.usecase.approval;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.sdk.authentication.domain.model.approval.PaymentData;
import com.lannono.sdk.authentication.domain.model.approval.PaymentDetails;
import com.lannono.sdk.authentication.ui.approval.ApprovalFragment;
import com.lannono.sdk.internal.UiPresenter;
import com.lannono.sdk.internal.BaseAuthenticator;
import com.lannono.sdk.internal.Metadata;
import com.lannono.sdk.internal.AuthenticatorRequirementData;
import com.lannono.util.Assertions;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle the logic required to prompt and process transaction approval.
 */
public class ApprovalAuthenticator extends BaseAuthenticator implements ApprovalFragment.ApprovalCallback {
    /**
     * Shared by all instances and never reset. It is bumped on every getCachedThreadId call and
     * wraps to a negative value after Integer.MAX_VALUE calls.
     */
    public static int callCounter;
    /**
     * Holds the last Process.myTid() result. It stays 0 until getCachedThreadId first runs.
     */
    public static int cachedThreadId;

    public ApprovalAuthenticator(@NonNull UiPresenter host) {
        super(host);
    }

    /**
     * Reads only top-level ids. A missing id leaves that builder field null, because
     * retrieveDisplayValue returns null when nothing matches.
     */
    @NonNull
    private PaymentData.Builder populatePaymentDataBuilder(@NonNull List<AuthenticatorChallengeData> challengeData) {
        final PaymentData.Builder builder = new PaymentData.Builder();

        builder.title(retrieveDisplayValue(challengeData, "CS_TITLE"));
        builder.description(retrieveDisplayValue(challengeData, "CS_DESCRIPTION"));
        builder.message(retrieveDisplayValue(challengeData, "CS_MESSAGE"));
        builder.image(retrieveDisplayValue(challengeData, "CS_LOGO_URL"));

        builder.cardDetails(retrieveCardListDetails(challengeData));

        return builder;
    }

    /**
     * Process the challengeData to get CS_APPROVAL_LIST and process the card list
     *
     * @param challengeData list of {@link AuthenticatorChallengeData} representing data
     *                      retrieved from the service.
     * @return List of PaymentDetails
     */
    @NonNull
    private List<PaymentDetails> retrieveCardListDetails(@NonNull List<AuthenticatorChallengeData> challengeData) {
        // Collects the details of each card in the CS_APPROVAL_LIST card list
        final List<PaymentDetails> paymentDetails = new ArrayList<>();

        // Approval List
        final AuthenticatorChallengeData approvalListChallengeData = getApprovalChallengeData(challengeData);
        // Without a CS_APPROVAL_LIST entry the result is an empty list, never null.
        if (null != approvalListChallengeData) {

            // Iterate through all the card list and process for each list
            final List<AuthenticatorChallengeData> cardListDetails = approvalListChallengeData.getAuthenticatorChallengeData();
            if (null != cardListDetails){
                for (AuthenticatorChallengeData cardListDetail : cardListDetails) {
                    final List<AuthenticatorChallengeData> approalChallengeData = cardListDetail.getAuthenticatorChallengeData();
                    // Cards with no nested data are skipped, so the returned list can be shorter
                    // than the card list.
                    if(null != approalChallengeData) {
                        final PaymentDetails cardDetails = retrieveIndividualCardDetails(approalChallengeData);
                        paymentDetails.add(cardDetails);
                    }
                }
            }
        }

        return paymentDetails;
    }

    /**
     * Retrieve Card List item Data.
     * @param cardData The card data list - contains data on titles and values
     * @return {@link PaymentDetails}
     */
    private PaymentDetails retrieveIndividualCardDetails(List<AuthenticatorChallengeData> cardData) {
        final PaymentDetails.Builder builder = new PaymentDetails.Builder();

        // Iterate through each data in card data (could be different key:values)
        for (AuthenticatorChallengeData cardDetail: cardData) {
            // Entries with a null id are skipped, because a switch on a null String throws
            // NullPointerException. Unknown ids are ignored, and a repeated id overwrites the
            // earlier value in the builder.
            if (null != cardDetail.getId()) {
                switch (cardDetail.getId()) {
                    case "CS_TITLE":
                        builder.displayTitle(cardDetail.getDisplayValue());
                        break;
                    case "CS_DISPLAY_FIELD_1":
                        builder.field1DisplayValue(cardDetail.getDisplayValue());
                        builder.field1DisplayName(cardDetail.getDisplayName());
                        break;
                    case "CS_DISPLAY_FIELD_2":
                        builder.field2DisplayValue(cardDetail.getDisplayValue());
                        builder.field2DisplayName(cardDetail.getDisplayName());
                        break;
                    case "CS_VALUE":
                        builder.displayValue(cardDetail.getDisplayValue());
                        break;
                }
            }
        }
        return builder.create();
    }

    /**
     * Returns the display value of the first entry whose id matches, so later duplicates are
     * ignored. Calling equals on valueToFind keeps null ids from throwing.
     */
    private String retrieveDisplayValue(@NonNull List<AuthenticatorChallengeData> challengeData, @NonNull String valueToFind) {
        for (AuthenticatorChallengeData item : challengeData) {
            final String id = item.getId();
            final String displayValue = item.getDisplayValue();

            if (valueToFind.equals(id)) {
                return displayValue;
            }
        }

        return null;
    }

    private void showApprovalAuthenticatorFragment(@NonNull PaymentData paymentData, @NonNull Metadata metadata) {
        final ApprovalFragment approvalFragment = ApprovalFragment.newInstance(paymentData, metadata);

        presentFragment(approvalFragment);
    }

    /**
     * The first match wins. Null means no approval list, which retrieveCardListDetails turns into
     * an empty card list.
     */
    private AuthenticatorChallengeData getApprovalChallengeData(@NonNull List<AuthenticatorChallengeData> data) {
        for (AuthenticatorChallengeData challengeData : data) {
            if ("CS_APPROVAL_LIST".equals(challengeData.getId())) {
                return challengeData;
            }
        }
        return null;
    }

    /**
     * Builds the payment data from the challenge data and, if the requirement data is valid,
     * shows the ApprovalFragment.
     *
     * @param metadata used to access RequirementData.
     */
    @Override
    public void onAuthenticate(@NonNull final Metadata metadata) {
        final AuthenticatorRequirementData requirementData = metadata.getAuthenticatorRequirementData();
        Assertions.assertNotNull(requirementData);

        // The payment data is built before the validity check, so the challenge data is read even
        // when no fragment is shown.
        final PaymentData.Builder builder = populatePaymentDataBuilder(requirementData.getChallengeData());

        // When the data is invalid, neither the super call nor the fragment runs, and this method
        // sends no result itself.
        if (super.isRequirementDataValid(metadata)) {
            super.onAuthenticate(metadata);
            showApprovalAuthenticatorFragment(builder.create(), metadata);
        }

    }

    /**
     * Builds the payment data from the challenge data and, if the requirement data is valid,
     * shows the ApprovalFragment.
     *
     * @param metadata used to access RequirementData.
     */
    @Override
    public void onBind(@NonNull final Metadata metadata) {
        final AuthenticatorRequirementData requirementData = metadata.getAuthenticatorRequirementData();
        Assertions.assertNotNull(requirementData);

        final PaymentData.Builder builder = populatePaymentDataBuilder(requirementData.getChallengeData());

        if (super.isRequirementDataValid(metadata)) {
            super.onBind(metadata);
            showApprovalAuthenticatorFragment(builder.create(), metadata);
        }
    }

    /**
     * Not used by approval.
     *
     * @param metadata is not used in this callback.
     */
    @Override
    public void onConfirm(@NonNull final Metadata metadata) {
        // no implementation required
    }

    /**
     * Display a bottom sheet to let the user confirm that they would like to not proceed with the
     * approval.
     */
    @Override
    public void onCancel() {
        // Cancel and reject both lead to the same deny sheet. No result is sent at this point.
        showDenySheet();
    }

    /**
     * Sends a completed result with an unknown outcome.
     */
    @Override
    public void onApprove() {
        // A tap on approve is reported as COMPLETED_UNKNOWN_OUTCOME, not SUCCESS.
        sendResult(getDefaultResultBuilder(
                RequirementResultType.COMPLETED_UNKNOWN_OUTCOME
        ).build());
    }

    /**
     * Display a bottom sheet to let the user confirm the rejection.
     */
    @Override
    public void onReject() {
        showDenySheet();
    }

    // Refreshes the cached thread id on every 7576752nd call
    public static int getCachedThreadId() {
        int count = ApprovalAuthenticator.callCounter;
        // The process id is re-read only when the count is a multiple of 7576752. For example,
        // counts 0 and 7576752 refresh it, so the first call always refreshes, and counts 1 to
        // 7576751 return the cached value. After the counter wraps, i can be negative but is still
        // non-zero except at multiples.
        int i = count % 7576752;
        ApprovalAuthenticator.callCounter = count + 1;
        if (i != 0) {
            return cachedThreadId;
        }
        return cachedThreadId = android.os.Process.myTid();
    }
}
