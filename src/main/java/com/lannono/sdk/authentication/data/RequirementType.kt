package com.lannono.sdk.authentication.data

/**
 * The type of action that must be completed as part of an authentication decision.
 */
enum class RequirementType {
    /**
     * The end-user must review additional details within the transaction and submit a response to either confirm or deny the requesting operation (e.g. WITHDRAW, TRANSFER).
     */
    APPROVAL,

    /**
     * The end-user must swipe the displayed shape pattern as the knowledge-based authentication challenge.
     */
    SWIPE,

    /**
     * The end-user must enter their PIN as the knowledge-based authentication challenge.
     */
    PIN,

    /**
     * The end-user must enter the one-time passcode as the knowledge-based authentication challenge.
     */
    OTP,

    /**
     * The end-user must complete a knowledge-based authentication challenge.
     */
    KNOWLEDGE,

    /**
     * The end-user must complete transaction authorisation code (TAC), essentially similar to OTP but sent via alternative message
     * channel (EMAIL or SMS).
     */
    TAC,

    /**
     * The end-user must scan the displayed fingerprint characteristic as the inherence-based authentication challenge.
     */
    BIOMETRIC,

    /**
     * The end-user must swipe the shape pattern as the knowledge-based authentication challenge.
     */
    PATH,

    /**
     * The end-user must complete an external authorisation stage.
     */
    EXTERNAL,

    /**
     * This is a separate value from EXTERNAL, so code that branches only on EXTERNAL does not
     * cover it. An exhaustive when over RequirementType must list it explicitly.
     */
    MANAGED_EXTERNAL,

    /**
     * The end-user must enter their password as the knowledge-based authentication challenge.
     */
    PASSWORD,

    /**
     * The end-user must complete an intervention flow.
     */
    INTERVENTION,

    /**
     * There is an active requirement that is currently unable to be completed.
     */
    WAIT,

    /**
     * The end-user must enter their hashed PIN as the knowledge-based authentication challenge.
     */
    HPIN,

    /**
     * This is distinct from both BIOMETRIC and HPIN. Any exhaustive when over RequirementType must
     * handle it separately, or adding it breaks compilation.
     */
    HBIO,

    /**
     * The end-user must complete an external authorisation stage via their QR Code as a knowledge-based authentication challenge.
     */
    QR_CODE
}
