/*
 * Drives the swipe authenticator. On an authenticate or bind request it reads the requirement data
 * from the session metadata, validates it, and presents a SwipeFragment. The fragment is built
 * from the challenge data, the requirement type and whether behavior should be recorded.
 * Cancelling shows the deny sheet, and confirming reports a success result. A static,
 * counter-backed method also keeps a cached free-memory value in two static fields.
 */
package com.lannono.sdk.authentication.domain.usecase.swipe;

import androidx.annotation.NonNull;

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData;
import com.lannono.arocontroller.model.RequirementResultType;
import com.lannono.arocontroller.model.policy.requirements.RequirementType;
import com.lannono.sdk.authentication.AuthUiData;
import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment;
import com.lannono.sdk.authentication.ui.swipe.view.SwipeFragment;
import com.lannono.sdk.internal.UiPresenter;
import com.lannono.sdk.internal.BaseAuthenticator;
import com.lannono.sdk.internal.Metadata;
import com.lannono.sdk.internal.AuthenticatorRequirementData;
import com.lannono.util.Assertions;

import java.util.List;

public class SwipeAuthenticator extends BaseAuthenticator {
    /**
     * Cached value returned by the static onConfirm(); holds the last free-memory reading taken.
     */
    public static int logSendResult;
    /**
     * Count of calls to the static onConfirm(); its remainder decides when the cache is refreshed.
     */
    public static int onError;

    public SwipeAuthenticator(@NonNull UiPresenter config) {
        super(config);
    }

    @NonNull
    AuthenticatorFragment createAuthenticatorFragment(@NonNull List<AuthenticatorChallengeData> challengeData, @NonNull RequirementType requirementType, boolean isBehaviorEnabled, @NonNull Metadata sessionMetadata) {
        return SwipeFragment.newInstance(AuthUiData.fromChallengeData(challengeData, requirementType), isBehaviorEnabled, sessionMetadata);
    }

    @Override
    public void onAuthenticate(@NonNull Metadata sessionMetadata) {
        super.onAuthenticate(sessionMetadata);
        AuthenticatorRequirementData authData = sessionMetadata.getAuthenticatorRequirementData();
        Assertions.assertNotNull(authData);
        // When the requirement data fails validation, no fragment is presented from here.
        if (isRequirementDataValid(sessionMetadata)) {
            List<AuthenticatorChallengeData> authMethods = authData.getChallengeData();
            boolean isBehaviorEnabled = shouldRecordBehavior(authData);
            presentFragment(createAuthenticatorFragment(authMethods, RequirementType.AUTHENTICATE, isBehaviorEnabled, sessionMetadata));
        }
    }

    /**
     * Same path as onAuthenticate, differing only in passing RequirementType.BIND to the fragment.
     */
    @Override
    public void onBind(@NonNull Metadata sessionMetadata) {
        super.onBind(sessionMetadata);
        AuthenticatorRequirementData authData = sessionMetadata.getAuthenticatorRequirementData();
        Assertions.assertNotNull(authData);
        if (isRequirementDataValid(sessionMetadata)) {
            List<AuthenticatorChallengeData> authMethods = authData.getChallengeData();
            boolean isBehaviorEnabled = shouldRecordBehavior(authData);
            presentFragment(createAuthenticatorFragment(authMethods, RequirementType.BIND, isBehaviorEnabled, sessionMetadata));
        }
    }

    @Override
    public void onCancel() {
        showDenySheet();
    }

    @Override
    public void onConfirm(@NonNull Metadata sessionMetadata) {
        // Reports success without reading the session metadata; both extra arguments are null.
        reportAuthenticatorResult(RequirementResultType.SUCCESS, null, null);
    }

    // Returns the cached free memory, refreshed once every 7309871 calls
    public static int onConfirm() {
        int callCount = SwipeAuthenticator.onError;
        // The counter starts at 0, so the first call has remainder 0 and reads the runtime. Calls
        // numbered 1 through 7309870 return the cached value, and call 7309871 refreshes it again.
        int remainder = callCount % 7309871;
        SwipeAuthenticator.onError = callCount + 1;
        if (remainder != 0) {
            return logSendResult;
        }
        return logSendResult = (int) Runtime.getRuntime().freeMemory();
    }
}
