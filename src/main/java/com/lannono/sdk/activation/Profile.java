/*
 * Creates user profiles through static factories. The username-only reactivation factory and the
 * registration factory trim their inputs and reject a username that fails a pattern, so no object
 * is built from a bad name. The alias-based factory only refuses empty values. The subscriber id
 * and alias namespace can be set after creation. The profile is passed between Android components
 * as a Parcelable, and it writes and reads its seven fields in one shared order.
 */
package com.lannono.sdk.activation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Profile implements Parcelable {

    /**
     * Between 3 and 50 visible ASCII characters with no spaces: after trimming, "bob" passes,
     * while "jo" and "bob smith" fail.
     */
    private static final String USERNAME_REGEX = "[\\p{Graph}]{3,50}";

    /**
     * One or more printable ASCII characters; unlike the username pattern, spaces are allowed, so
     * "Ann Lee" passes.
     */
    private static final String PROFILE_REGEX = "[\\p{Print}]{1,}";

    /**
     * The first placeholder names the field and the second shows the rejected value.
     */
    private static final String INVALID_ERROR_MESSAGE = "%s: '%s' is invalid";

    private final @NonNull String mUserName;

    private String mAliasNamespace;
    private String mFirstName;
    private String mLastName;
    private String mPhoneNumber;
    private String mEmail;
    /**
     * No factory sets this; it is filled only through setSubscriberId or when read from a parcel.
     */
    private String mSubscriberId;

    private Profile(@NonNull final String userName) {

        this.mUserName = userName;
    }

    private Profile(@NonNull final String aliasNamespace, @NonNull final String userName) {

        this.mAliasNamespace = aliasNamespace;
        this.mUserName = userName;
    }

    private Profile(@NonNull final String userName, final String firstName, final String lastName,
                    final String phoneNumber, final String email) {

        this.mUserName = userName;
        this.mFirstName = firstName;
        this.mLastName = lastName;
        this.mPhoneNumber = phoneNumber;
        this.mEmail = email;
    }

    @NonNull
    public static Profile forReactivation(@NonNull final String userName) {

        // Trimming comes first, so surrounding spaces neither fail the pattern nor get stored; a
        // null becomes "", which then fails the check and throws.
        final String sanitizedUserName = sanitizeInput(userName);

        if (isUsernameValid(sanitizedUserName)) {
            return new Profile(sanitizedUserName);
        }

        throw new IllegalArgumentException(String.format(INVALID_ERROR_MESSAGE, "Username", sanitizedUserName));
    }

    /**
     * Only emptiness is checked here: neither value is trimmed or matched against a pattern, so "
     * " is accepted as an alias.
     */
    public static Profile forReactivation(@NonNull final String aliasNamespace, @NonNull final String userName) {

        if (aliasNamespace.isEmpty()) {
            throw new IllegalArgumentException(String.format(INVALID_ERROR_MESSAGE, "AliasNamespace", aliasNamespace));
        }

        if (userName.isEmpty()) {
            throw new IllegalArgumentException(String.format(INVALID_ERROR_MESSAGE, "Alias", userName));
        }

        return new Profile(aliasNamespace, userName);
    }

    @NonNull
    public static Profile forRegistration(@NonNull final String userName,
                                          final String firstName,
                                          final String lastName,
                                          final String phoneNumber,
                                          final String email) {

        // sanitizeInput turns a null into "", so a registered profile holds empty strings rather
        // than nulls for missing optional fields.
        final String sanitizedUserName = sanitizeInput(userName);
        final String sanitizedFirstName = sanitizeInput(firstName);
        final String sanitizedLastName = sanitizeInput(lastName);
        final String sanitizedPhoneNumber = sanitizeInput(phoneNumber);
        final String sanitizedEmail = sanitizeInput(email);

        // Only the username decides whether registration succeeds; the other four values are
        // stored after trimming without any pattern check.
        validateRequiredFields(sanitizedUserName);

        return new Profile(sanitizedUserName, sanitizedFirstName, sanitizedLastName,
                sanitizedPhoneNumber, sanitizedEmail);
    }

    /**
     * Checks one value as given, without trimming: "" is false, and a lone space is true because
     * the pattern accepts spaces.
     */
    public static boolean isFieldValid(@NonNull final String field) {

        return !field.isEmpty() && isValid(field, PROFILE_REGEX);
    }

    public static boolean isUsernameValid(@NonNull final String userName) {

        return !userName.isEmpty() && isValid(userName, USERNAME_REGEX);
    }

    /**
     * Compiles the pattern on every call, and matches() requires the whole value to fit the
     * pattern, not just a part of it.
     */
    private static boolean isValid(@NonNull final String value, @NonNull final String regex) {

        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * Returns "" for null; otherwise trim() strips leading and trailing characters up to and
     * including the space, such as tabs and newlines.
     */
    public static String sanitizeInput(final String input) {

        String sanitizedInput = "";

        if (input != null) {
            sanitizedInput = input.trim();
        }

        return sanitizedInput;
    }

    private static void validateRequiredFields(@NonNull final String userName) {

        if (!isUsernameValid(userName)) {
            throw new IllegalArgumentException(String.format(INVALID_ERROR_MESSAGE, "Username", userName));
        }
    }

    public String getAliasNamespace() {

        return mAliasNamespace;
    }

    public String getEmail() {

        return mEmail;
    }

    public String getFirstName() {

        return mFirstName;
    }

    public String getLastName() {

        return mLastName;
    }

    public String getPhoneNumber() {

        return mPhoneNumber;
    }

    public String getSubscriberId() {

        return mSubscriberId;
    }

    @NonNull
    public String getUserName() {

        return mUserName;
    }

    public void setAliasNamespace(String aliasNamespace) {

        this.mAliasNamespace = aliasNamespace;
    }

    public void setSubscriberId(@NonNull final String subscriberId) {

        this.mSubscriberId = subscriberId;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order must equal the read order in Profile(Parcel); moving one line here shifts
        // every later field on reading.
        dest.writeString(this.mAliasNamespace);
        dest.writeString(this.mUserName);
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mEmail);
        dest.writeString(this.mSubscriberId);
    }

    protected Profile(Parcel in) {

        this.mAliasNamespace = in.readString();
        this.mUserName = in.readString();
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
        this.mPhoneNumber = in.readString();
        this.mEmail = in.readString();
        this.mSubscriberId = in.readString();
    }

    /**
     * Parcelable requires this static field to rebuild profiles; createFromParcel builds each one
     * through the Parcel constructor.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {

        @Override
        public Profile createFromParcel(Parcel source) {

            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {

            return new Profile[size];
        }
    };
}
