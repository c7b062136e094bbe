package com.lannono.sdk.authentication.data

/**
 * The type of response submitted for a [Requirement].
 */
enum class ResponseType {
    // DO NOT CHANGE ANY OF THE ORDER OF THESE ENUMS

    COMPLETE,

    /**
     * Ordinals follow declaration order: COMPLETE is 0, CONFIRM_BINDING is 1 and ERROR is 9.
     * Inserting or moving an entry renumbers every later one, so new values belong after
     * SELECT_ALTERNATIVE.
     */
    CONFIRM_BINDING,

    /**
     * The authentication process should be reattempted.
     */
    RETRY,

    /**
     * Specifies that the authentication process has completed successfully.
     */
    SUCCESS,

    /**
     * Authentication has failed indicating that the attempt was unsuccessful.
     */
    FAIL,

    /**
     * Specifies that the authentication process was terminated prior to completion.
     * The transaction ownership has been transferred to another device and therefore the attempt has been abandoned on this device.
     */
    ABANDONED,

    /**
     * Authentication was cancelled by user and will not be successful.
     */
    CANCEL,

    /**
     * NOT_CHOSEN has ordinal 7. It must stay in this position.
     */
    NOT_CHOSEN,

    /**
     * NOT_POSSIBLE has ordinal 8, directly after NOT_CHOSEN. It must stay in this position.
     */
    NOT_POSSIBLE,

    /**
     * The authentication process encountered an error during execution.
     */
    ERROR,

    /**
     * The active authentication process is incomplete and additional requirements remain.
     */
    INCOMPLETE,

    /**
     * The authentication process has failed and entered a blocked state. The credentials related to the account have been cancelled by the user
     * and can no longer be used to authenticate with.
     */
    CREDENTIAL_FORGOTTEN,

    /**
     * The authentication process has failed and entered a blocked state. The credentials related to the account have been changed/updated
     * and can no longer be used to authenticate with.
     */
    CREDENTIAL_CHANGED,

    /***
     * The authentication process will need to be initiated over again with an alternative credential set to attempt to proceed with the authentication process.
     */
    SELECT_ALTERNATIVE;
}
