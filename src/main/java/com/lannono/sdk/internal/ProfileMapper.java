/*
 * Converts between the SDK's Profile and the SubscriberProfile exchanged with the backend.
 * toRequest copies six profile fields straight across. toProfile rejects a subscriber that lacks
 * its id or user name, fills phone and email from the first list entry when no primary value is
 * present, and builds a registration profile that carries the subscriber id and alias namespace.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.CallsignError;
import com.lannono.sdk.activation.Profile;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;
import com.lannono.util.TextUtils;

public class ProfileMapper {
    private final static String TAG = "lambdaauthBindResponseProcess29";

    private final Logger logger = DependencyProvider.getInstance().getLogger();

    public static SubscriberProfile toRequest(@NonNull final Profile profile) {
        return new SubscriberProfile(
                profile.getAliasNamespace(),
                profile.getUserName(),
                profile.getFirstName(),
                profile.getLastName(),
                profile.getPhoneNumber(),
                profile.getEmail());
    }

    public Profile toProfile(@NonNull final SubscriberProfile subscriber) throws DisplayFlags {
        String subscriberId = subscriber.onBind();
        String userName = subscriber.onCancel();
        // Both values are required, and the thrown DisplayFlags carries INVALID_PROFILE_DATA plus
        // both values in its message, e.g. "subscriberId: null, userName: bob".
        if (subscriberId == null || userName == null) {
            DisplayFlags.onBind builder = new DisplayFlags.onBind(CallsignError.INVALID_PROFILE_DATA);
            builder.onError = "subscriberId: " + subscriberId + ", userName: " + userName;
            throw builder.onAuthenticate();
        }
        String firstName = subscriber.AuthenticatorChallengeData();
        String lastName = subscriber.getId();

        String phoneNumber = subscriber.logSendResult();
        // The fallback applies only when the primary number is empty and the list has entries: no
        // primary with two entries takes the first, while an empty list keeps the empty value.
        if (new TextUtils().isEmpty(phoneNumber) && !subscriber.onCancelConfirmed().isEmpty()) {
            logger.warn(TAG, "No primary phone number in the remote profile, using the first one available");
            phoneNumber = ((PhoneNumberEntry) subscriber.onCancelConfirmed().get(0)).onBind();
        }

        String email = subscriber.setAuthenticatorCallback();
        // Email follows the same fallback rule as the phone number and takes the first listed
        // entry.
        if (new TextUtils().isEmpty(email) && !subscriber.sendResult().isEmpty()) {
            logger.warn(TAG, "No primary email in the remote profile, using the first one available");
            email = ((EmailEntry) subscriber.sendResult().get(0)).onError();
        }

        Profile profile =Profile.forRegistration(userName, firstName, lastName, phoneNumber, email);
        profile.setSubscriberId(subscriberId);
        profile.setAliasNamespace(subscriber.onError());
        // Only the subscriber id is logged; names, phone and email stay out of the log.
        logger.info(TAG, "subscriberId: " + subscriberId);

        return profile;
    }
}
