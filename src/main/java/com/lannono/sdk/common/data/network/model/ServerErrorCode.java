/*
 * Groups error code strings as constants inside an annotation type. With SOURCE retention, any use
 * of the annotation is dropped from class files. The constants are compile-time String constants
 * that any class can read as ServerErrorCode.X. Every value is the upper-case "ERR_" form of its
 * meaning. Most constant names omit that prefix, but ERR_OTP_REQUIRED and ERR_USER_ACTION_REQUIRED
 * keep it, so their names equal their values. NO_RESULT here is a String and is separate from the
 * PolicyDecisionType constant of the same name.
 */
package com.lannono.sdk.common.data.network.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServerErrorCode {
    String AUTHENTICATION_FAILED = "ERR_AUTHENTICATION_FAILED";
    String AUTH_CONFIGURATION_ERROR = "ERR_AUTH_CONFIGURATION_ERROR";
    String BAD_REQUEST = "ERR_BAD_REQUEST";
    String DEVICE_ALREADY_BOUND = "ERR_DEVICE_ALREADY_BOUND";
    String DEVICE_KEY_NOT_FOUND = "ERR_DEVICE_KEY_NOT_FOUND";
    String DEVICE_NOT_FOUND = "ERR_DEVICE_NOT_FOUND";
    String FIELD_ALREADY_EXISTS = "ERR_FIELD_ALREADY_EXISTS";
    String FIELD_TYPE_UNKNOWN = "ERR_FIELD_TYPE_UNKNOWN";
    String FIELD_VALIDATION_FAILED = "ERR_FIELD_VALIDATION_FAILED";
    String LIMIT_DEVICES_PER_USER_REACHED = "ERR_LIMIT_DEVICES_PER_USER_REACHED";
    String LIMIT_MOBILE_DEVICES_PER_USER_REACHED = "ERR_LIMIT_MOBILE_DEVICES_PER_USER_REACHED";
    String NO_RESULT = "ERR_NO_RESULT";
    String PATTERN_INVALID = "ERR_PATTERN_INVALID";
    String PERMISSION_DENIED = "ERR_PERMISSION_DENIED";
    String PIN_BLOCKED = "ERR_PIN_BLOCKED";
    String PIN_INVALID = "ERR_PIN_INVALID";
    String POLICY_ERROR = "ERR_POLICY_ERROR";
    String POLICY_NOT_FOUND = "ERR_POLICY_NOT_FOUND";
    String RESOURCE_NOT_FOUND = "ERR_RESOURCE_NOT_FOUND";
    String SECURITY_CODE_BLOCKED = "ERR_SECURITY_CODE_BLOCKED";
    String SECURITY_CODE_EXPIRED = "ERR_SECURITY_CODE_EXPIRED";
    String SECURITY_CODE_INVALID = "ERR_SECURITY_CODE_INVALID";
    String SUBSCRIBER_BLOCKED = "ERR_SUBSCRIBER_BLOCKED";
    String TRANSACTION_ALREADY_IN_PROGRESS = "ERR_TRANSACTION_ALREADY_IN_PROGRESS";
    String TRANSACTION_EXPIRED = "ERR_TRANSACTION_EXPIRED";
    String ERR_OTP_REQUIRED = "ERR_OTP_REQUIRED";
    String VALIDATION_FAILED = "ERR_VALIDATION_FAILED";
    String SERVER_FAILURE = "ERR_SERVER_FAILURE";
    String GATEWAY_TIMEOUT = "ERR_GATEWAY_TIMEOUT";
    String ERR_USER_ACTION_REQUIRED = "ERR_USER_ACTION_REQUIRED";

}
