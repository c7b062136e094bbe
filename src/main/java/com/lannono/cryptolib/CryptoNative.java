/*
 * Exposes the CryptoLib operations, plus a few extra public methods, as thin Java wrappers over
 * native methods implemented through JNI. Each wrapper forwards its arguments to one native,
 * synchronized method on the same instance and returns that result, with few changes:
 * getSoftTokensList turns the returned array into a List, authBindResponseProcess adds two null
 * arguments, and resetExternalSecret drops the native boolean. The synchronized natives make calls
 * through one CryptoNative object run one at a time, but the wrappers take no lock, so a
 * multi-call sequence can interleave with other threads. The only Java state is the static counter
 * and cached value behind nextCachedMemory, shared by every instance.
 */
package com.lannono.cryptolib;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.lannono.cryptolib.model.Init;
import com.lannono.sdk.softtokens.data.SoftTokenInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance fields, so every instance differs only in which monitor its synchronized
 * native calls lock; two instances used from two threads do not serialize against each other.
 */
public class CryptoNative implements CryptoLib {

    /**
     * Interval, in calls to nextCachedMemory, between refreshes of cachedMemory; used only as the
     * modulus in that method.
     */
    private static final int     CONST_MEMORY_CHECK_ITERATIONS = 7313561;
    /**
     * Counts calls to nextCachedMemory across all instances, because it is static; it starts at 0,
     * which makes the very first call refresh the cache.
     */
    public static int callCount                           = 0;
    //total memory currently held by the JVM, cached and refreshed once every CONST_MEMORY_CHECK_ITERATIONS calls
    public static int cachedMemory;

    /**
     * Returns the JVM total memory but reads Runtime only on calls whose count before incrementing
     * is a multiple of the interval. Worked trace: call 1 sees callCount 0, reads totalMemory and
     * returns it; calls 2 through 7313561 see counts 1 to 7313560 and return the same cached
     * number; call 7313562 sees 7313561, which is divisible, and reads again. Until the first call
     * cachedMemory holds its default 0.
     */
    public static int nextCachedMemory() {
        // The check runs before the increment, so the refresh lands on counts 0, 7313561, 14627122
        // and so on. If callCount wraps past Integer.MAX_VALUE to a negative value, the Java
        // remainder of a negative multiple is still 0, so the test keeps firing on multiples.
        if (callCount % CONST_MEMORY_CHECK_ITERATIONS == 0) {
            // totalMemory returns a long; the int cast keeps only its low 32 bits, so a value
            // above Integer.MAX_VALUE would not be returned unchanged.
            cachedMemory = (int) Runtime.getRuntime().totalMemory();
        }
        // Incremented on every call, refresh or not, so the spacing between refreshes stays fixed
        // at the interval.
        callCount++;
        return cachedMemory;
    }

    /**
     * Passes bindMode, userIdentifier, data and challenge to the native method in this order; the
     * native declaration names the last two parameters differently, so match by position when
     * changing either side.
     */
    @Override
    public String authChallengeRespond(int bindMode, @NonNull String userIdentifier, @NonNull String data, @NonNull String challenge) {
        return lolOj5jsYYnqjskwexev(bindMode, userIdentifier, data, challenge);
    }

    public String pinChallengeRespond(@NonNull String userIdentifier, @NonNull String data, @NonNull String challenge) {
        return olsg79JS659ZW41ZaWcC(userIdentifier, data, challenge);
    }

    @Override
    public String signData(int signType, String data, @NonNull String signPin) {
        return eSt6LZuVGjzIwSl75rUH(signType, data, signPin);
    }

    @Override
    public String authBindRequestCreate(int bindMode, @NonNull final String userIdentifier, boolean isTransaction) {
        return mk2jktyqusdioas2vvx1(bindMode, userIdentifier, isTransaction);
    }

    /**
     * Passes null for the native method's last two String parameters; it is the only caller in
     * this class, so any change to that native signature must keep these two slots.
     */
    @Override
    public boolean authBindResponseProcess(int bindMode, @NonNull final String challenge, @NonNull final String encryptedPin) {
        return vKlk90gHmjqwe23ghqeR(bindMode, challenge, encryptedPin, null, null);
    }

    public String pinBindRequestCreate(@NonNull final String userIdentifier, boolean isTransaction) {
        return e7l6F2J9UgnZOLlRta8M(userIdentifier, isTransaction);
    }

    public boolean pinBindResponseProcess(@NonNull final String challenge, @NonNull final String encryptedPin) {
        return clG2kpSxhBkvwtsLAgtg(challenge, encryptedPin);
    }

    @Override
    public String hbioBindRequestCreate(@NonNull String userIdentifier) {
        return mk2jktyqusdioas2vvx5(userIdentifier);
    }

    @Override
    public boolean hbioBindResponseProcess(@NonNull String userIdentifier, @NonNull String hbioData) {
        return mk2jktyqusdioas2vvx6(userIdentifier, hbioData);
    }

    @Override
    public String hpinBindRequestCreate(@NonNull final String userIdentifier, boolean isTransaction) {
        return mk2jktyqusdioas2vvx2(userIdentifier, isTransaction);
    }

    @Override
    public boolean hpinBindResponseProcess(@NonNull final String challenge, @NonNull final String encryptedPin) {
        return mk2jktyqusdioas2vvx3(challenge, encryptedPin);
    }

    @Override
    public boolean unbindAuthenticator(int bindMode, int authType, @NonNull final String userIdentifier) {
        return mk2jktyqusdioas2vvx4(bindMode, authType, userIdentifier);
    }

    /**
     * addDigitToPin, deleteLastPinDigit and the pinIs checks take no PIN argument, so the digits
     * they act on are kept between calls outside these wrappers; a sequence such as adding digits
     * and then storePin is not atomic, because each call takes the monitor separately.
     */
    @Override
    public boolean addDigitToPin(int pinDigit) {
        return h6CZpCsvEQqEziQZmCiJ(pinDigit);
    }

    @Override
    public boolean deleteLastPinDigit() {
        return bK0Jrp4WEepwmZbuKKJB();
    }

    @Override
    public boolean pinIsSameDigits() {
        return vZxKO44fKrizKQ3FjIYL();
    }

    @Override
    public boolean pinIsConsecutiveDigits() {
        return rKatGeoXkqiIi7rNVHqM();
    }

    @Override
    public boolean pinIsSameAsStoredPin() {
        return v1CggjfJlg8jhd2PlkeX();
    }

    @Override
    public boolean storePin() {
        return pC92JIoy3mHCFSyIjL7C();
    }

    @Override
    public boolean clearStoredPin() {
        return eM4IWkotXiP49JMGT16f();
    }

    @Override
    @NonNull
    public Init init(@NonNull String appId, @NonNull String sdkInstallationId) {
        return kedFMPKl5RnnCad7uOVz(appId, sdkInstallationId);
    }

    public void clear() {
        qDdXHwzgbN5aBwyND0YQ();
    }

    @Override
    public String getUserId() {
        return qJtKVaaqZHo7IFd4EwzD();
    }

    @Override
    public String getSdkKey() {
        return j3qGh5KWvMXqBEpIivT5();
    }

    @Override
    public String getGatewayUrl() {
        return jmkxNMdVF3Rg2O8Jadtv();
    }

    /**
     * Wraps the native array without copying elements into a new collection.
     */
    @Override
    public List<SoftTokenInfo> getSoftTokensList(int tokenType) {
        SoftTokenInfo[] tmp = t1wagKFtSJesg1RYlb7V(tokenType);
        // Arrays.asList returns a fixed-size list backed by tmp, so callers get
        // UnsupportedOperationException on add or remove; a null array from the native call makes
        // it throw NullPointerException.
        return Arrays.asList(tmp);
    }

    @Override
    public String getSubscriberId(int subscriberType) {
        return lloikkelvb113mKijgf1(subscriberType);
    }

    @Override
    public String getInstanceId(int instanceType) {
        return niejMONDl4U6tqzQB9RO(instanceType);
    }

    @Override
    public String getOrganisationId(int organisationType) {
        return caDY2Nz5M9dHZFDG6vg3(organisationType);
    }

    @Override
    public String getDiagnosticData() {
        return d04mTclgVeO0LOXvTea1();
    }

    @Override
    public boolean clearCryptoDiagnosticData() {
        return d04mTclgVeO0LOXvTea2();
    }

    @Override
    public void clearStoredData() {
        aDbIi1yV04WZQ3Am0tyg();
    }

    @Override
    public void resetPin() {
        ggbdnpHWsTcxiNwJSPJ3();
    }

    @Override
    public int setPushNotificationToken2(int pnTokenType, @NonNull String pnTokenValue) {
        return xcf1P1Oqs5io760gKE1p(pnTokenType, pnTokenValue);
    }

    @Override
    public int shouldSendPushNotificationToken(int pnTokenType) {
        return ajLzebodOYXHfaZUw53P(pnTokenType);
    }

    @Override
    public int getPinLength() {
        return nU9CUsAhIh9EH3H3kWw5();
    }

    @Override
    public int getUserPinLength() {
        return f7PulkV59DarFziTNc60();
    }

    @Override
    public String getPushNotificationToken2(int pnTokenType) {
        return cR3sHIE5pRlGSXCb82Ez(pnTokenType);
    }

    @Override
    public int confirmPushNotificationToken(int pnTokenType) {
        return yHu47rwmMFhPog4qR92N(pnTokenType);
    }

    @Override
    public int setSubscriberId(@NonNull String subscriberId) {
        return zoplkgm11mcjjjUldj31(subscriberId);
    }

    @Override
    @NonNull
    public String getServiceConfiguration(int configurationType) {
        return mmio1299mRkAdx115dMo(configurationType);
    }

    @Override
    public int setServiceConfiguration(int configurationType, @NonNull String configuration) {
        return gH6QvI9o8cRdxANufSt5(configurationType, configuration);
    }

    /**
     * Like the PIN methods, the pattern calls pass only coordinates or nothing, so the path being
     * drawn persists between calls; patternDefineGrid sets the x and y limits the later
     * coordinates are checked against on the native side only if that code does so.
     */
    @Override
    public boolean patternStart(int x, int y) {
        return nj64mDjHgxsG89mGhjqs(x, y);
    }

    @Override
    public boolean patternMoveTo(int x, int y) {
        return kmj4gCy5xIio0Pljerbv(x, y);
    }

    @Override
    public boolean patternBackOne() {
        return mkj3jmJHjmm1kjQEyn42();
    }

    @Override
    public void patternReset() {
        lMNjrhqhgfk6T3jghqRv();
    }

    @Override
    public boolean patternSaveForLocalVerification() {
        return klJujmuHwwe3h8kJJk71();
    }

    @Override
    public boolean patternIsSameAsSavedPattern() {
        return tyqjJn7hMhqnn5hnsqSS();
    }

    @Override
    public void patternClearSavedPattern() {
        gfnMn54hnUUmjqmuj1mw();
    }

    @Override
    public boolean patternDefineGrid(int xLimit, int yLimit) {
        return jju7JntgHnnG23fFhgka(xLimit, yLimit);
    }

    @Override
    public int patternMaxPathLength() {
        return jk6jnYhnj32YYhnjmkkL();
    }

    @Override
    public int setUserId(String userId) {
        return oQPGfGLLQ77hWvOz51Vs(userId);
    }

    @Override
    public boolean isInitializationComplete(int errorState) {
        return aRmbxnO0KXeAs7WOZKN9(errorState);
    }

    @Override
    public int getIncludeUserIdentifierFlag() {
        return sktSb3WumwwzNeNn5qUF();
    }

    @Override
    public boolean setValue(int scope, @NonNull String key, @NonNull String value) {
        return lMNjrhqhgfk6T3jBHRrV(scope, key, value);
    }

    @Override
    @NonNull
    public String getValue(int scope, @NonNull String key) {
        return lMNjrhqhgfk6T3jBHSrV(scope, key);
    }

    @Override
    public boolean deleteValue(int scope, @NonNull String key) {
        return lMNjrhqhgfk6T3jBHTrV(scope, key);
    }

    @Override
    public String getDataScienceRequestId() {
        return g2jUMqHbAvTLRdcy0jVU();
    }

    public String encryptDataScienceNotify(@NonNull String hashGlobalKey, @NonNull String notifyMessage) {
        return tV0n1Zv26RI62bdQ7Ehe(hashGlobalKey, notifyMessage);
    }

    @Override
    public String encryptDataScienceNotifyP2(@NonNull String hashGlobalKey, @NonNull String notifyMessage) {
        return qKl8hUB7xEmgLdqbcteU(hashGlobalKey, notifyMessage);
    }

    @Override
    public String getDataScienceConfigRequestHeaderHash(@NonNull String timestampSeconds, @NonNull String conf) {
        return fRa6j9xSBQRoH90vkZzO(timestampSeconds, conf);
    }

    @Override
    public String decryptDataScienceConfig(@NonNull String received, @NonNull String hashGlobalKey, int httpResponseCode) {
        return vsHMdkRXxvgyLSGsNeKV(received, hashGlobalKey, httpResponseCode);
    }

    /**
     * Returns an androidx Pair; read its parts through first and second, either of which may be
     * null unless the native code says otherwise.
     */
    @Override
    public Pair<String, String> transitRequestProtect(int protocolVersion, @NonNull String userIdentifier) {
        return prlLwR0QOElT8EiNDmM4(protocolVersion, userIdentifier);
    }

    @Override
    public Pair<String, Integer> transitResponseUnprotect(int protocolVersion, @NonNull String protectPinHashHex, @NonNull String joseHeader) {
        return hGKEKwy0f7FZFczHViab(protocolVersion, protectPinHashHex, joseHeader);
    }

    /**
     * Takes the same arguments as transitResponseUnprotect but returns a single String instead of
     * a Pair of String and Integer, and calls a separate native method.
     */
    @Deprecated
    public String transitResponseUnprotectLegacy(int protocolVersion, @NonNull String protectPinHashHex, @NonNull String joseHeader) {
        return dwI65ieoiKUBl7egiB3x(protocolVersion, protectPinHashHex, joseHeader);
    }

    @Override
    public String transitProtectRequestId() {
        return cyAp2kasgo77zp5tVMOS();
    }

    @Override
    public String sdkInitRequest(int protocolVersion, @NonNull String preInitSecretHashHex, @NonNull String keyId) {
        return rTOcBoFQgjdpBuindkKw(protocolVersion, preInitSecretHashHex, keyId);
    }

    @Override
    public int sdkInitResponse(int protocolVersion, String sdkInitResult) {
        return vN1IIxgQHB2Q4qamtuRH(protocolVersion, sdkInitResult);
    }

    /**
     * createKex1Request, processKex1Response and processKex2Response each forward to their own
     * native method; the wrappers enforce no order between them, so any sequence must be kept by
     * the caller.
     */
    @Override
    public String createKex1Request(int protocolVersion) {
        return vi5nH8X8EJ9rxymYXHMa(protocolVersion);
    }

    @Override
    public String processKex1Response(int protocolVersion, @NonNull String kex1ResponseIntHex) {
        return x1c47a8JpdRZyOjOnBkJ(protocolVersion, kex1ResponseIntHex);
    }

    @Override
    public int processKex2Response(int protocolVersion, @NonNull String sdkInitResultKex2) {
        return aRmbxnO0KXeAs7WOZKN7(protocolVersion, sdkInitResultKex2);
    }

    @Override
    public String passcodeGenerate(int seedLengthBytes, int codeLengthDigits) {
        return was6m7zBN00LLuH4fFAk(seedLengthBytes, codeLengthDigits);
    }

    @Override
    public int passcodeGetType(int seedLengthBytes) {
        return iBEjoCV9VC5N7xQFBsre(seedLengthBytes);
    }

    @Override
    public boolean passcodeRequiresPin(int seedLengthBytes) {
        return oo5l8nNAY81XrT23dGMU(seedLengthBytes);
    }

    @Override
    public int passcodeSetType(int seedLengthBytes, int type, int codeLengthDigits) {
        return kvIpMWWWkVoHOUnPv8wb(seedLengthBytes, type, codeLengthDigits);
    }

    /**
     * The byte array is handed to the native method as it stands; this wrapper makes no copy.
     */
    @Override
    public boolean setExternalSecret(@NonNull byte[] externalSecret) {
        return lMNjrhqhgfk6T3jbhqRv(externalSecret);
    }

    /**
     * The native method returns a boolean that this void wrapper drops, so callers cannot tell
     * from here whether the reset succeeded.
     */
    @Override
    public void resetExternalSecret() {
        aOjV5wdsFZJTZjKCuDa5();
    }

    @Override
    public String toHash(String initialData) {
        return vzhxQ9y3YEgpZ65Ge8qJ(initialData);
    }

    public String obfuscate(String initialData) {
        return onvtUr32De9aYWbSwaEN(initialData);
    }

    public String deobfuscate(String initialData) {
        return unOnvtUr32De9aYWbSwaEN(initialData);
    }

    @Override
    public String generateOcraSoftToken(int id, @NonNull String timestamp, @NonNull String secret, int digits) {
        return I4FOSRAdXdCGFW1aT4Bs(id, timestamp, secret, digits);
    }

    @Override
    public String sha256HashHex(String inputStr) {
        return wvgd5cJi8lw1vs6nv7EC(inputStr);
    }

    @Override
    public String simpleProtectForApp(@NonNull String data) {
        return abxsCOXc0ABTsh3sT2An(data);
    }

    @Override
    public String simpleProtectPassword() {
        return sYMvOt6xdkgQNbcBT26o();
    }

    @Override
    public String simpleUnprotect(@NonNull String jwtToken) {
        return jcTrGlSGtB1n4X3GkXBK(jwtToken);
    }

    @Override
    public String getRandomBase64(int numberOfBytes) {
        return oUh52IiV3OE56YIem30H(numberOfBytes);
    }

    public String getTlsPinningHash() {
        return uzcJJyyPUBE3GSHkEbO3();
    }

    @Override
    public boolean simpleProtectPasswordClear() {
        return aVlyjE711uTe4WDGd4Fv();
    }

    /**
     * Each native method below is a synchronized instance method, so the JVM holds this object's
     * monitor for the whole native call and releases it even if the call throws; a long native
     * call blocks every other native call on the same instance.
     */
    public native synchronized String lolOj5jsYYnqjskwexev(int bindMode, @NonNull String userIdentifier, @NonNull String encryptedChallenge, @NonNull String pinHash);

    public native synchronized String olsg79JS659ZW41ZaWcC(@NonNull String userIdentifier, @NonNull String encryptedChallenge, @NonNull String pinHash);

    public native synchronized String eSt6LZuVGjzIwSl75rUH(int signType, String dataToSign, @NonNull String signPin);

    /**
     * mk2jktyqusdioas2vvx1 to mk2jktyqusdioas2vvx6 differ only in the final digit, and their
     * numbers do not follow the wrapper order: 1 backs authBindRequestCreate, 2 and 3 the hpin
     * pair, 4 unbindAuthenticator, 5 and 6 the hbio pair.
     */
    public native synchronized String mk2jktyqusdioas2vvx1(int bindMode, @NonNull String userIdentifier, boolean isTransaction);

    /**
     * The last two parameters are the ones authBindResponseProcess always fills with null.
     */
    public native synchronized boolean vKlk90gHmjqwe23ghqeR(int bindMode, @NonNull String userIdentifier, @NonNull String encPin, String pinHash, String nonce);

    public native synchronized String e7l6F2J9UgnZOLlRta8M(@NonNull String userIdentifier, boolean isTransaction);

    public native synchronized boolean clG2kpSxhBkvwtsLAgtg(@NonNull String userIdentifier, @NonNull String encPin);

    public native synchronized String mk2jktyqusdioas2vvx5(@NonNull String userIdentifier);

    public native synchronized boolean mk2jktyqusdioas2vvx6(@NonNull String userIdentifier, @NonNull String encHbioKey);

    public native synchronized String mk2jktyqusdioas2vvx2(@NonNull String userIdentifier, boolean isTransaction);

    public native synchronized boolean mk2jktyqusdioas2vvx3(@NonNull String userIdentifier, @NonNull String encPin);

    public native synchronized boolean mk2jktyqusdioas2vvx4(int bindMode, int authType, @NonNull String userIdentifier);

    public native synchronized boolean h6CZpCsvEQqEziQZmCiJ(int digit);

    public native synchronized boolean bK0Jrp4WEepwmZbuKKJB();

    public native synchronized boolean vZxKO44fKrizKQ3FjIYL();

    public native synchronized boolean rKatGeoXkqiIi7rNVHqM();

    public native synchronized boolean v1CggjfJlg8jhd2PlkeX();

    public native synchronized boolean pC92JIoy3mHCFSyIjL7C();

    public native synchronized boolean eM4IWkotXiP49JMGT16f();

    @NonNull
    public native synchronized Init kedFMPKl5RnnCad7uOVz(@NonNull String appId, @NonNull String sdkInstallationId);

    /**
     * Backs clear; returns nothing, so failures can only surface as exceptions.
     */
    public native synchronized void qDdXHwzgbN5aBwyND0YQ();

    public native synchronized String qJtKVaaqZHo7IFd4EwzD();

    public native synchronized String j3qGh5KWvMXqBEpIivT5();

    public native synchronized String jmkxNMdVF3Rg2O8Jadtv();

    /**
     * Returns an array that getSoftTokensList wraps as a List.
     */
    public native synchronized SoftTokenInfo[] t1wagKFtSJesg1RYlb7V(int tokenType);

    public native synchronized int nU9CUsAhIh9EH3H3kWw5();

    public native synchronized int f7PulkV59DarFziTNc60();

    public native synchronized String cR3sHIE5pRlGSXCb82Ez(int pnTokenType);

    public native synchronized int xcf1P1Oqs5io760gKE1p(int pnTokenType, @NonNull String pnToken);

    public native synchronized int ajLzebodOYXHfaZUw53P(int pnTokenType);

    public native synchronized int yHu47rwmMFhPog4qR92N(int pnTokenType);

    public native synchronized String lloikkelvb113mKijgf1(int subscriberType);

    public native synchronized int zoplkgm11mcjjjUldj31(@NonNull String subscriberId);

    public native synchronized String mmio1299mRkAdx115dMo(int configurationType);

    public native synchronized int gH6QvI9o8cRdxANufSt5(int configurationType, @NonNull String configuration);

    public native synchronized boolean nj64mDjHgxsG89mGhjqs(int x, int y);

    public native synchronized boolean kmj4gCy5xIio0Pljerbv(int x, int y);

    public native synchronized boolean mkj3jmJHjmm1kjQEyn42();

    /**
     * lMNjrhqhgfk6T3jghqRv backs patternReset, while lMNjrhqhgfk6T3jbhqRv backs setExternalSecret
     * and the BHRrV, BHSrV and BHTrV variants back setValue, getValue and deleteValue; the names
     * differ by one or two letters, so check the mapping before editing.
     */
    public native synchronized void lMNjrhqhgfk6T3jghqRv();

    public native synchronized boolean klJujmuHwwe3h8kJJk71();

    public native synchronized boolean tyqjJn7hMhqnn5hnsqSS();

    public native synchronized void gfnMn54hnUUmjqmuj1mw();

    public native synchronized boolean jju7JntgHnnG23fFhgka(int xLimit, int yLimit);

    public native synchronized int jk6jnYhnj32YYhnjmkkL();

    public native synchronized int oQPGfGLLQ77hWvOz51Vs(String userId);

    public native synchronized String niejMONDl4U6tqzQB9RO(int instanceType);

    public native synchronized String caDY2Nz5M9dHZFDG6vg3(int organisationType);

    /**
     * d04mTclgVeO0LOXvTea1 returns the diagnostic data string and d04mTclgVeO0LOXvTea2 backs
     * clearCryptoDiagnosticData.
     */
    public native synchronized String d04mTclgVeO0LOXvTea1();

    public native synchronized boolean d04mTclgVeO0LOXvTea2();

    public native synchronized void aDbIi1yV04WZQ3Am0tyg();

    public native synchronized void ggbdnpHWsTcxiNwJSPJ3();

    /**
     * aRmbxnO0KXeAs7WOZKN9 backs isInitializationComplete and aRmbxnO0KXeAs7WOZKN7 backs
     * processKex2Response; only the final digit tells them apart.
     */
    public native synchronized boolean aRmbxnO0KXeAs7WOZKN9(int errorState);

    public native synchronized int sktSb3WumwwzNeNn5qUF();

    public native synchronized Pair<String, String> prlLwR0QOElT8EiNDmM4(int protocolVersion, @NonNull String userIdentifier);

    public native synchronized String g2jUMqHbAvTLRdcy0jVU();

    public native synchronized String tV0n1Zv26RI62bdQ7Ehe(@NonNull String jweKey, @NonNull String notifyMessage);

    public native synchronized String qKl8hUB7xEmgLdqbcteU(@NonNull String jweKey, @NonNull String notifyMessage);

    public native synchronized String vzhxQ9y3YEgpZ65Ge8qJ(String initialData);

    public native synchronized String was6m7zBN00LLuH4fFAk(int seedLengthBytes, int codeLengthDigits);

    public native synchronized String wvgd5cJi8lw1vs6nv7EC(String inputStr);

    public native synchronized String x1c47a8JpdRZyOjOnBkJ(int protocolVersion, @NonNull String kex1ResponseIntHex);

    public native synchronized int aRmbxnO0KXeAs7WOZKN7(int protocolVersion, @NonNull String sdkInitResultKex2);

    public native synchronized String vi5nH8X8EJ9rxymYXHMa(int protocolVersion);

    public native synchronized String vsHMdkRXxvgyLSGsNeKV(@NonNull String received, @NonNull String jweKey, int httpResponseCode);

    public native synchronized String abxsCOXc0ABTsh3sT2An(@NonNull String data);

    public native synchronized String sYMvOt6xdkgQNbcBT26o();

    public native synchronized boolean aVlyjE711uTe4WDGd4Fv();

    public native synchronized String jcTrGlSGtB1n4X3GkXBK(@NonNull String jwtToken);

    public native synchronized String oUh52IiV3OE56YIem30H(int numberOfBytes);

    public native synchronized boolean lMNjrhqhgfk6T3jBHRrV(int scope, @NonNull String key, @NonNull String value);

    public native synchronized String lMNjrhqhgfk6T3jBHSrV(int scope, @NonNull String key);

    public native synchronized boolean lMNjrhqhgfk6T3jBHTrV(int scope, @NonNull String key);

    /**
     * Called by getDataScienceConfigRequestHeaderHash with the timestamp and config strings in
     * this order.
     */
    public native synchronized String fRa6j9xSBQRoH90vkZzO(@NonNull String month, @NonNull String key);

    public native synchronized String cyAp2kasgo77zp5tVMOS();

    public native synchronized Pair<String, Integer> hGKEKwy0f7FZFczHViab(int protocolVersion, @NonNull String protectPinHashHex, @NonNull String joseHeader);

    public native synchronized String dwI65ieoiKUBl7egiB3x(int protocolVersion, @NonNull String protectPinHashHex, @NonNull String joseHeader);

    public native synchronized String rTOcBoFQgjdpBuindkKw(int protocolVersion, @NonNull String preInitSecretHashHex, @NonNull String lmkJweEncrypted);

    public native synchronized int vN1IIxgQHB2Q4qamtuRH(int protocolVersion, String sdkInitResult);

    public native synchronized int iBEjoCV9VC5N7xQFBsre(int seedLengthBytes);

    public native synchronized boolean oo5l8nNAY81XrT23dGMU(int seedLengthBytes);

    public native synchronized int kvIpMWWWkVoHOUnPv8wb(int seedLengthBytes, int type, int codeLengthDigits);

    public native synchronized boolean lMNjrhqhgfk6T3jbhqRv(@NonNull byte[] encPin);

    /**
     * Declared to return boolean, but resetExternalSecret ignores the result.
     */
    public native synchronized boolean aOjV5wdsFZJTZjKCuDa5();

    /**
     * Differs from onvtUr32De9aYWbSwaEN only by the leading un, and each is called by a different
     * wrapper, so swapping the two calls would swap what those wrappers return.
     */
    public native synchronized String unOnvtUr32De9aYWbSwaEN(String in);

    public native synchronized String onvtUr32De9aYWbSwaEN(String in);

    /**
     * Backs generateOcraSoftToken, which passes id, timestamp, secret and digits in the same
     * order.
     */
    public native synchronized String I4FOSRAdXdCGFW1aT4Bs(int id, @NonNull String timestamp, @NonNull String secret, int digits);

    public native synchronized String uzcJJyyPUBE3GSHkEbO3();
}
