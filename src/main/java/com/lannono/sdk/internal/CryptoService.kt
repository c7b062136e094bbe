/*
 * Declares the crypto operations the SDK calls, from library loading and SDK initialisation
 * through binding, key exchange, PIN and pattern entry, one-time codes and request protection.
 * Work that may wait is typed as RxJava Single, Completable or Maybe, while the PIN and pattern
 * calls and several getters return plain values directly. A few operations come in both forms,
 * such as getUserId and getUserIdBlocking.
 */
package com.lannono.sdk.internal

import android.content.pm.PackageManager
import com.lannono.cryptolib.CryptoLib
import com.lannono.sdk.initialization.Configuration
import com.lannono.sdk.softtokens.data.SoftTokenInfo
import com.lannono.sdk.softtokens.domain.ProtectionMechanism
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The crypto operations the SDK calls on top of InternalCrypto.
 */
interface CryptoService {
    /**
     * PIN entry holds state behind the interface: digits are appended here and removed by
     * deleteLastPinDigit. The checks pinIsSameDigits, pinIsConsecutiveDigits and
     * pinIsSameAsStoredPin take no argument, so they can only work from held state such as these
     * digits.
     */
    fun addDigitToPin(digit: Int): Boolean
    /**
     * Binding is a two-step exchange: each create call emits the request text through a Single,
     * and the matching process call takes the response text and emits a Boolean. The auth, hbio
     * and hpin pairs all follow this shape.
     */
    fun authBindRequestCreate(accountId: Int, authCode: String, accountLookup: Boolean): Single<String>
    fun authBindResponseProcess(accountId: Int, code: String, data: String): Single<Boolean>
    fun authChallengeRespond(content: Int, kurtosis: String, kurtosis1: String, toReverse: String): Single<String>
    fun clear()
    fun clearProtectionPassword(): Single<Boolean>
    fun clearStoredPin(): Boolean
    fun confirmPushNotificationToken(status: Int): Completable
    fun createHashStrategy(value: String, credentialManager: PackageManager): HashStrategy
    /**
     * The first key exchange request and the first response each emit text, while
     * processKeyExchange2Response only signals completion or an error through its Completable.
     */
    fun createKeyExchange1Request(anInt: Int): Single<String>
    fun decryptDataScienceConfig(accountId: String, code: String, networkState: Int): Single<String>
    fun deleteLastPinDigit(): Boolean
    fun encryptDataScienceNotify(path: String, policyName: String): Single<String>
    fun generateOtp(password: String, kurtosis: String, indexKey: ProtectionMechanism): Single<String>
    fun generatePasscode(): Single<String>
    fun getDataScienceConfigRequestHeaderHash(path: String, policyName: String): Single<String>
    fun getDataScienceRequestId(): Single<String>
    fun getDiagnosticsData(): String?
    fun getGatewayUrl(): String?
    fun getInstanceId(version: Int): String
    fun getOrganisationId(): String?
    fun getPasscodeType(): Single<Int>
    fun getPinLength(): Int
    fun getPushNotificationToken(anInt: Int): Single<String>
    fun getSdkKey(): String?
    fun getServiceConfiguration(anInt: Int): Configuration
    fun getServiceConfigurationFromLocal(anInt: Int): String?
    fun getSignatureRandomness(): String
    fun getSoftTokenList(): Single<List<SoftTokenInfo>>
    fun getSubscriberId(operation: Int): Maybe<String>
    fun getUserId(): Single<String>
    fun getUserIdBlocking(): String?
    fun getUserPinLength(): Int
    fun hash(token: String): Single<String>
    fun hbioBindRequestCreate(kurtosis: String): Single<String>
    fun hbioBindResponseProcess(kurtosis: String, code: String): Single<Boolean>
    fun hpinBindRequestCreate(kurtosis: String, convertKeyComboToString: Boolean): Single<String>
    fun hpinBindResponseProcess(kurtosis: String, code: String): Single<Boolean>
    fun isInitializationComplete(dpi: Int): Boolean
    fun isLoaded(): Boolean
    fun isPinRequiredForPasscode(): Single<Boolean>
    fun load(accountId: String, code: String): Single<CryptoLib>
    fun patternBackOne(): Boolean?
    fun patternClearSavedPattern()
    /**
     * The grid is sized here in rows and columns, while patternStart and patternMoveTo take x and
     * y positions. Each pattern call typed Boolean? can give null as well as true or false, so
     * callers must handle all three.
     */
    fun patternDefineGrid(rowCount: Int, columnCount: Int): Boolean?
    fun patternIsSameAsSavedPattern(): Boolean?
    fun patternMaxPathLength(): Int
    fun patternMoveTo(x: Int, y: Int): Boolean?
    fun patternReset()
    fun patternSaveForLocalVerification(): Boolean?
    fun patternStart(x: Int, y: Int): Boolean?
    fun pinIsConsecutiveDigits(): Boolean
    fun pinIsSameAsStoredPin(): Boolean
    fun pinIsSameDigits(): Boolean
    fun processKeyExchange1Response(indexColor: Int, kurtosis: String): Single<String>
    fun processKeyExchange2Response(indexColor: Int, kurtosis: String): Completable
    fun reset()
    fun resetExternalSecret()
    fun resetPin()
    fun sdkInitRequest(anInt: Int, token: String?, accountId: String, code: String, mechanism: HashStrategy): Single<String>
    fun sdkInitResponse(index: Int, result: String): Completable
    fun setExternalSecret(secret: ByteArray): Boolean
    fun setPasscodeType(passcodeType: Int, passcodeLength: Int, passcodePinLength: Int): Single<Int>
    fun setPushNotification(anInt: Int, kurtosis: String): Single<Boolean>
    fun setServiceConfiguration(anInt: Int, kurtosis: String): Completable
    fun setSubscriberId(recipientId: String): Boolean
    fun setUserId(recipientId: String): Single<Boolean>
    fun setUserIdBlocking(userKey: String): Boolean
    fun sha256HashHex(source: String): Single<String>
    fun shouldIncludeUserIdentifier(): Boolean
    fun shouldSendPushNotificationToken(anInt: Int): Single<Boolean>
    fun signAuthResult(key: String?, authData: String): String?
    fun storePin(): Boolean
    /**
     * The transit methods return nullable types, so callers must handle a null request id, request
     * or response.
     */
    fun transitProtectRequestId(): String?
    fun transitRequestProtect(anInt: Int, processId: String): TransitRequest?
    fun transitResponseUnprotect(anInt: Int, anInt1: String, messages: String): TransitResponse?
    fun unbindAuthenticator(anInt: Int, anInt1: Int, kurtosis: String): Single<Boolean>
    fun waitToLoadAsync(): Completable
    /**
     * Overloads the argument-free getOrganisationId; the compiler picks which one runs by whether
     * an Int is passed.
     */
    fun getOrganisationId(organisationId: Int): String?
}
