package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's string resource ids under the names its screens use.
 */
public final class StringIds {
    public static final int sdk_error_title = R.string.sdk_error_title;
    public static final int initialization_error = R.string.initialization_error;
    public static final int close_app = R.string.close_app;
    public static final int cryptoWipeTitle = R.string.crypto_wipe_title;
    public static final int cryptoWipeMessage = R.string.crypto_wipe_message;
    public static final int cryptoWipeButton = R.string.crypto_wipe_button;
    public static final int termsAddress = R.string.termsAddress;
    public static final int termsTitle = R.string.termsTitle;
    public static final int privacyAddress = R.string.privacyAddress;
    public static final int privacyTitle = R.string.privacyTitle;
    public static final int openSourceAddress = R.string.openSourceAddress;
    public static final int openSourceTitle = R.string.openSourceTitle;
    public static final int pinBlocked = R.string.pinBlocked;
    public static final int pinNetworkError = R.string.pinNetworkError;
    public static final int authenticatorBlocked = R.string.authenticatorBlocked;
    public static final int tlsErrorTitle = R.string.tlsErrorTitle;
    public static final int tlsErrorMessage = R.string.tlsErrorMessage;
    public static final int pinOperationFailed = R.string.pinOperationFailed;
    public static final int patternOperationFailed = R.string.patternOperationFailed;
    public static final int patternChanged = R.string.patternChanged;
    public static final int pinChanged = R.string.pinChanged;
    public static final int deviceDeleted = R.string.deviceDeleted;
    public static final int operationDenied = R.string.operationDenied;
    public static final int requestExpired = R.string.requestExpired;
    public static final int invalidData = R.string.invalidData;
    public static final int serverError = R.string.serverError;
    public static final int networkError = R.string.networkError;
    public static final int accountActivationError = R.string.accountActivationError;

    private StringIds() {
    }
}
