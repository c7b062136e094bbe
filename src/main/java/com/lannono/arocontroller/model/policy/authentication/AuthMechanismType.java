package com.lannono.arocontroller.model.policy.authentication;

/**
 * Enum representing the type of the authentication mechanism.
 */
public enum AuthMechanismType {
    /**
     * Has KEYSTROKE, which MechanismType lacks. It lacks CALLSIGN_OTP, CALLSIGN_TOKEN, EMAIL_OTP,
     * PHONE_CALL and WAIT, and the order differs, so convert between them by name.
     */
    UNP,
    USERID,           // Userid
    PASSWORD,         // Password
    OTP,
    MI,
    PIN,
    KNOWLEDGE,
    PIN_RAW,          // Raw PIN
    BIO,              // Biometric
    TOUCH_ID,         // Touch ID
    FACIAL,           // Facial Recognition
    TOKEN,            // Token
    CARD_READER,      // Card Reader
    CARD,             // Card
    SWIPE,            // Swipe
    APPROVAL,         // Approval
    PASSCODE,         // Passcode
    EXTERNAL,
    MANAGED_EXTERNAL,
    PATTERN,          // Pattern
    SPIN,
    KEYSTROKE,        // Keystroke
    TAC,
    HPIN,
    HBIO,
    QR_CODE           // QR Code
}
