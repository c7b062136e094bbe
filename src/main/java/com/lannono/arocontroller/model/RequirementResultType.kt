/*
 * Lists the results a requirement can report, such as SUCCESS or FAILURE when an entry completes,
 * and CREDENTIAL_FORGOT.
 */
package com.lannono.arocontroller.model

/**
 * The result reported for a requirement.
 */
enum class RequirementResultType {
    SUCCESS,
    FAILURE,
    ABANDONED,
    CANCELLED,
    RETRY,
    COMPLETED_UNKNOWN_OUTCOME,
    NOT_CHOSEN,
    NOT_POSSIBLE,
    ERROR,
    INCOMPLETE,
    CREDENTIAL_FORGOT,
    CREDENTIAL_CHANGED,
    CONFIRM_BINDING,
    SELECT_ALTERNATIVE
}
