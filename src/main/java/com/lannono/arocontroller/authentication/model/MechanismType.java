package com.lannono.arocontroller.authentication.model;

/**
 * Enum representing the type of the authentication mechanism.
 */
public enum MechanismType {
    /**
     * Ordinals of names shared with AuthMechanismType differ: APPROVAL is 0 here and 15 there. Any
     * mapping between the two enums must go by name.
     */
    APPROVAL,             // Approval
    BIO,                  // Biometric
    CALLSIGN_OTP,
    CALLSIGN_TOKEN,
    CARD,                 // Card
    CARD_READER,          // Card Reader
    EMAIL_OTP,            // Delivered over email
    EXTERNAL,
    FACIAL,               // Facial Recognition
    KNOWLEDGE,
    MANAGED_EXTERNAL,
    MI,
    OTP,
    PASSWORD,             // Password
    PASSCODE,             // Passcode
    PATTERN,              // Pattern
    PHONE_CALL,           // Delivered over phone call
    PIN,
    PIN_RAW,              // Raw PIN
    SPIN,
    SWIPE,                // Swipe
    TAC,
    TOKEN,                // Token
    TOUCH_ID,             // Touch ID
    UNP,
    USERID,               // Userid
    WAIT,
    HPIN,
    HBIO,
    QR_CODE,              // QR Code
}
