package com.lannono.sdk;

/**
 * Error codes reported by the Callsign SDK.
 */
public enum CallsignError {
    /**
     * Set when unexpected internal error occurs during the initialization process.
     */
    INITIALIZATION_ERROR,
    /**
     * Set when the SDK is not initialized.
     */
    NOT_INITIALIZED,
    /**
     * Set when a user action is required to proceed.
     */
    USER_ACTION_REQUIRED,
    /**
     * Set when a request cannot proceed due to the user account not being yet activated.
     */
    ACCOUNT_NOT_ACTIVATED,
    /**
     * Set when account activation is requested when account is already activated.
     */
    ACCOUNT_ALREADY_ACTIVATED,
    /**
     * Set when a required field is missing.
     */
    REQUIRED_FIELD_MISSING,
    /**
     * Set when the provided profile data is invalid.
     */
    INVALID_PROFILE_DATA,
    /**
     * Set when provided information does not satisfy validation requirements.
     */
    FIELD_VALIDATION_FAILED,
    /**
     * Set when unexpected error occurs during request network communication.
     */
    NETWORK_ERROR,
    /**
     * Set when no network is available to send the request.
     */
    NO_NETWORK,
    /**
     * Set when unexpected error occurs on server side.
     */
    SERVER_ERROR,
    /**
     * Set when response data is invalid and cannot be processed by the SDK.
     */
    INVALID_RESPONSE,
    /**
     * Set when a request processing error occurs.
     */
    REQUEST_PROCESSING_ERROR,
    /**
     * Set when an unexpected error occurs.
     */
    UNEXPECTED_ERROR,
    /**
     * Set when a policy cannot be found.
     */
    POLICY_NOT_FOUND,
    /**
     * Set when policy information cannot be processed.
     */
    POLICY_ERROR,
    /**
     * Set when a request is denied.
     */
    OPERATION_DENIED,
    /**
     * Set when a permission to perform a specific action has been denied.
     */
    ERR_PERMISSION_DENIED,
    /**
     * Set when the requested operation fails.
     */
    OPERATION_FAILED,
    /**
     * Set when submitted data is invalid.
     */
    INVALID_DATA,
    /**
     * Set when the entered PIN is invalid.
     */
    PIN_INVALID,
    /**
     * Set when PIN has been blocked.
     */
    PIN_BLOCKED,
    /**
     * Set when internal passcode error occurs.
     */
    PASSCODE_ERROR,
    /**
     * Set when user has canceled passcode input.
     */
    PASSCODE_CANCELLED_BY_USER,
    /**
     * Set when security code is invalid.
     */
    SECURITY_CODE_INVALID,
    /**
     * Set when security code has been blocked.
     */
    SECURITY_CODE_BLOCKED,
    /**
     * Set when security code has expired.
     */
    SECURITY_CODE_EXPIRED,
    /**
     * Set when an error occurs during the activation process.
     */
    ACCOUNT_ACTIVATION_ERROR,
    /**
     * Set when an error occurs during push token registration.
     */
    PUSH_TOKEN_REGISTRATION_FAILED,
    /**
     * Set when there is already a request in progress.
     */
    REQUEST_IN_PROGRESS,
    /**
     * Set when a request cannot be started because SDK initialization is in progress.
     */
    SDK_INITIALIZATION_IN_PROGRESS,
    /**
     * Set when a request has expired.
     */
    REQUEST_EXPIRED,
    /**
     * Set when a request is not allowed.
     */
    REQUEST_NOT_ALLOWED,
    /**
     * Set when a request fails due to an unknown error.
     */
    REQUEST_ERROR,
    /**
     * Set when a requested resource cannot be found.
     */
    RESOURCE_NOT_FOUND,
    /**
     * Set when a requested resource is not available.
     */
    NOT_AVAILABLE,
    /**
     * Set when service configuration cannot be found.
     */
    SERVICE_CONFIGURATION_NOT_FOUND,
    /**
     * Set when an unexpected error occurs during service discovery.
     */
    SERVICE_DISCOVERY_ERROR,
    /**
     * Set when data collection fails.
     */
    DATA_COLLECTION_FAILED,
    /**
     * Set when the pattern is invalid.
     */
    PATTERN_INVALID,
    /**
     * Set when the pattern does not match.
     */
    PATTERN_MISMATCH,
    /**
     * Set when PIN code has too many consecutive digits.
     */
    PIN_CONSECUTIVE_DIGITS,
    /**
     * Set when PIN code has too many identical digits.
     */
    PIN_IDENTICAL_DIGITS,
    /**
     * Set when two PIN codes (the new one and the repeated new one) do not match.
     */
    PIN_NON_MATCHING,
    /**
     * Set when SDK re-initialization is required.
     */
    SDK_REINITIALIZATION_REQUIRED,
    /**
     * Set when login username is already taken by other user.
     */
    USERNAME_UNAVAILABLE,
    /**
     * Set when an unexpected error occurs during a device-related operation.
     */
    DEVICE_ERROR,
    /**
     * Set when the maximum number of registered devices is reached.
     */
    MAX_NUMBER_OF_DEVICES_REACHED,
    /**
     * Set when the maximum number of mobile devices is reached.
     */
    MAX_NUMBER_OF_MOBILE_DEVICES_REACHED,
    /**
     * Set when an unexpected error occurs during device management.
     */
    DEVICE_MANAGEMENT_ERROR,
    /**
     * Set when the subscriber is blocked.
     */
    SUBSCRIBER_BLOCKED,
    /**
     * Set when the subscriber cannot be found.
     */
    SUBSCRIBER_NOT_FOUND,
    /**
     * Set when Behavior Tracking View is not initialized.
     */
    BEHAVIOR_TRACKING_VIEW_NOT_INITIALIZED,
    /**
     * Set when request does not provide Fragment for external authentication.
     */
    FRAGMENT_NOT_PROVIDED,
    /**
     * When a notification error occurs.
     */
    NOTIFICATION_ERROR,
    /**
     * When the user did not grant the required permission for push notifications.
     */
    NOTIFICATION_PERMISSION_NOT_GRANTED,
    /**
     * When the authenticator is blocked.
     */
    AUTHENTICATOR_BLOCKED,
    /**
     * Set when an internal error occurs.
     */
    INTERNAL_ERROR,
    /**
     * When the device key cannot be found.
     */
    DEVICE_KEY_NOT_FOUND,

    /**
     * Set when an unexpected error occurs during any organisation user operation.
     */
    USER_ORGANISATION_ERROR,

    /**
     * Set when unexpected HTTP client error occurs.
     */
    HTTP_CLIENT_ERROR,
    /**
     * Set when unexpected HTTP server error occurs.
     */
    HTTP_SERVER_ERROR,
    /**
     * Set when an action is cancelled.
     */
    ACTION_CANCELLED,
    /**
     * Set when TLS (Transport Layer Security) error occurs.
     */
    TLS_ERROR,
    /**
     * When an authenticator requirement is not supported.
     */
    UNSUPPORTED_REQUIREMENT,

    /**
     * When the entered credential is invalid.
     */
    CREDENTIAL_INVALID,

    /**
     * When the entered credential is incorrect.
     */
    CREDENTIAL_INCORRECT,

    /**
     * When the response type is not supported.
     */
    UNSUPPORTED_RESPONSE_TYPE,
}
