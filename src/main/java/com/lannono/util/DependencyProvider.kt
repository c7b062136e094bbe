package com.lannono.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.Window
import android.os.Build
import android.text.TextUtils
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.lannono.cryptolib.Crypto
import com.lannono.cryptolib.InternalCrypto
import com.lannono.sdk.internal.AroFacadeFactory
import com.lannono.sdk.internal.AuthenticatorListMapper
import com.lannono.sdk.internal.BoundAuthenticatorMapper
import com.lannono.sdk.internal.BoundAuthenticatorsStore
import com.lannono.sdk.internal.CallsignStateStore
import com.lannono.sdk.internal.ChallengeDataMapper
import com.lannono.sdk.internal.ChallengeDataMapper2
import com.lannono.sdk.internal.CryptoLoaderRx
import com.lannono.sdk.internal.CustomLoadingIndicatorHolder
import com.lannono.sdk.internal.DiagnosticRecorder
import com.lannono.sdk.internal.EventReporter
import com.lannono.sdk.internal.SensorTrackerConfigSamplingRate
import com.lannono.sdk.internal.SoftTokensComponent
import com.lannono.sdk.internal.StateStore
import com.google.gson.Gson

/**
 * Hands out the SDK's and the app's shared services. getInstance() returns the one shared
 * provider; a provider built with the constructor holds its own instances.
 */
class DependencyProvider {

    @get:JvmName("sharedLogger")
    val logger: Logger by lazy { Logger() }

    fun getLogger(): Logger = logger

    val versionUtils: VersionUtils by lazy { VersionUtils(Build.VERSION.SDK_INT) }

    internal fun createLunchBox(activity: ComponentActivity?): LunchBox = LunchBox(activity)

    fun createScreenCapture(window: Window, applicationInfo: ApplicationInfo): ScreenCapture =
        ScreenCapture.getInstance(window, applicationInfo)

    fun createRxSchedulers(): RxSchedulers = DefaultRxSchedulers()

    fun createChallengeDataListMapper(): ChallengeDataMapper2 = ChallengeDataMapper2(ChallengeDataMapper())

    /** The host app's application context; CallsignInitProvider sets it before the SDK initialises. */
    lateinit var applicationContext: Context

    fun createAroFacadeFactory(context: Context): AroFacadeFactory = AroFacadeFactory(context)

    @get:JvmName("sharedDiagnosticRecorder")
    lateinit var diagnosticRecorder: DiagnosticRecorder

    fun getDiagnosticRecorder(): DiagnosticRecorder = diagnosticRecorder

    fun createGson(): Gson = Gson()

    fun createUiHandler(): android.os.Handler = android.os.Handler(android.os.Looper.getMainLooper())

    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    private val sharedCrypto: Crypto by lazy { Crypto(createRxSchedulers(), CryptoLoaderRx()) }

    /** The one crypto instance that the SDK and the app share. */
    fun getCrypto(): Crypto = sharedCrypto

    @get:JvmName("sharedInternalCrypto")
    val internalCrypto: InternalCrypto
        get() = sharedCrypto

    fun getInternalCrypto(): InternalCrypto = sharedCrypto

    private val sharedBus: SensorTrackerConfigSamplingRate by lazy { SensorTrackerConfigSamplingRate() }

    /** The one event bus that the SDK's screens and authenticators post to and observe. */
    fun getBus(): SensorTrackerConfigSamplingRate = sharedBus

    fun createGlobalState(crypto: Crypto, watcher: CallsignStateStore?): StateStore = StateStore(crypto, watcher!!)

    fun createSoftTokensComponent(eventReporter: EventReporter?, crypto: Crypto): SoftTokensComponent =
        SoftTokensComponent(eventReporter!!, crypto)

    @get:JvmName("sharedCrypto")
    val crypto: Crypto
        get() = sharedCrypto

    fun createBoundAuthenticatorsStore(context: Context): BoundAuthenticatorsStore = BoundAuthenticatorsStore(context)

    internal fun createAuthenticatorListMapper(): AuthenticatorListMapper = AuthenticatorListMapper(BoundAuthenticatorMapper)

    companion object {
        private val shared: DependencyProvider by lazy { DependencyProvider() }

        @JvmStatic
        fun getInstance(): DependencyProvider = shared

        val instance: DependencyProvider
            @JvmName("sharedInstance") get() = shared
    }

    fun createIntent(context: Context, activityClass: Class<*>): Intent = Intent(context, activityClass)

    fun createCustomLoadingIndicatorHolder(fragmentClass: Class<out Fragment>, arguments: Bundle?): CustomLoadingIndicatorHolder =
        CustomLoadingIndicatorHolder(fragmentClass, arguments)

    fun createAuthMetadataMapper(): com.lannono.sdk.internal.AuthMetadataMapper = com.lannono.sdk.internal.AuthMetadataMapper

    fun createBiometricCapabilityChecker(): com.lannono.sdk.internal.BiometricManagerHolder =
        com.lannono.sdk.internal.BiometricManagerHolder()

    /** The crypto paired with the channel key its service configuration is stored under. */
    fun createChanneledCrypto(channelId: Int): com.lannono.sdk.ServiceConfigurationHolder =
        com.lannono.sdk.ServiceConfigurationHolder(getCrypto(), channelId)

    fun <T : Any> createSingleSubject(): io.reactivex.subjects.SingleSubject<T> = io.reactivex.subjects.SingleSubject.create()

    fun <T> createResultSigning(): com.lannono.sdk.internal.ResultHolder<T> = com.lannono.sdk.internal.ResultHolder()

    /** The event factory the keystroke collectors use; null until set and after a reset. */
    var collectionEventFactory: com.lannono.sdk.internal.CollectionEventFactory? = null

    fun resetCollectionEventFactory() {
        collectionEventFactory = null
    }

    fun createSoftTokensRepository(crypto: Crypto): com.lannono.sdk.internal.performDataCollection =
        com.lannono.sdk.internal.performDataCollection(crypto)

    fun createGetSoftTokensUseCase(repository: com.lannono.sdk.internal.performDataCollection): com.lannono.sdk.internal.GetSoftTokensUseCase =
        com.lannono.sdk.internal.GetSoftTokensUseCase(repository)

    internal fun createHPinStorage(): com.lannono.sdk.internal.EncryptedDataStore = com.lannono.sdk.internal.EncryptedDataStore()

    fun createBase64Util(): com.lannono.sdk.internal.patternReset = com.lannono.sdk.internal.patternReset()

    internal fun createExternalNoOpCrypto(crypto: Crypto, type: com.lannono.arocontroller.model.policy.requirements.RequirementType): com.lannono.sdk.internal.CryptoRequirement =
        com.lannono.sdk.internal.CryptoRequirement(crypto, type)

    internal fun createExternalPinCrypto(crypto: Crypto, type: com.lannono.arocontroller.model.policy.requirements.RequirementType): com.lannono.sdk.internal.pinBindResponseProcess =
        com.lannono.sdk.internal.pinBindResponseProcess(crypto, type)

    internal fun createExternalSharedPinCrypto(crypto: Crypto, type: com.lannono.arocontroller.model.policy.requirements.RequirementType): com.lannono.sdk.internal.RequirementBindProcess =
        com.lannono.sdk.internal.RequirementBindProcess(crypto, type)

    /** Loads the SDK's build flags; the HTTP client holders call this once, when they are loaded. */
    fun createBuildFlavor(): com.lannono.sdk.internal.BuildFlags = com.lannono.sdk.internal.BuildFlags

    /** The device's make, model and OS build values that go into the default request headers. */
    fun getBuildConfiguration(): com.lannono.sdk.internal.OnSuccessWithPresenterCallback =
        com.lannono.sdk.internal.OnSuccessWithPresenterCallback.DeviceBuildInfo()

    /** A Gson that (de)serializes only the fields marked with @Expose. */
    fun createGsonWithoutExposeAnnotation(): Gson = com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    /** The data collection withChannel runs while an authenticator screen is shown. */
    internal fun createCollectionOrchestrator(
        context: Context,
        metadata: com.lannono.sdk.internal.Metadata,
        callback: com.lannono.sdk.internal.AuthMechanismCallback
    ): com.lannono.sdk.internal.withBindChannel =
        com.lannono.sdk.internal.CollectionOrchestrator(context, metadata.dataCollectorRequirementData, callback)

    /** The collection service AroExecutor's collection calls go through. */
    fun createDataCollectionService(): com.lannono.sdk.internal.DataCollectionService =
        com.lannono.sdk.internal.DefaultDataCollectionService(applicationContext)

    /** The service discovery environment whose pinned certificate hash the default domain uses. */
    var serviceDiscoveryEnvironment: String = ""

    /** The base URL of the default service discovery domain. */
    var serviceDiscoveryUrl: String = ""

    /** Gives the default domain a service discovery name is looked up in. */
    fun createServiceDiscoveryProvider(): com.lannono.sdk.internal.getSystemValue =
        com.lannono.sdk.internal.getSystemValue(serviceDiscoveryEnvironment, serviceDiscoveryUrl)

    /** The in-flight flag of a new RequestGuard. */
    internal fun createRequestLock(): com.lannono.sdk.internal.RequestLock = com.lannono.sdk.internal.RequestLock()
    /** The biometric session of a BioAuthenticator: the prompt over a new key helper. */
    fun getBiometricManager(context: android.content.Context): com.lannono.sdk.internal.FingerprintAuthenticator =
        com.lannono.sdk.internal.FingerprintAuthenticator(com.lannono.sdk.internal.BiometricCryptoHelper(), context)

    /** The presenter that shows the authenticator screens a policy asks for. */
    val defaultUiPresenter: com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter by lazy {
        com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter(sharedBus, logger)
    }
}
