/*
 * Declares the operations a crypto library offers the app: initialisation, key-value storage,
 * authenticator binding and challenge response, transit protection, signing, soft tokens, PIN and
 * pattern entry, passcodes, push tokens and key exchange. Callers pass plain int codes and strings
 * rather than typed objects. Several groups keep state inside the implementation between calls:
 * PIN and pattern entry are built up one call at a time. Binding comes as a request-create method
 * paired with a response-process method.
 */
package com.lannono.cryptolib;

import androidx.core.util.Pair;

import com.lannono.cryptolib.model.Init;

import java.util.List;

public interface CryptoLib {
    boolean clearCryptoDiagnosticData();

    Init init(String baseService, String bundleId);

    String getDiagnosticData();

    int setSubscriberId(String subscriberId);

    String getSubscriberId(int authenticator);

    String getOrganisationId(int authenticator);

    void clearStoredData();

    /**
     * Values are addressed by an int store plus a string key. The store code and the key must both
     * match across setValue, getValue and deleteValue.
     */
    boolean setValue(int store, String key, String value);

    String getValue(int store, String key);

    boolean deleteValue(int store, String key);

    int sdkInitResponse(int command, String data);

    int setUserId(String userId);

    String getUserId();

    String getGatewayUrl();

    String getSdkKey();

    String sdkInitRequest(int command, String data, String authInstanceId);

    String getInstanceId(int authenticator);

    int setServiceConfiguration(int serviceType, String serviceConfigJson);

    String getServiceConfiguration(int serviceType);

    int getIncludeUserIdentifierFlag();

    String getDataScienceRequestId();

    String decryptDataScienceConfig(String encryptedKey, String base64Salt, int iterationCount);

    String encryptDataScienceNotifyP2(String decryptionKeyPart2, String aad);

    String getDataScienceConfigRequestHeaderHash(String decryptionKeyPart1, String headerValue);

    /**
     * Returns a raw Pair, so this contract fixes neither element type and callers must cast both
     * parts.
     */
    Pair transitRequestProtect(int mode, String payload);

    String transitProtectRequestId();

    Pair transitResponseUnprotect(int mode, String protectedPayload, String salt);

    String signData(int mode, String base64NonceOrEmpty, String data);

    String simpleProtectForApp(String plaintextPayload);

    String simpleProtectPassword();

    boolean simpleProtectPasswordClear();

    String simpleUnprotect(String protectedBase);

    String getRandomBase64(int byteLength);

    String authBindRequestCreate(int authenticator, String pin, boolean create2FA);

    boolean authBindResponseProcess(int authenticator, String serverResponse, String pin);

    boolean unbindAuthenticator(int authenticator, int unbindType, String unbindData);

    boolean isInitializationComplete(int authenticator);

    String authChallengeRespond(int authenticator, String base64Challenge, String base64Response, String pin);

    String hbioBindRequestCreate(String serverResponse);

    boolean hbioBindResponseProcess(String sessionId, String password);

    String hpinBindRequestCreate(String pin, boolean create2FA);

    boolean hpinBindResponseProcess(String sessionId, String password);

    void resetExternalSecret();

    boolean setExternalSecret(byte[] data);

    /**
     * Returns a raw List with no declared element type, so callers must cast each entry.
     */
    List getSoftTokensList(int param1);

    String generateOcraSoftToken(int param1, String param2, String param3, int param4);

    /**
     * Pattern calls take only two ints or nothing, so the path being drawn is held inside the
     * implementation. patternMoveTo, patternBackOne and the saved-pattern checks all act on that
     * held path.
     */
    void patternReset();

    boolean patternStart(int param1, int param2);

    boolean patternDefineGrid(int param1, int param2);

    boolean patternMoveTo(int param1, int param2);

    boolean patternBackOne();

    int patternMaxPathLength();

    boolean patternIsSameAsSavedPattern();

    boolean patternSaveForLocalVerification();

    void patternClearSavedPattern();

    /**
     * PIN digits are likewise accumulated by the implementation, one addDigitToPin at a time. The
     * no-argument checks, storePin and deleteLastPinDigit act on the digits entered so far.
     */
    boolean pinIsSameDigits();

    boolean pinIsConsecutiveDigits();

    boolean addDigitToPin(int param1);

    boolean deleteLastPinDigit();

    boolean storePin();

    void resetPin();

    boolean clearStoredPin();

    boolean pinIsSameAsStoredPin();

    int getUserPinLength();

    String passcodeGenerate(int param1, int param2);

    int passcodeGetType(int param1);

    int passcodeSetType(int param1, int param2, int param3);

    int getPinLength();

    String toHash(String param1);

    String sha256HashHex(String param1);

    boolean passcodeRequiresPin(int param1);

    int confirmPushNotificationToken(int param1);

    int setPushNotificationToken2(int param1, String param2);

    String getPushNotificationToken2(int param1);

    int shouldSendPushNotificationToken(int param1);

    String createKex1Request(int param1);

    int processKex2Response(int param1, String param2);

    String processKex1Response(int param1, String param2);

    /**
     * Unlike Authenticator, this enum has no lookup from int to constant. Its codes 0 to 2 can
     * only be read through getValue.
     */
    enum SoftTokenType {
        SOFT_TOKEN_UNKNOWN(0),
        SOFT_TOKEN_HOTP(1),
        SOFT_TOKEN_TOTP(2);

        private int mValue;

        SoftTokenType(int value) {
            mValue = value;
        }

        public final int getValue() {
            return mValue;
        }
    }
}
