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
    public static final int chooseEmailApp = R.string.chooseEmailApp;
    public static final int no_internet_connection = R.string.no_internet_connection;
    public static final int onboarding_ssl_error_title = R.string.onboarding_ssl_error_title;
    public static final int onboarding_ssl_error_message = R.string.onboarding_ssl_error_message;
    public static final int onboarding_activation_code_expired = R.string.onboarding_activation_code_expired;
    public static final int onboarding_request_error_message = R.string.onboarding_request_error_message;
    public static final int onboarding_server_error_message = R.string.onboarding_server_error_message;
    public static final int onboarding_validation_field_message = R.string.onboarding_validation_field_message;
    public static final int onboarding_complete_message = R.string.onboarding_complete_message;
    public static final int activation_error_description = R.string.activation_error_description;
    public static final int onboarding_device_error_message = R.string.onboarding_device_error_message;
    public static final int onboarding_sdk_initialize_error_title = R.string.onboarding_sdk_initialize_error_title;
    public static final int onboarding_sdk_initialize_error_message = R.string.onboarding_sdk_initialize_error_message;
    public static final int query_result_dialog_title = R.string.query_result_dialog_title;
    public static final int rooted_device_title = R.string.rooted_device_title;
    public static final int rooted_device_description = R.string.rooted_device_description;
    public static final int user_not_available = R.string.user_not_available;
    public static final int invalid_user_id = R.string.invalid_user_id;
    public static final int user_available = R.string.user_available;
    public static final int reactivation_title = R.string.reactivation_title;
    public static final int passcode_error = R.string.passcode_error;
    public static final int managedDeviceAddedOn = R.string.managed_device_added_on;
    public static final int tls_error_title = R.string.tlsErrorTitle;
    public static final int tls_error_message = R.string.tlsErrorMessage;
    public static final int delete_device_title = R.string.delete_device_title;
    public static final int delete_device_message = R.string.delete_device_message;
    public static final int delete_device_confirm = R.string.delete_device_confirm;
    public static final int signOutTitle = R.string.signout_title;
    public static final int signOutMessage = R.string.sign_out_message;
    public static final int signOutConfirm = R.string.signout_confirm;
    public static final int signOutFailed = R.string.error_during_signout;
    public static final int connectSettingsVersion = R.string.connect_settings_version;
    public static final int signoutTitle = R.string.signout_title;
    public static final int signoutMessage = R.string.signout_message;
    public static final int signoutMessageDetail = R.string.signout_message_detail;
    public static final int signoutConfirm = R.string.signout_confirm;
    public static final int signoutCancel = R.string.dialog_button_cancel;
    public static final int retryMessage = R.string.error_during_signout;
    public static final int activity_fallback_name = R.string.activity_fallback_name;
    public static final int refresh_message = R.string.refresh_message;
    public static final int generic_error_title = R.string.sdk_error_title;
    public static final int generic_error_message = R.string.error_generic;
    public static final int share_subject = R.string.share_subject;
    public static final int share_transaction_id = R.string.share_transaction_id;
    public static final int share_activity_type = R.string.share_activity_type;
    public static final int share_result = R.string.share_result;
    public static final int share_date = R.string.share_date;
    public static final int share_chooser_title = R.string.share_chooser_title;
    public static final int transactionComplete = R.string.transaction_complete;
    public static final int app_name = R.string.app_name;

    private StringIds() {
    }
}
