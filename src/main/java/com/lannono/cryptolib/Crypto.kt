/*
 * Wraps one CryptoLib instance, loaded asynchronously through CryptoLoaderRx, and exposes its
 * operations as RxJava Singles, Completables and Maybes or as direct calls. load stores the
 * library in mCryptoLib and sets mIsLoaded. Most Rx methods first chain waitToLoadAsync, so the
 * library call starts only after the loader's await block finishes and the loaded flag is
 * asserted. getSingleResult is the shared path for many operations: it runs a CryptoOperation on
 * the io scheduler, records a diagnostic event under a numeric id, and turns a null result into a
 * GeneralSecurityException. Message texts are built at run time by decodeString from the
 * companion's character table.
 */
package com.lannono.cryptolib

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.annotation.NonNull

import com.lannono.sdk.CallsignError
import com.lannono.sdk.initialization.CallsignSdkNotInitializedException
import com.lannono.sdk.initialization.Configuration
import com.lannono.sdk.internal.AwaitCryptoLibBlock
import com.lannono.sdk.internal.CallsignRxSdk
import com.lannono.sdk.internal.CryptoLoaderRx
import com.lannono.sdk.internal.CryptoService
import com.lannono.sdk.internal.DecodeState
import com.lannono.sdk.internal.DiagnosticEvent
import com.lannono.sdk.internal.DiagnosticRecorder
import com.lannono.sdk.internal.DisplayFlags
import com.lannono.sdk.internal.HashStrategy
import com.lannono.sdk.internal.LoadCryptoLibBlock
import com.lannono.sdk.internal.MissingPushTokenException
import com.lannono.sdk.internal.PackageHashStrategy
import com.lannono.sdk.internal.ReflectionCache
import com.lannono.sdk.internal.SdkInitMetadata
import com.lannono.sdk.internal.SdkInitPayload
import com.lannono.sdk.internal.ServiceConfigurationData
import com.lannono.sdk.internal.TransitRequest
import com.lannono.sdk.internal.TransitResponse
import com.lannono.sdk.softtokens.data.SoftTokenInfo
import com.lannono.sdk.softtokens.domain.ProtectionMechanism
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.RxSchedulers

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

import com.google.gson.Gson

import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps one CryptoLib reference that load writes and reset clears. Methods fall into three groups:
 * synchronous delegations that need the library already set, blocking getters that first call
 * waitToLoad, and Rx methods whose work runs on the io scheduler, usually after waitToLoadAsync.
 * mCryptoLib is a plain var with no locking, so these groups can read it from different threads.
 */
open class Crypto(
    @param:NonNull private val mRxSchedulers: RxSchedulers,
    @param:NonNull private val mCryptoLoaderRx: CryptoLoaderRx
) : InternalCrypto, CryptoService {

    /**
     * Null until load succeeds, and null again after reset. Synchronous delegations call
     * Assertions.assertNotNull on it and then use !!, which throws NullPointerException if the
     * reference is still null when that line runs.
     */
    private var mCryptoLib: CryptoLib? = null
    /**
     * Assigned only in load, before the loader runs. recordDataAndClogs dereferences it with !!,
     * so every method that records a diagnostic event needs load to have been called first.
     */
    private var mDiagnosticRecorder: DiagnosticRecorder? = null
    private val mDependencyProvider: DependencyProvider = DependencyProvider.getInstance()
    /**
     * Taken once at construction from the shared DependencyProvider and used for all debug lines
     * tagged with TAG.
     */
    private val mLogger: Logger = mDependencyProvider.getLogger()
    /**
     * Set to true only in load's success callback; the shown code never sets it back to false.
     * waitToLoad asserts it after its await block, and isLoaded returns it.
     */
    private val mIsLoaded: AtomicBoolean = AtomicBoolean(false)

    /**
     * Reads the configuration JSON from the library through getServiceConfigurationFromLocal,
     * which also records event 1035 with the raw text, then parses it into
     * ServiceConfigurationData with a fresh Gson. The operation argument is passed straight
     * through to the library.
     */
    private fun getSerializedConfiguration(operation: Int): ServiceConfigurationData {
        val gson = Gson()
        val configurationJson = getServiceConfigurationFromLocal(operation)
        return gson.fromJson(configurationJson, ServiceConfigurationData::class.java)
    }

    /**
     * Shared path for most Single-returning operations. Single.fromCallable defers all work to
     * subscription, so mCryptoLib is read when the callable runs on the io scheduler, not when the
     * Single is built. Callers that chain this after waitToLoadAsync therefore see the library
     * that loading produced. The operation id becomes the diagnostic event id, and errorMessage is
     * appended to FAILED when the operation yields null.
     */
    @NonNull
    private fun <T> getSingleResult(
        cryptoOperation: CryptoOperation<T>,
        errorMessage: String,
        operation: Int
    ): Single<T> {
        return Single.fromCallable<T> {
            // Local copy, so the null check and apply use the same reference even if reset clears
            // the field on another thread between them.
            val cryptoLib = mCryptoLib
            if (cryptoLib != null) {
                val result = cryptoOperation.apply(cryptoLib)
                val threadTime = SystemClock.currentThreadTimeMillis()
                // Length, key and offset for decodeString come from platform calls. Each three-way
                // comparison in these expressions yields -1, 0 or 1 and shifts a base constant;
                // the same pattern recurs throughout the class.
                val length = 9 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val key = (6065 - Color.alpha(0)).toChar()
                val offset = 872 - KeyEvent.getDeadChar(0, 0)
                val decoded = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, decoded)
                // Recorded before the null check, so a failed operation still leaves a diagnostic
                // entry. The data is decoded text followed by the text of result != null; a null
                // result, for example, gives the text plus "false". recordDataAndClogs also clears
                // the library's diagnostic buffer.
                recordDataAndClogs(operation, StringBuilder().append(
                    (decoded[0] as String).intern()).append(result != null).toString())
                // A null result becomes a GeneralSecurityException whose message is FAILED
                // followed by the caller's errorMessage; a non-null result is emitted as the
                // Single's value on the next line.
                throwIfNull(result,
                    StringBuilder().append(FAILED).append(errorMessage).toString())
                result
            } else {
                // Reached when no library exists at subscription time. The Single fails with
                // CallsignSdkNotInitializedException carrying decoded text, and no diagnostic
                // event is recorded.
                val length = (ViewConfiguration.getScrollBarSize() shr 8) + 30
                val key = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                val offset = TextUtils.indexOf("", "") + 880
                val decoded = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, decoded)
                throw CallsignSdkNotInitializedException((decoded[0] as String).intern())
            }
        }.subscribeOn(mRxSchedulers.io())
    }

    /**
     * Builds one DiagnosticEvent from the id, the caller's data and the library's current
     * diagnostic snapshot, records it, and then asks the library to clear its diagnostic data, so
     * the snapshot is always taken before clearing. When mCryptoLib is null, the snapshot is
     * getDiagnosticsData's decoded fallback text and the safe call skips clearing.
     */
    private fun recordDataAndClogs(diagnosticId: Int, diagnosticData: String?) {
        val recordParam = DiagnosticEvent(diagnosticId, diagnosticData, getDiagnosticsData())
        mDiagnosticRecorder!!.record(recordParam)
        mCryptoLib?.clearCryptoDiagnosticData()
    }

    /**
     * Returns normally only when the gateway URL is non-empty, the configuration is enabled, and
     * both the client key and the client id are non-empty. Any other combination falls through and
     * throws. The local named pinningHashes holds getClientId(), not the TLS pinning hashes. The
     * emptiness checks use the SDK's own TextUtils class, not android.text.TextUtils.
     */
    private fun validateServiceDiscoveryConfiguration(@NonNull configuration: ServiceConfigurationData) {
        val logConfiguration = configuration.getGatewayUrl()
        val logConfigurationKey = configuration.getClientKey()
        val pinningHashes = configuration.getClientId()
        val textUtils = com.lannono.util.TextUtils()
        if (!textUtils.isEmpty(logConfiguration) && configuration.isEnabled()) {
            if (!textUtils.isEmpty(logConfigurationKey) && !textUtils.isEmpty(pinningHashes)) {
                return
            }
        }
        // Failure path. It is reached, for example, when the configuration is disabled even though
        // all three strings are present, and it throws CallsignSdkNotInitializedException with
        // decoded text.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val length = 100 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val key = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
        val offset = View.MeasureSpec.makeMeasureSpec(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        throw CallsignSdkNotInitializedException((decoded[0] as String).intern())
    }

    /**
     * Runs synchronously on the caller's thread without waiting for loading; the library's boolean
     * is returned unchanged.
     */
    override fun addDigitToPin(digit: Int): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.addDigitToPin(digit)
    }

    /**
     * Chains waitToLoadAsync before the operation. andThen subscribes to the Single from
     * getSingleResult only after the wait completes, so the library is read after loading. The
     * Single and its error text (decoded text followed by accountId) are built eagerly here. The
     * diagnostic id is 1107, which hbioBindRequestCreate and hpinBindRequestCreate also use.
     */
    override fun authBindRequestCreate(
        accountId: Int,
        @NonNull authCode: String,
        accountLookup: Boolean
    ): Single<String> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation =
            CryptoOperation<String> { it.authBindRequestCreate(accountId, authCode, accountLookup) }
        val length = 26 - TextUtils.getTrimmedLength("")
        val uptimeMillis = SystemClock.uptimeMillis()
        val key = (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
        val offset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 595
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(getSingleResult(cryptoOperation,
            StringBuilder().append((decoded[0] as String).intern()).append(accountId).toString(),
            1107))
    }

    /**
     * Same wait-then-run pattern as authBindRequestCreate, with diagnostic id 1108 (shared with
     * the hbio and hpin response methods) and an error message ending in accountId.
     */
    override fun authBindResponseProcess(
        accountId: Int,
        @NonNull code: String,
        @NonNull data: String
    ): Single<Boolean> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<Boolean> {
            it.authBindResponseProcess(
                accountId,
                code,
                data
            )
        }
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        val length = 28 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val key = (34853 - KeyEvent.keyCodeFromString("")).toChar()
        val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 682
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Boolean>(getSingleResult(cryptoOperation,
            StringBuilder().append((decoded[0] as String).intern()).append(
                accountId).toString(), 1108))
    }

    /**
     * Same wait-then-run pattern with diagnostic id 1109. The error message is decoded text
     * followed by the content argument, and the three strings reach the library in the order
     * received.
     */
    override fun authChallengeRespond(
        content: Int,
        @NonNull kurtosis: String,
        @NonNull kurtosis1: String,
        @NonNull toReverse: String
    ): Single<String> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<String> {
            it.authChallengeRespond(
                content,
                kurtosis,
                kurtosis1,
                toReverse
            )
        }
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        val length = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 25
        val key = (TextUtils.lastIndexOf("", '0') + 2018).toChar()
        val offset = 756 - KeyEvent.getDeadChar(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(getSingleResult(cryptoOperation,
            StringBuilder().append((decoded[0] as String).intern()).append(
                content).toString(), 1109))
    }

    /**
     * Clears the library's stored data and then records event 1064 with no data, so the event's
     * snapshot reflects the state after clearing.
     */
    override fun clear() {
        Assertions.assertNotNull(mCryptoLib)
        mCryptoLib!!.clearStoredData()
        recordDataAndClogs(1064, null)
    }

    /**
     * Wait-then-run wrapper with diagnostic id 1106; the error message is decoded text alone,
     * since there are no arguments to append.
     */
    override fun clearProtectionPassword(): Single<Boolean> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation =
            CryptoOperation<Boolean> { it.simpleProtectPasswordClear() }
        val length = 25 - View.getDefaultSize(0, 0)
        val key = (AndroidCharacter.getMirror('0').code + 5385).toChar()
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val offset = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 571
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Boolean>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 1106))
    }

    /**
     * Synchronous delegation with no waiting; the library's result is returned as is.
     */
    override fun clearStoredPin(): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.clearStoredPin()
    }

    /**
     * Runs on the io scheduler at subscription, with no wait for loading, so mCryptoLib must
     * already be set. Only a library return code of exactly 1 completes normally; any other value,
     * such as 0 or -1, throws GeneralSecurityException with decoded text. The code is recorded as
     * event 4002 before the check, so failures are recorded too.
     */
    @NonNull override fun confirmPushNotificationToken(status: Int): Completable {
        return Completable.fromAction(after@{
            Assertions.assertNotNull(mCryptoLib)
            val pointLength = PointF.length(0.0f, 0.0f)
            val messageLength = 28 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
            val messageKey = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val messageOffset = 918 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val message = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageKey, messageOffset, message)
            mLogger.debug(TAG, (message[0] as String).intern())
            val pushNotificationConfirmed = mCryptoLib!!.confirmPushNotificationToken(status)
            recordDataAndClogs(4002, pushNotificationConfirmed.toString())
            // return@after leaves the lambda early, which completes the Completable.
            if (pushNotificationConfirmed == 1) {
                return@after
            }
            val errorLength = 41 - TextUtils.getTrimmedLength("")
            val complexToFloat = TypedValue.complexToFloat(0)
            val errorKey = (23048 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()
            val errorOffset = Color.rgb(0, 0, 0) + 16778162
            val error = arrayOfNulls<Any>(1)
            decodeString(errorLength, errorKey, errorOffset, error)
            throw GeneralSecurityException((error[0] as String).intern())
        }).subscribeOn(mRxSchedulers.io())
    }

    /**
     * Needs no library and does no waiting; it only wraps the value and the PackageManager in a
     * PackageHashStrategy.
     */
    @NonNull
    override fun createHashStrategy(@NonNull value: String, @NonNull credentialManager: PackageManager): HashStrategy {
        return PackageHashStrategy(value, credentialManager)
    }

    /**
     * Wait-then-run wrapper for the first key-exchange request, diagnostic id 9001.
     * processKeyExchange1Response and processKeyExchange2Response handle the following steps.
     */
    @NonNull override fun createKeyExchange1Request(anInt: Int): Single<String> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<String> { it.createKex1Request(anInt) }
        val length = 29 - TextUtils.indexOf("", "", 0, 0)
        val key = Gravity.getAbsoluteGravity(0, 0).toChar()
        val offset = 139 - Gravity.getAbsoluteGravity(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(
            getSingleResult(
                cryptoOperation,
                (decoded[0] as String).intern(),
                9001
            )
        )
    }

    /**
     * Unlike the wrappers that chain waitToLoadAsync, this goes straight to getSingleResult. If
     * the library is not loaded when the io callable runs, the Single fails with
     * CallsignSdkNotInitializedException instead of waiting. Diagnostic id 9008.
     */
    @NonNull
    override fun decryptDataScienceConfig(@NonNull accountId: String, @NonNull code: String, networkState: Int): Single<String> {
        val cryptoOperation =
            CryptoOperation<String> { it.decryptDataScienceConfig(accountId, code, networkState) }
        val length = (ViewConfiguration.getTapTimeout() shr 16) + 30
        val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        val offset = 339 - KeyEvent.getDeadChar(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(),
            9008)
    }

    /**
     * No wait for loading, as in decryptDataScienceConfig; the library's simpleUnprotect does the
     * work under diagnostic id 1103.
     */
    override fun decryptString(@NonNull kurtosis: String): Single<String> {
        val decryptCryptoOperation = CryptoOperation<String> { it.simpleUnprotect(kurtosis) }
        val length = (ViewConfiguration.getLongPressTimeout() shr 16) + 14
        val maxVolume = AudioTrack.getMaxVolume()
        val key = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val offset = 513 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(decryptCryptoOperation, (decoded[0] as String).intern(), 1103)
    }

    override fun deleteLastPinDigit(): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.deleteLastPinDigit()
    }

    /**
     * No wait for loading; path and policyName go to encryptDataScienceNotifyP2 in that order,
     * under diagnostic id 9009.
     */
    @NonNull
    override fun encryptDataScienceNotify(@NonNull path: String, @NonNull policyName: String): Single<String> {
        val cryptoOperation =
            CryptoOperation<String> { it.encryptDataScienceNotifyP2(path, policyName) }
        val length = 36 - TextUtils.lastIndexOf("", '0', 0)
        val key = (android.os.Process.myTid() shr 22).toChar()
        val offset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 369
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(cryptoOperation, (decoded[0] as String).intern(), 9009)
    }

    /**
     * No wait for loading; the library's simpleProtectForApp does the work under diagnostic id
     * 1102, the counterpart of decryptString's 1103.
     */
    override fun encryptString(@NonNull token: String): Single<String> {
        val encryptCryptoOperation =
            CryptoOperation<String> { it.simpleProtectForApp(token) }
        val length = 14 - Color.green(0)
        val key = (64635 - View.getDefaultSize(0, 0)).toChar()
        val offset = View.MeasureSpec.getMode(0) + 499
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(encryptCryptoOperation, (decoded[0] as String).intern(), 1102)
    }

    /**
     * Asserts mCryptoLib at call time, before the wait is even subscribed, so calling this before
     * load trips the assertion even though the operation itself would wait. The library receives 0
     * as its first argument and the mechanism's mechanismType. Diagnostic id 9014.
     */
    override fun generateOtp(
        @NonNull password: String,
        @NonNull kurtosis: String,
        indexKey: ProtectionMechanism
    ): Single<String> {
        Assertions.assertNotNull(mCryptoLib)
        val otpGeneratorCallback = CryptoOperation<String> {
            it.generateOcraSoftToken(
                0,
                password,
                kurtosis,
                indexKey.mechanismType
            )
        }
        val getOtpObservable = waitToLoadAsync()
        val complexToFloat = TypedValue.complexToFloat(0)
        val length = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 23
        val uptimeMillis = SystemClock.uptimeMillis()
        val key = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 43440).toChar()
        val offset = 848 - TextUtils.lastIndexOf("", '0', 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getOtpObservable.andThen(
            getSingleResult(
                otpGeneratorCallback,
                (decoded[0] as String).intern(),
                9014
            )
        )
    }

    /**
     * Asks the library for a passcode of PASSCODE_LENGTH (6) with 0 as the first argument, after
     * waiting for loading; diagnostic id 9010.
     */
    override fun generatePasscode(): Single<String> {
        val passcodeObservable = waitToLoadAsync()
        val passcodeGeneratorCallback = CryptoOperation<String> { it.passcodeGenerate(0, PASSCODE_LENGTH) }
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val length = 18 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)
        val key = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
        val offset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 406
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return passcodeObservable.andThen(
            getSingleResult(
                passcodeGeneratorCallback,
                (decoded[0] as String).intern(),
                9010
            )
        )
    }

    /**
     * No wait for loading; path and policyName are passed in order, under diagnostic id 9007.
     */
    @NonNull
    override fun getDataScienceConfigRequestHeaderHash(@NonNull path: String, @NonNull policyName: String): Single<String> {
        val cryptoOperation = CryptoOperation<String> {
            it.getDataScienceConfigRequestHeaderHash(
                path,
                policyName
            )
        }
        val length = 38 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val key = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val offset = 301 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(cryptoOperation, (decoded[0] as String).intern(), 9007)
    }

    /**
     * No wait for loading; reads the library's dataScienceRequestId property under diagnostic id
     * 9005.
     */
    @NonNull
    override fun getDataScienceRequestId(): Single<String> {
        val cryptoOperation = CryptoOperation<String> { it.dataScienceRequestId }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val length = 30 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val key = (17141 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)).toChar()
        val offset = TextUtils.lastIndexOf("", '0', 0) + 262
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(
            cryptoOperation,
            (decoded[0] as String).intern(),
            9005
        )
    }

    /**
     * Returns the library's diagnostic data when loaded, otherwise decoded fallback text.
     * recordDataAndClogs calls this for every event, so an event recorded without a library
     * carries that fallback.
     */
    override fun getDiagnosticsData(): String? {
        if (mCryptoLib != null) {
            return mCryptoLib!!.diagnosticData
        }
        val length = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val key = (59559 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val offset = 811 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return (decoded[0] as String).intern()
    }

    /**
     * Blocks the calling thread in waitToLoad before reading; it returns null only when mCryptoLib
     * is null after the wait.
     */
    override fun getGatewayUrl(): String? {
        waitToLoad()
        return if (mCryptoLib != null) mCryptoLib!!.getGatewayUrl() else null
    }

    /**
     * Synchronous; the version is passed through. processKeyExchange2Response also calls this to
     * record the instance id.
     */
    override fun getInstanceId(version: Int): String {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.getInstanceId(version)
    }

    /**
     * Blocking variant that always asks for organisation 0. getOrganisationId(Int) at the end of
     * the class does the same with a caller-chosen id, and getOrganizationId is the Rx variant.
     */
    override fun getOrganisationId(): String? {
        waitToLoad()
        return if (mCryptoLib != null) mCryptoLib!!.getOrganisationId(0) else null
    }

    /**
     * Rx variant of the organisation lookup, also for organisation 0, under diagnostic id 1105.
     */
    override fun getOrganizationId(): Single<String> {
        val waitObservable = waitToLoadAsync()
        val getCryptoOperation =
            CryptoOperation<String> { it.getOrganisationId(0) }
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        val length = 19 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val key = View.combineMeasuredStates(0, 0).toChar()
        val offset = 551 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(getSingleResult(getCryptoOperation,
            (decoded[0] as String).intern(), 1105))
    }

    /**
     * Wait-then-run wrapper passing 0 to passcodeGetType, under diagnostic id 9012.
     */
    override fun getPasscodeType(): Single<Int> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<Int> { it.passcodeGetType(0) }
        val length = Color.argb(0, 0, 0, 0) + 17
        val key = (31036 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
        val offset = 439 - TextUtils.lastIndexOf("", '0')
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Int>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 9012))
    }

    /**
     * Synchronous delegation with no waiting.
     */
    override fun getPinLength(): Int {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.getPinLength()
    }

    /**
     * Wait-then-run wrapper around the library's simpleProtectPassword, under diagnostic id 1104.
     */
    override fun getProtectionPassword(): Single<String> {
        val waitObservable = waitToLoadAsync()
        val getPasswordCryptoOperation =
            CryptoOperation<String> { it.simpleProtectPassword() }
        val length = 24 - Color.argb(0, 0, 0, 0)
        val key = (ExpandableListView.getPackedPositionChild(0L) + 48118).toChar()
        val offset = 527 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(getSingleResult(getPasswordCryptoOperation,
            (decoded[0] as String).intern(), 1104))
    }

    /**
     * Runs on the io scheduler at subscription, with no wait for loading. It records event 4000
     * with whether a token exists, then logs decoded text followed by the token value itself at
     * debug level. A null token makes the Single fail with MissingPushTokenException rather than
     * emit null.
     */
    @NonNull override fun getPushNotificationToken(anInt: Int): Single<String> {
        return Single.fromCallable<String> {
            Assertions.assertNotNull(mCryptoLib)
            var tokenKurtosis: String? = mCryptoLib!!.getPushNotificationToken2(anInt)
            val hasToken: Boolean = tokenKurtosis != null
            recordDataAndClogs(4000, hasToken.toString())
            val length = 31 - TextUtils.lastIndexOf("", '0', 0)
            val key = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
            val offset = Color.alpha(0) + 1020
            val decoded = arrayOfNulls<Any>(1)
            decodeString(length, key, offset, decoded)
            mLogger.debug(TAG, StringBuilder().append((decoded[0] as String).intern()).append(tokenKurtosis).toString())
            if (tokenKurtosis != null) {
                return@fromCallable tokenKurtosis
            }
            throw MissingPushTokenException()
        }.subscribeOn(mRxSchedulers.io())
    }

    /**
     * Blocks in waitToLoad, then returns the library's key, or null if no library is set.
     */
    override fun getSdkKey(): String? {
        waitToLoad()
        return if (mCryptoLib != null) mCryptoLib!!.getSdkKey() else null
    }

    /**
     * Builds a Configuration from the library's stored JSON. Validation throws
     * CallsignSdkNotInitializedException if the gateway URL, client key or client id is empty, or
     * if the configuration is disabled. The builder then receives client id and key, gateway URL,
     * TLS pinning hashes and call timeout.
     */
    @NonNull override fun getServiceConfiguration(anInt: Int): Configuration {
        val serializedConfig = getSerializedConfiguration(anInt)
        validateServiceDiscoveryConfiguration(serializedConfig)

        Assertions.assertNotNull(serializedConfig.getClientId() != null)
        Assertions.assertNotNull(serializedConfig.getClientKey() != null)
        Assertions.assertNotNull(serializedConfig.getGatewayUrl() != null)
        Assertions.assertNotNull(serializedConfig.getTlsPinningHashes() != null)

        val builder = Configuration.Builder(serializedConfig.getClientId(), serializedConfig.getClientKey()).gatewayUrl(serializedConfig.getGatewayUrl())
            .addTlsPinningHashes(serializedConfig.getTlsPinningHashes()).setCallTimeout(serializedConfig.getCallTimeout())

        // Optional flags 628 are added only when the mode is exactly 1; any other mode leaves the
        // builder's default.
        if (serializedConfig.getOptionalFlagsMode() == 1) {
            builder.optionalFlags(628)
        }

        return builder.build()
    }

    /**
     * Synchronous. Event 1035 records the configuration text itself as its data, which is null
     * when the library has none.
     */
    override fun getServiceConfigurationFromLocal(anInt: Int): String? {
        Assertions.assertNotNull(mCryptoLib)
        val serviceConfig: String? = mCryptoLib!!.getServiceConfiguration(anInt)
        recordDataAndClogs(1035, serviceConfig)
        return serviceConfig
    }

    /**
     * Asks the library for SIGNATURE_RANDOMNESS_NUM_OF_BYTES (18) random bytes in Base64 form.
     */
    override fun getSignatureRandomness(): String {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.getRandomBase64(
            SIGNATURE_RANDOMNESS_NUM_OF_BYTES
        )
    }

    /**
     * Asserts the library at call time, then waits. The library's list is cast to
     * List<SoftTokenInfo> without checking elements, so a wrong element type only fails where an
     * element is used. Diagnostic id 9013.
     */
    @NonNull override fun getSoftTokenList(): Single<List<SoftTokenInfo>> {
        Assertions.assertNotNull(mCryptoLib)
        val softTokensCallBack =
            CryptoOperation<List<SoftTokenInfo>> { @Suppress("UNCHECKED_CAST") (it.getSoftTokensList(0) as List<SoftTokenInfo>) }
        val length = TextUtils.lastIndexOf("", '0', 0, 0) + 20
        val key = (50370 - TextUtils.indexOf("", "", 0, 0)).toChar()
        val offset = 830 - TextUtils.indexOf("", "")
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitToLoadAsync().andThen<List<SoftTokenInfo>>(getSingleResult(softTokensCallBack,
            (decoded[0] as String).intern(), 9013))
    }

    /**
     * Despite the Maybe type, the library is called right away on the caller's thread, not at
     * subscription. Event 6020 records whether the id is missing, so "true" here means no
     * subscriber id, the reverse of most other events. A null id gives an empty Maybe.
     */
    @NonNull override fun getSubscriberId(operation: Int): Maybe<String> {
        Assertions.assertNotNull(mCryptoLib)
        val subscriberId = mCryptoLib!!.getSubscriberId(operation)
        recordDataAndClogs(6020, (subscriberId == null).toString())
        if (subscriberId != null) {
            return Maybe.just(subscriberId)
        }
        return Maybe.empty()
    }

    /**
     * Wait-then-run wrapper reading the library's userId property, under diagnostic id 9006.
     */
    @NonNull override fun getUserId(): Single<String> {
        val cryptoOperation = CryptoOperation<String> { it.userId }
        val length = 11 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val key = Color.blue(0).toChar()
        val offset = 290 - Color.argb(0, 0, 0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitToLoadAsync().andThen(
            getSingleResult(
                cryptoOperation, (decoded[0] as String).intern(),
                9006
            )
        )
    }

    /**
     * Does not wait for loading; returns null when no library is set.
     */
    override fun getUserIdBlocking(): String? {
        if (mCryptoLib != null) {
            return mCryptoLib!!.userId
        }
        return null
    }

    /**
     * Synchronous delegation with no waiting.
     */
    override fun getUserPinLength(): Int {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.userPinLength
    }

    /**
     * No wait for loading; the library's toHash runs under diagnostic id 9003.
     */
    @NonNull override fun hash(@NonNull token: String): Single<String> {
        val cryptoOperation = CryptoOperation<String> { it.toHash(token) }
        val length = (KeyEvent.getMaxKeyCode() shr 16) + 16
        val key = ((ViewConfiguration.getLongPressTimeout() shr 16) + 49189).toChar()
        val offset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 224
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(
            cryptoOperation,
            (decoded[0] as String).intern(), 9003
        )
    }

    /**
     * Wait-then-run wrapper under diagnostic id 1107, the same id as the auth and hpin bind
     * requests.
     */
    @NonNull override fun hbioBindRequestCreate(@NonNull kurtosis: String): Single<String> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation =
            CryptoOperation<String> { it.hbioBindRequestCreate(kurtosis) }
        val length = 21 - (ViewConfiguration.getTapTimeout() shr 16)
        val key = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
        val offset = ExpandableListView.getPackedPositionType(0L) + 642
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 1107))
    }

    /**
     * Wait-then-run wrapper under diagnostic id 1108, passing the two strings in order.
     */
    @NonNull override fun hbioBindResponseProcess(@NonNull kurtosis: String, @NonNull code: String): Single<Boolean> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<Boolean> {
            it.hbioBindResponseProcess(
                kurtosis,
                code
            )
        }
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val length = 24 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)
        val key = TextUtils.getTrimmedLength("").toChar()
        val offset = 733 - KeyEvent.normalizeMetaState(0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Boolean>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 1108))
    }

    /**
     * Wait-then-run wrapper under diagnostic id 1107; the boolean flag is passed to the library
     * unchanged.
     */
    @NonNull override fun hpinBindRequestCreate(@NonNull kurtosis: String, convertKeyComboToString: Boolean): Single<String> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<String> {
            it.hpinBindRequestCreate(
                kurtosis,
                convertKeyComboToString
            )
        }
        val length = 21 - KeyEvent.normalizeMetaState(0)
        val key = (6702 - (android.os.Process.myPid() shr 22)).toChar()
        val offset = 621 - (KeyEvent.getMaxKeyCode() shr 16)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 1107))
    }

    /**
     * Wait-then-run wrapper under diagnostic id 1108, shared with the other bind-response methods.
     */
    @NonNull override fun hpinBindResponseProcess(@NonNull kurtosis: String, @NonNull code: String): Single<Boolean> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<Boolean> {
            it.hpinBindResponseProcess(
                kurtosis,
                code
            )
        }
        val minVolume = AudioTrack.getMinVolume()
        val length = 23 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val key = (TextUtils.lastIndexOf("", '0', 0) + 28879).toChar()
        val offset = -16776506 - Color.rgb(0, 0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Boolean>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 1108))
    }

    /**
     * Synchronous. Logs the library's answer after decoded text and records it as event 1022
     * before returning it.
     */
    override fun isInitializationComplete(dpi: Int): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        val isNotPaused = mCryptoLib!!.isInitializationComplete(dpi)
        val length = Gravity.getAbsoluteGravity(0, 0) + 26
        val key = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
        val offset = 198 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        mLogger.debug(TAG, StringBuilder().append((decoded[0] as String).intern()).append(isNotPaused).toString())
        recordDataAndClogs(1022, isNotPaused.toString())
        return isNotPaused
    }

    /**
     * Reads the flag without waiting; it is true once any load has succeeded.
     */
    override fun isLoaded(): Boolean {
        return mIsLoaded.get()
    }

    /**
     * Wait-then-run wrapper passing 0 to passcodeRequiresPin, under diagnostic id 1101.
     */
    override fun isPinRequiredForPasscode(): Single<Boolean> {
        val waitObservable = waitToLoadAsync()
        val passcodeCryptoOperation =
            CryptoOperation<Boolean> { it.passcodeRequiresPin(0) }
        val length = View.MeasureSpec.getMode(0) + 42
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val key = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 61354).toChar()
        val offset = View.resolveSizeAndState(0, 0, 0) + 457
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Boolean>(getSingleResult(passcodeCryptoOperation,
            (decoded[0] as String).intern(), 1101))
    }

    /**
     * Takes the diagnostic recorder at call time, before the returned Single is subscribed.
     * rxSingle is cold: LoadCryptoLibBlock runs in the loader's coroutine context only on
     * subscription, once per subscription. On success, the result is cast to CryptoLib and stored,
     * and mIsLoaded is set; an error leaves both untouched.
     */
    @NonNull override fun load(@NonNull accountId: String, @NonNull code: String): Single<CryptoLib> {
        mDiagnosticRecorder = mDependencyProvider.getDiagnosticRecorder()
        return rxSingle(
            mCryptoLoaderRx.coroutineContext,
            LoadCryptoLibBlock(mCryptoLoaderRx, accountId, code, null)
        )
            .doOnSuccess { cryptoLib ->
                this@Crypto.mCryptoLib = cryptoLib as CryptoLib
                // Set after the reference is stored, so mCryptoLib is already assigned when the
                // flag turns true.
                mIsLoaded.set(true)
            }
            .subscribeOn(mRxSchedulers.io())
    }

    /**
     * This and the pattern methods that follow are thin synchronous delegations. Boolean? results
     * pass the library's nullable value through unchanged.
     */
    override fun patternBackOne(): Boolean? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.patternBackOne()
    }

    override fun patternClearSavedPattern() {
        Assertions.assertNotNull(mCryptoLib)
        mCryptoLib!!.patternClearSavedPattern()
    }

    /**
     * Row and column counts go to the library in that order without range checks here.
     */
    override fun patternDefineGrid(rowCount: Int, columnCount: Int): Boolean? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.patternDefineGrid(rowCount, columnCount)
    }

    override fun patternIsSameAsSavedPattern(): Boolean? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.patternIsSameAsSavedPattern()
    }

    override fun patternMaxPathLength(): Int {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.patternMaxPathLength()
    }

    /**
     * Coordinates are passed through unchanged; patternStart takes the same pair.
     */
    override fun patternMoveTo(x: Int, y: Int): Boolean? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.patternMoveTo(x, y)
    }

    override fun patternReset() {
        Assertions.assertNotNull(mCryptoLib)
        mCryptoLib!!.patternReset()
    }

    override fun patternSaveForLocalVerification(): Boolean? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.patternSaveForLocalVerification()
    }

    override fun patternStart(x: Int, y: Int): Boolean? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.patternStart(x, y)
    }

    /**
     * Synchronous PIN check against the digits entered through addDigitToPin; no waiting.
     */
    override fun pinIsConsecutiveDigits(): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.pinIsConsecutiveDigits()
    }

    override fun pinIsSameAsStoredPin(): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.pinIsSameAsStoredPin()
    }

    override fun pinIsSameDigits(): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.pinIsSameDigits()
    }

    /**
     * Wait-then-run wrapper for the key-exchange response, under diagnostic id 9002; indexColor
     * and the string are passed in order.
     */
    @NonNull override fun processKeyExchange1Response(indexColor: Int, @NonNull kurtosis: String): Single<String> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<String> {
            it.processKex1Response(
                indexColor,
                kurtosis
            )
        }
        val length = 30 - View.resolveSize(0, 0)
        val key = (24965 - android.os.Process.getGidForName("")).toChar()
        val offset = 168 - View.MeasureSpec.getMode(0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<String>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 9002))
    }

    /**
     * Runs on the io scheduler with no wait for loading. A non-zero library code counts as
     * success: it records event 1021 with decoded text and stores the instance id for indexColor
     * in the recorder. Zero records 1021 with different decoded text and throws
     * GeneralSecurityException without a message. sdkInitResponse uses the same zero-means-failure
     * rule, while confirmPushNotificationToken requires exactly 1.
     */
    @NonNull
    override fun processKeyExchange2Response(indexColor: Int, @NonNull kurtosis: String): Completable {
        return Completable.fromAction {
            Assertions.assertNotNull(mCryptoLib)
            val errorCode = mCryptoLib!!.processKex2Response(indexColor, kurtosis)

            if (errorCode != 0) {
                val length = TextUtils.lastIndexOf("", '0', 0) + 8
                val key = (61237 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                val offset = TextUtils.getOffsetBefore("", 0) + 1111
                val decoded = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, decoded)
                recordDataAndClogs(1021, (decoded[0] as String).intern())
                // getInstanceId asserts the library and calls it synchronously on this io thread.
                mDiagnosticRecorder!!.recordInstanceId(getInstanceId(indexColor))
                return@fromAction
            }
            val length = (ViewConfiguration.getTapTimeout() shr 16) + 17
            val key = (KeyEvent.normalizeMetaState(0) + 17744).toChar()
            val offset = 1094 - (ViewConfiguration.getTouchSlop() shr 8)
            val decoded = arrayOfNulls<Any>(1)
            decodeString(length, key, offset, decoded)
            recordDataAndClogs(1021, (decoded[0] as String).intern())
            throw GeneralSecurityException()
        }
            .subscribeOn(mRxSchedulers.io())
    }

    /**
     * Drops the library reference and resets the CallsignRxSdk instance. mIsLoaded is left
     * unchanged, so isLoaded keeps its previous value.
     */
    override fun reset() {
        mCryptoLib = null
        CallsignRxSdk.resetInstance()
    }

    override fun resetExternalSecret() {
        Assertions.assertNotNull(mCryptoLib)
        mCryptoLib!!.resetExternalSecret()
    }

    override fun resetPin() {
        Assertions.assertNotNull(mCryptoLib)
        mCryptoLib!!.resetPin()
    }

    /**
     * At subscription, on the io scheduler, this computes the strategy's hash and wraps token,
     * accountId, code and the hash in SdkInitPayload. It builds a default SdkInitMetadata and
     * serializes both with the Gson from DependencyProvider. The library receives the metadata
     * JSON before the payload JSON. token may be null and goes into the payload as is.
     */
    @NonNull override fun sdkInitRequest(
        anInt: Int, token: String?, @NonNull accountId: String,
        @NonNull code: String, @NonNull mechanism: HashStrategy
    ): Single<String> {
        return Single.fromCallable<String> {
            Assertions.assertNotNull(mCryptoLib)
            val mechanismType = mechanism.computeHash()
            val validationMode = SdkInitPayload(token, accountId, code, mechanismType)
            val deliveryMode = SdkInitMetadata()
            val gson = DependencyProvider.getInstance().createGson()
            val encryptedString = mCryptoLib!!.sdkInitRequest(anInt, gson.toJson(deliveryMode), gson.toJson(validationMode))
            // Event 1001 records only whether the library produced a string, not the string
            // itself.
            recordDataAndClogs(1001, (encryptedString != null).toString())
            encryptedString
        }.subscribeOn(mRxSchedulers.io())
    }

    /**
     * Any non-zero code, positive or negative, completes normally. Only 0 records event 1002 with
     * decoded text and throws GeneralSecurityException without a message.
     */
    @NonNull override fun sdkInitResponse(index: Int, @NonNull result: String): Completable {
        return Completable.fromAction {
            Assertions.assertNotNull(mCryptoLib)
            if (mCryptoLib!!.sdkInitResponse(index, result) != 0) {
                return@fromAction
            }
            val length = Color.argb(0, 0, 0, 0) + 6
            val key = (57073 - KeyEvent.normalizeMetaState(0)).toChar()
            val offset = View.resolveSize(0, 0) + 1118
            val decoded = arrayOfNulls<Any>(1)
            decodeString(length, key, offset, decoded)
            recordDataAndClogs(1002, (decoded[0] as String).intern())
            throw GeneralSecurityException()
        }.subscribeOn(mRxSchedulers.io())
    }

    /**
     * Synchronous; the byte array is handed to the library as is.
     */
    override fun setExternalSecret(@NonNull secret: ByteArray): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.setExternalSecret(secret)
    }

    /**
     * Wait-then-run wrapper; the three ints reach passcodeSetType in order, under diagnostic id
     * 9011.
     */
    override fun setPasscodeType(passcodeType: Int, passcodeLength: Int, passcodePinLength: Int): Single<Int> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<Int> {
            it.passcodeSetType(
                passcodeType,
                passcodeLength,
                passcodePinLength
            )
        }
        val maxVolume = AudioTrack.getMaxVolume()
        val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16
        val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
        val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 423
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Int>(
            getSingleResult(
                cryptoOperation,
                (decoded[0] as String).intern(),
                9011
            )
        )
    }

    /**
     * Runs on the io scheduler without waiting for loading. Success means a return code of exactly
     * 1 and is emitted as true; any other code emits false instead of failing. The debug line
     * holds decoded prefix, the token, decoded separator and the raw code. Event 4001 records
     * decoded text plus the boolean.
     */
    @NonNull override fun setPushNotification(anInt: Int, @NonNull kurtosis: String): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            Assertions.assertNotNull(mCryptoLib)
            val returnCode = mCryptoLib!!.setPushNotificationToken2(anInt, kurtosis)
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val prefixLength = 22 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)
            val prefixKey = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val prefixOffset = 1051 - TextUtils.indexOf("", '0', 0)
            val prefix = arrayOfNulls<Any>(1)
            decodeString(prefixLength, prefixKey, prefixOffset, prefix)
            val separatorLength = TextUtils.getTrimmedLength("") + 10
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val separatorKey = (770 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
            val separatorOffset = 1073 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val separator = arrayOfNulls<Any>(1)
            decodeString(separatorLength, separatorKey, separatorOffset, separator)
            mLogger.debug(TAG, StringBuilder().append((prefix[0] as String).intern()).append(kurtosis).append((separator[0] as String).intern()).append(returnCode).toString())
            val isSuccess = returnCode == 1
            val resultLength = TextUtils.indexOf("", '0', 0, 0) + 12
            val resultKey = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
            val resultOffset = TextUtils.lastIndexOf("", '0', 0) + 1084
            val resultLabel = arrayOfNulls<Any>(1)
            decodeString(resultLength, resultKey, resultOffset, resultLabel)
            recordDataAndClogs(4001, StringBuilder().append((resultLabel[0] as String).intern()).append(
                isSuccess).toString())
            isSuccess
        }.subscribeOn(mRxSchedulers.io())
    }

    /**
     * Waits for loading, then the action runs on the thread where the wait completed, an io thread
     * since waitToLoadAsync subscribes there. Code 1 completes normally. Any other code, or a
     * missing library, throws a SERVICE_DISCOVERY_ERROR error whose details are decoded text plus
     * the configuration string and whose reason is SERVICE_CONFIGURATION_NOT_SET. Events 1030 and
     * 1011 tell the two paths apart.
     */
    @NonNull override fun setServiceConfiguration(anInt: Int, @NonNull kurtosis: String): Completable {
        return waitToLoadAsync().andThen(Completable.fromAction {
            if (mCryptoLib != null) {
                val isSuccess = mCryptoLib!!.setServiceConfiguration(anInt, kurtosis)
                val logSuccess = (isSuccess == 1)
                recordDataAndClogs(1030, logSuccess.toString())
                if (!logSuccess) {
                    val error = DisplayFlags.ErrorBuilder(CallsignError.SERVICE_DISCOVERY_ERROR)
                    val length = TextUtils.lastIndexOf("", '0', 0, 0) + 24
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val key = ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar()
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val offset = 1125 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString(length, key, offset, decoded)
                    error.details = StringBuilder().append((decoded[0] as String).intern()).append(
                        kurtosis).toString()
                    error.reason = SERVICE_CONFIGURATION_NOT_SET
                    throw error.build()
                }
            } else {
                // Missing-library path. Event 1011 carries no data, and its snapshot comes from
                // getDiagnosticsData's fallback text.
                recordDataAndClogs(1011, null)
                val error = DisplayFlags.ErrorBuilder(CallsignError.SERVICE_DISCOVERY_ERROR)
                val maxVolume = AudioTrack.getMaxVolume()
                val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 22
                val maxVolume1 = AudioTrack.getMaxVolume()
                val key = ((if (maxVolume1 > 0.0f) 1 else if (maxVolume1 == 0.0f) 0 else -1) - 1).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val offset = 1125 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val decoded = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, decoded)
                error.details = StringBuilder().append((decoded[0] as String).intern()).append(
                    kurtosis).toString()
                error.reason = SERVICE_CONFIGURATION_NOT_SET
                throw error.build()
            }
        })
    }

    /**
     * Synchronous. Event 6021 and the debug line both hold the raw library code rather than the
     * boolean; only a code of 1 returns true.
     */
    override fun setSubscriberId(@NonNull recipientId: String): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        val success = mCryptoLib!!.setSubscriberId(recipientId)
        recordDataAndClogs(6021, success.toString())
        val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 30
        val key = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
        val offset = Gravity.getAbsoluteGravity(0, 0) + 781
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        mLogger.debug(TAG, StringBuilder().append((decoded[0] as String).intern()).append(success).toString())
        return success == 1
    }

    /**
     * Waits for loading, then sets the id on the io scheduler. Event 4006 records decoded text
     * followed by the boolean, and codes other than 1 emit false rather than failing.
     */
    @NonNull override fun setUserId(@NonNull recipientId: String): Single<Boolean> {
        return waitToLoadAsync().andThen(
            Single.fromCallable<Boolean> {
                Assertions.assertNotNull(mCryptoLib)
                val returnCode = (mCryptoLib!!.setUserId(recipientId) == 1)
                val length = 8 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val key = (19146 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                val offset = 910 - TextUtils.getCapsMode("", 0, 0)
                val decoded = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, decoded)
                recordDataAndClogs(4006, StringBuilder().append((decoded[0] as String).intern()).append(
                    returnCode).toString())
                returnCode
            }.subscribeOn(mRxSchedulers.io()))
    }

    /**
     * Blocking variant without waiting. It returns false when no library is set, and records event
     * 6001 only when one is.
     */
    override fun setUserIdBlocking(@NonNull userKey: String): Boolean {
        if (mCryptoLib != null) {
            val isUserIdSet = mCryptoLib!!.setUserId(userKey) == 1
            recordDataAndClogs(6001, isUserIdSet.toString())
            return isUserIdSet
        }
        return false
    }

    /**
     * No wait for loading; the library hashes the source under diagnostic id 9004.
     */
    @NonNull override fun sha256HashHex(@NonNull source: String): Single<String> {
        val cryptoOperation = CryptoOperation<String> { it.sha256HashHex(source) }
        val length = 21 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val key = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()
        val offset = MotionEvent.axisFromString("") + 241
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return getSingleResult(cryptoOperation, (decoded[0] as String).intern(), 9004)
    }

    /**
     * Blocks in waitToLoad. Any non-zero flag value counts as true, and a missing library gives
     * false.
     */
    override fun shouldIncludeUserIdentifier(): Boolean {
        waitToLoad()
        return mCryptoLib != null && mCryptoLib!!.getIncludeUserIdentifierFlag() != 0
    }

    /**
     * Runs on the io scheduler without waiting. Only a code of 1 emits true; event 4004 is
     * recorded before the raw code is logged.
     */
    @NonNull override fun shouldSendPushNotificationToken(anInt: Int): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            Assertions.assertNotNull(mCryptoLib)
            val returnCode = mCryptoLib!!.shouldSendPushNotificationToken(anInt)
            val hasToken = returnCode == 1
            recordDataAndClogs(4004, hasToken.toString())
            val length = 33 - Gravity.getAbsoluteGravity(0, 0)
            val threadTime = SystemClock.currentThreadTimeMillis()
            val key = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
            val offset = (KeyEvent.getMaxKeyCode() shr 16) + 987
            val decoded = arrayOfNulls<Any>(1)
            decodeString(length, key, offset, decoded)
            mLogger.debug(TAG, StringBuilder().append((decoded[0] as String).intern()).append(returnCode).toString())
            hasToken
        }.subscribeOn(mRxSchedulers.io())
    }

    /**
     * Synchronous signing call with 0 as the first argument; a null key is passed through to the
     * library.
     */
    override fun signAuthResult(key: String?, @NonNull authData: String): String? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.signData(0, key, authData)
    }

    override fun storePin(): Boolean {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.storePin()
    }

    /**
     * Synchronous delegation; the library's nullable id is returned as is.
     */
    override fun transitProtectRequestId(): String? {
        Assertions.assertNotNull(mCryptoLib)
        return mCryptoLib!!.transitProtectRequestId()
    }

    /**
     * Event 4005 records whether the library returned a pair at all, so it can read true even when
     * a null element makes this method return null. The pair's second element becomes
     * TransitRequest's first argument and its first element the second; both are cast to String.
     */
    override fun transitRequestProtect(anInt: Int, @NonNull processId: String): TransitRequest? {
        Assertions.assertNotNull(mCryptoLib)
        val protectResponse = mCryptoLib!!.transitRequestProtect(anInt, processId)
        val success = protectResponse != null
        recordDataAndClogs(4005, success.toString())
        if (protectResponse != null && protectResponse.first != null && protectResponse.second != null) {
            return TransitRequest(protectResponse.second as String, protectResponse.first as String)
        }
        return null
    }

    /**
     * The library receives messages before anInt1, the reverse of this method's parameter order.
     * The pair's first element must be a String and its second an Int, or the casts throw
     * ClassCastException. Event 4007 is recorded as in transitRequestProtect.
     */
    override fun transitResponseUnprotect(
        anInt: Int,
        @NonNull anInt1: String,
        @NonNull messages: String
    ): TransitResponse? {
        Assertions.assertNotNull(mCryptoLib)
        val unprotectResponse = mCryptoLib!!.transitResponseUnprotect(anInt, messages, anInt1)
        val success = unprotectResponse != null
        recordDataAndClogs(4007, success.toString())
        if (unprotectResponse != null && unprotectResponse.first != null && unprotectResponse.second != null) {
            return TransitResponse(unprotectResponse.first as String, unprotectResponse.second as Int)
        }
        return null
    }

    /**
     * Wait-then-run wrapper; the two ints and the string reach unbindAuthenticator in order, under
     * diagnostic id 1117.
     */
    override fun unbindAuthenticator(anInt: Int, anInt1: Int, @NonNull kurtosis: String): Single<Boolean> {
        val waitObservable = waitToLoadAsync()
        val cryptoOperation = CryptoOperation<Boolean> {
            it.unbindAuthenticator(
                anInt,
                anInt1,
                kurtosis
            )
        }
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val length = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 18
        val key = ExpandableListView.getPackedPositionType(0L).toChar()
        val offset = 663 - Gravity.getAbsoluteGravity(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        return waitObservable.andThen<Boolean>(getSingleResult(cryptoOperation,
            (decoded[0] as String).intern(), 1117))
    }

    /**
     * Blocks the calling thread until AwaitCryptoLibBlock finishes in the loader's coroutine
     * context, then asserts mIsLoaded with decoded text. Blocking getters call this directly, and
     * waitToLoadAsync wraps it for Rx chains. A caller's thread stays blocked until loading ends.
     */
    fun waitToLoad() {
        rxCompletable(
            mCryptoLoaderRx.coroutineContext,
            AwaitCryptoLibBlock(mCryptoLoaderRx, null)
        ).blockingAwait()
        // Read only after the await returns, so the assertion checks the state that loading left
        // behind.
        val loaded = mIsLoaded.get()
        val length = KeyEvent.normalizeMetaState(0) + 39
        val key = (TextUtils.indexOf("", "", 0) + 8376).toChar()
        val offset = 99 - TextUtils.indexOf("", '0')
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        Assertions.assertExpression(loaded, (decoded[0] as String).intern())
    }

    /**
     * Defers waitToLoad to subscription and runs it on the io scheduler, so each subscriber holds
     * an io thread while blocked. Work chained with andThen then starts on that same io thread.
     */
    @NonNull override fun waitToLoadAsync(): Completable {
        return Completable.fromAction(this::waitToLoad)
            .subscribeOn(mRxSchedulers.io())
    }

    override fun getOrganisationId(organisationId: Int): String? {
        waitToLoad()
        if (mCryptoLib != null) {
            return mCryptoLib!!.getOrganisationId(organisationId)
        }
        return null
    }

    /**
     * Lets each method pass a lambda. getSingleResult calls apply only with a non-null library and
     * treats a null return as failure.
     */
    internal fun interface CryptoOperation<T> {
        fun apply(cryptoLib: CryptoLib): T
    }

    /**
     * Companion properties and the init block run in textual order when the class is first
     * initialized. encodedChars and methodNameData therefore start as null, and init fills them
     * before any decodeString call. Moving those declarations below init would reset them after
     * filling. Each message constant here is decoded once.
     */
    companion object {
        /**
         * Passcode length requested by generatePasscode.
         */
        private const val PASSCODE_LENGTH: Int = 6
        /**
         * Number of random bytes requested by getSignatureRandomness.
         */
        private const val SIGNATURE_RANDOMNESS_NUM_OF_BYTES: Int = 18

        // Encoded character table and key used by decodeString.
        private var encodedChars: CharArray? = null
        /**
         * Filled by initEncodedChars and passed to the second helper in decodeString for every
         * character.
         */
        private var decodeKey: Long = 0L

        // Encoded data from which reflective helper method names are built.
        private var methodNameData: ByteArray? = null

        private val CONFIGURATION_NOT_VALID: String
        private val NOT_INITIALIZED: String
        /**
         * Fully qualified class name, used as the tag for all debug logging here.
         */
        private val TAG: String
        /**
         * Prefix of every failure message built in getSingleResult.
         */
        private var FAILED: String
        /**
         * Reason set on both error paths of setServiceConfiguration.
         */
        private var SERVICE_CONFIGURATION_NOT_SET: String

        /**
         * initMethodNameData and initEncodedChars must run first: decodeString reads encodedChars
         * with !!, and its helper lookups build names from methodNameData. Each constant then
         * follows the same steps: compute length, key and offset, decode into a one-slot array,
         * and intern.
         */
        init {
            initMethodNameData()
            initEncodedChars()

            val invalidLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 100
            val maxVolume = AudioTrack.getMaxVolume()
            val invalidKey = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val invalidOffset = 1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            val invalidResult = arrayOfNulls<Any>(1)
            decodeString(invalidLength, invalidKey, invalidOffset, invalidResult)
            // intern lets equal decoded texts share one String instance.
            CONFIGURATION_NOT_VALID = (invalidResult[0] as String).intern()

            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val notInitializedLength = 30 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            val notInitializedKey = KeyEvent.keyCodeFromString("").toChar()
            val notInitializedOffset = ImageFormat.getBitsPerPixel(0) + 881
            val notInitializedResult = arrayOfNulls<Any>(1)
            decodeString(notInitializedLength, notInitializedKey, notInitializedOffset, notInitializedResult)
            NOT_INITIALIZED = (notInitializedResult[0] as String).intern()

            // TAG is the only constant here that needs no decoding.
            TAG = Crypto::class.java.name

            val complexToFloat = TypedValue.complexToFloat(0)
            val failedLength = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 10
            val failedKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val failedOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1147
            val failedResult = arrayOfNulls<Any>(1)
            decodeString(failedLength, failedKey, failedOffset, failedResult)
            FAILED = (failedResult[0] as String).intern()

            val notSetLength = TextUtils.indexOf("", '0', 0, 0) + 39
            val notSetKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val notSetOffset = TextUtils.indexOf("", '0', 0) + 1158
            val notSetResult = arrayOfNulls<Any>(1)
            decodeString(notSetLength, notSetKey, notSetOffset, notSetResult)
            SERVICE_CONFIGURATION_NOT_SET = (notSetResult[0] as String).intern()
        }

        internal fun initEncodedChars() {
            val chars = CharArray(1195)
            ByteBuffer.wrap(""
                .toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 1195)
            encodedChars = chars
            decodeKey = -7305544898798375224L
        }

        internal fun initMethodNameData() {
            methodNameData = byteArrayOf()
        }

        /**
         * Generic null check used by getSingleResult; the message becomes the exception text.
         */
        private fun <T> throwIfNull(value: T?, message: String) {
            if (value == null) {
                throw GeneralSecurityException(message)
            }
        }

        // Decodes an obfuscated string of the given length from the encoded table through
        // reflectively resolved helper methods; the helper lookup arguments are derived
        // from platform constants.
        private fun decodeString(length: Int, key: Char, offset: Int, result: Array<Any?>) {
            // The state's index drives both loops and is reset to 0 before each. Nothing in this
            // method increments it, so the loops end only because the helper called with the state
            // advances it.
            val state = DecodeState()
            // Holds one long per output character between the two passes.
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                // Characters are read at offset + position, so offset + length must not exceed the
                // table size of 1195, or the array access throws.
                val encoded = encodedChars!![offset + position]
                // Each helper Method is resolved through ReflectionCache: lookup by numeric id,
                // and resolve only on a miss, so later characters reuse the cached Method. This
                // first helper takes the character code as an int and returns a long.
                val mixed: Long = try {
                    val args = arrayOf<Any?>(encoded.code)
                    var method = ReflectionCache.lookup(-624644967)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val nameSeed = 61 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                        val minVolume = AudioTrack.getMinVolume()
                        val methodKey = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 2519).toChar()
                        val methodOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1703
                        val one: Byte = 1
                        val zero = (one - 1).toByte()
                        // Builds the helper's name with decodeMethodName(1, 0, 0) and declares a
                        // single int parameter, matching the one-element args array.
                        method = ReflectionCache.resolve(nameSeed, methodKey, methodOffset, 738899831, false,
                            decodeMethodName(one.toInt(), zero.toInt(), zero),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException.
                    // Rethrowing the cause passes on the helper's own exception; the original
                    // throwable is rethrown when there is no cause.
                    throw e.cause ?: e
                }
                val index = position.toLong()
                val cipherKey = decodeKey
                // The array is filled last to first, but invoke receives it in index order: mixed,
                // position, decodeKey, key code, matching the long, long, long, int parameter
                // types declared below.
                val value: Long = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = cipherKey
                    args[1] = index
                    args[0] = mixed
                    var method = ReflectionCache.lookup(-451702350)
                    if (method == null) {
                        val nameSeed = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 39
                        val methodKey = Color.alpha(0).toChar()
                        val methodOffset = 1387 - TextUtils.getOffsetBefore("", 0)
                        val zero: Byte = 0
                        // Same name builder as the first helper, with seed 0 instead of 1.
                        val name = decodeMethodName(zero.toInt(), zero.toInt(), zero)
                        val longType = Long::class.javaPrimitiveType!!
                        val types = arrayOf<Class<*>>(longType, longType, longType, Int::class.javaPrimitiveType!!)
                        method = ReflectionCache.resolve(nameSeed, methodKey, methodOffset, 333285980, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Kept until the second pass, which turns each long into a character.
                values[position] = value
                // The two-argument helper receives the same state object twice and is what moves
                // the loop to the next position.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ReflectionCache.lookup(-1963002154)
                    if (method == null) {
                        val nameSeed = Color.red(0) + 43
                        val methodKey = (38030 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = ReflectionCache.resolve(nameSeed, methodKey,
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 434,
                            2083581240, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass: each long is narrowed with toInt and then toChar, keeping its low 16
            // bits; a value of 65601 (0x10041), for example, becomes char code 65.
            val chars = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    // The result goes into slot 0 only after every character is set; callers read
                    // result[0] right after the call returns.
                    result[0] = String(chars)
                    return
                }
                chars[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    // Same cache id as in the first pass, so this normally hits the cache. The
                    // resolve arguments here are computed differently but are used only on a miss.
                    var method = ReflectionCache.lookup(-1963002154)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = ReflectionCache.resolve(
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 43,
                            (Color.green(0) + 38030).toChar(),
                            KeyEvent.keyCodeFromString("") + 433, 2083581240, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a helper method name from the encoded name data.
        private fun decodeMethodName(seed: Int, start: Int, lengthKey: Byte): String {
            // The reading position starts at start * 2 + 4, and the first byte value is 105 - seed
            // * 3.
            var position = start * 2 + 4
            val data = methodNameData
            val doubled = lengthKey * 2
            var value = 105 - seed * 3
            // With lengthKey 0, as both callers pass, doubled is 0, the array holds one byte and
            // last is 0. The loop stores that byte and returns on its first pass without reading
            // methodNameData, so seed 1 yields the byte 102 and seed 0 yields 105.
            val decodedBytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            // When data is null, the start moves one position ahead and value shifts by last,
            // which is 0 for both callers.
            if (data == null) {
                position++
                value = last + value
            }
            while (true) {
                index++
                decodedBytes[index] = value.toByte()
                if (index == last) {
                    // The String(byte[], int hibyte) constructor forms each char from high byte 0
                    // and the unsigned byte, so byte values map one to one onto char codes 0 to
                    // 255.
                    return java.lang.String(decodedBytes, 0).toString()
                }
                // For names longer than one byte, each next byte is the previous one plus a delta
                // read from methodNameData at successive positions.
                val delta = data!![position]
                position++
                value += delta
            }
        }
    }
}
