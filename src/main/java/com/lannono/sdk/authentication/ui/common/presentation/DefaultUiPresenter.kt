/*
 * Coordinates the SDK's authentication screens: it registers the built-in authenticators and
 * requirement handlers with a registry, then routes fragments, loading-indicator events and errors
 * to whichever SdkFragmentPresenter is attached. A fragment shown while no presenter can take it
 * is cached and, if the app is in the foreground, AuthenticationActivity is started so that a
 * later onStart can attach a presenter and display it. Once attached, the presenter's DisplayState
 * events from the bus are fed to onError, which either hides the indicator, leaves the error to
 * the active authenticator, or finishes the transaction. When finish runs with no presenter
 * attached, a flag makes the next onStart close its presenter instead. initialize must run first
 * because it sets the context used to start activities and send broadcasts.
 */
package com.lannono.sdk.authentication.ui.common.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.ExternalAuthFragmentFactory
import com.lannono.sdk.authentication.ExternalAuthenticatorFactory
import com.lannono.sdk.authentication.domain.usecase.approval.ApprovalAuthenticator
import com.lannono.sdk.authentication.domain.usecase.bio.BioAuthenticator
import com.lannono.sdk.authentication.domain.usecase.intervention.InterventionHandler
import com.lannono.sdk.authentication.domain.usecase.path.PatternAuthenticator
import com.lannono.sdk.authentication.domain.usecase.pin.PinAuthenticator
import com.lannono.sdk.authentication.domain.usecase.swipe.SwipeAuthenticator
import com.lannono.sdk.authentication.domain.usecase.wait.AltMethodWaitHandler
import com.lannono.sdk.authentication.ui.intervention.InterventionFactory
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.sdk.internal.AuthenticationActivity
import com.lannono.sdk.internal.DisplayState
import com.lannono.sdk.internal.SensorTrackerConfigSamplingRate
import com.lannono.sdk.internal.SensorTrackerConfigSensor
import com.lannono.sdk.internal.PasscodeAuthenticator
import com.lannono.sdk.internal.PhoneCodeAuthenticator
import com.lannono.sdk.internal.ScreenOrientation
import com.lannono.sdk.internal.AuthenticatorHandler
import com.lannono.sdk.internal.AuthStep
import com.lannono.sdk.internal.BindHandler
import com.lannono.sdk.internal.Finishable
import com.lannono.sdk.internal.CustomAttributes
import com.lannono.sdk.internal.signData
import com.lannono.sdk.internal.pinBindRequestCreate
import com.lannono.sdk.internal.PasscodePinAuthenticator
import com.lannono.sdk.internal.AuthenticatorTypeBuilder
import com.lannono.sdk.internal.RequirementHandlerRepository
import com.lannono.sdk.internal.LocationCollector
import com.lannono.sdk.internal.ErrorIgnoringAuthenticator
import com.lannono.sdk.internal.SdkFragmentPresenter
import com.lannono.sdk.internal.CustomLoadingIndicatorHolder
import com.lannono.sdk.internal.UiPresenter
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements UiPresenter on top of the bus, which carries loading-indicator updates out and
 * DisplayState events in.
 */
class DefaultUiPresenter(
    internal val bus: SensorTrackerConfigSamplingRate,
    private val logger: Logger
) : UiPresenter {

    /**
     * Set only by initialize; any method that starts an activity or sends a broadcast throws if it
     * is called before initialize.
     */
    private lateinit var context: Context
    /**
     * Holds at most one fragment waiting for a presenter; a newer showFragment call replaces it,
     * and it is cleared once it has been delivered.
     */
    private var cachedFragment: Fragment? = null
    private var sdkFragmentPresenter: SdkFragmentPresenter? = null

    /**
     * Keep track of what authenticator is active to determine whether SDK should continue
     * to handle [ErrorEvent] or delegate it to the authenticator.
     */
    internal var activeAuthenticator: Finishable? = null

    /**
     * Data collectors that are currently active; used to tell whether a location collector is running.
     */
    private var activeDataCollectorsList: List<AuthStep>? = null

    /**
     * Store registered authenticators list
     */
    private val authenticators = mutableListOf<AuthenticatorHandler>()

    /**
     * Holds the DisplayState subscriptions made in setFragmentPresenter; finish clears them so
     * that events stop reaching onError.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var customLoadingIndicatorHolder: CustomLoadingIndicatorHolder? = null
    /**
     * Goes up in start and down in stop; a positive value is what isAppInForeground reports as
     * foreground.
     */
    private val presenterCount = AtomicInteger()
    /**
     * Set by finish when no presenter is attached but work is still running, and consumed by the
     * next onStart.
     */
    private val transactionFinishedInBackground = AtomicBoolean(false)
    private var customInterventionFactory: InterventionFactory? = null

    private var requirementTypeHandlerRepository: RequirementHandlerRepository =
        RequirementHandlerRepository.onError()

    /**
     * Creates the fragment through its no-argument constructor by reflection, so the class must
     * declare one. Any exception is logged and turned into a null result instead of being thrown.
     */
    private fun instantiateFragment(c: Class<out Fragment>): Fragment? {
        var instantiatedF: Fragment? = null
        try {
            instantiatedF = c.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            logLoadingIndicatorInstantiationFailure(c, e)
        }
        return instantiatedF
    }

    /**
     * Returns false both when no collector list is set and when the list holds no
     * LocationCollector.
     */
    private fun isLocationCollectorActive() =
        activeDataCollectorsList?.filterIsInstance<LocationCollector>()?.isNotEmpty() ?: false

    private fun logLoadingIndicatorInstantiationFailure(c: Class<*>, e: Exception) {
        logger.warn(TAG, "$CUSTOM_LOADING_INDICATOR_INSTANTIATION_FAILURE ${c.name}", e)
    }

    /**
     * Chooses among three outcomes. A NETWORK_ERROR only hides the loading indicator and keeps the
     * transaction alive. A non-ErrorEvent state arriving while an ordinary authenticator is active
     * is left for that authenticator to handle. Everything else finishes the transaction, which
     * includes any ErrorEvent and any state arriving while an ErrorIgnoringAuthenticator is active
     * or no authenticator is active.
     */
    internal fun onError(displayState: DisplayState) {

        if (displayState.error === CallsignError.NETWORK_ERROR) {
            hideLoadingIndicator()
        } else if (displayState !is ErrorEvent
            && activeAuthenticator != null && activeAuthenticator !is ErrorIgnoringAuthenticator
        ) {
            // if an authenticator is active, let that authenticator handle errors rather than finishing the transaction.
        } else {
            finish()
        }
    }

    /**
     * Register given authenticator with the given mechanism type.
     * @param authenticatorRegistry [BindHandler] containing all of registered auth mechs.
     * @param authenticationMechanismType [MechanismType] of the authenticator being registered.
     * @param authenticator [AuthenticatorHandler] object. Using provided mechanism type there will be associated one of these
     * authenticators.
     */
    private fun registerAuthenticator(
        authenticatorRegistry: BindHandler,
        authenticationMechanismType: MechanismType,
        authenticator: AuthenticatorHandler
    ) {
        // Passes a null key, so the built authenticator type carries only the mechanism mode and
        // no name.
        registerAuthenticator(
            authenticatorRegistry,
            authenticationMechanismType,
            null,
            authenticator
        )
    }

    private fun registerExternalAuthenticatorFactory(
        authenticatorRegistry: BindHandler,
        externalAuthenticatorFactory: ExternalAuthenticatorFactory
    ) {
        // Sets the factory on the same object returned by handlers.onConfirm() that
        // registerAuthenticator uses for registerHandler.
        authenticatorRegistry.handlers.onConfirm()
            .factory = externalAuthenticatorFactory
    }

    private fun registerOtherHandler(
        authenticatorRegistry: BindHandler,
        requirementType: RequirementType,
        requirementHandlerService: Finishable
    ) {
        // Requirement handlers are registered by requirement type through handlers.onCancel rather
        // than through the authenticator type builder.
        authenticatorRegistry.handlers.onCancel(
            requirementType,
            requirementHandlerService
        )
    }

    private fun registerTextAuthenticator(
        authenticatorRegistry: BindHandler,
        uiPresenter: UiPresenter
    ) {
        // A single authenticator instance is registered twice, once under TAC with no key and once
        // under MANAGED_EXTERNAL with a key, so both entries share its state.
        val authenticator = signData(uiPresenter)
        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.TAC,
            authenticator
        )
        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.MANAGED_EXTERNAL,
            "",
            authenticator
        )
    }

    /**
     * Subscribes before the presenter is stored, and each call adds a new subscription that lasts
     * until finish clears them. A cached fragment is handed to the incoming presenter before it
     * becomes the current one.
     */
    private fun setFragmentPresenter(sdkFragmentPresenter: SdkFragmentPresenter) {
        compositeDisposable.add(
            bus.onAuthenticate(DisplayState::class.java)
                .subscribe(
                    DisplayStateHandler(this),
                    ErrorEventLogger(this)
                )
        )
        showCachedFragment(sdkFragmentPresenter)
        this.sdkFragmentPresenter = sdkFragmentPresenter
    }

    private fun showCachedFragment(sdkFragmentPresenter: SdkFragmentPresenter) {
        // Delivers only when the presenter's onAuthenticate() returns true; otherwise the fragment
        // stays cached for a later attempt.
        if (cachedFragment != null && sdkFragmentPresenter.onAuthenticate()) {
            sdkFragmentPresenter.onConfirm(cachedFragment!!)
            cachedFragment = null
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context such as the one
     * stored by initialize.
     */
    private fun startActivity(context: Context) {
        val activityIntent = DependencyProvider.getInstance()
            .createIntent(context, AuthenticationActivity::class.java)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(activityIntent)
    }

    fun clearCustomLoadingIndicator() {
        customLoadingIndicatorHolder = null
    }

    fun clearFragmentPresenter() {
        sdkFragmentPresenter = null
    }

    /**
     * Returns null when no custom indicator was set or when the class cannot be instantiated. Each
     * call creates a new fragment that gets the holder's bundle as its arguments.
     */
    fun createCustomLoadingIndicatorInstance(): Fragment? {
        val clih = customLoadingIndicatorHolder ?: return null

        val instantiatedF = instantiateFragment(clih.fragmentClass) ?: return null
        instantiatedF.arguments = clih.onAuthenticate
        return instantiatedF
    }

    /**
     * Builds an external authenticator without registering it anywhere, unlike
     * registerExternalAuthenticator.
     */
    fun createNewExternalAuthenticator(
        externalAuthenticatorFactory: ExternalAuthenticatorFactory,
        authenticationMechanismTypeKey: String?,
        authenticationInstanceKey: ExternalAuthFragment,
        requirementType: RequirementType
    ): pinBindRequestCreate {
        return pinBindRequestCreate(
            this,
            externalAuthenticatorFactory,
            authenticationMechanismTypeKey,
            authenticationInstanceKey,
            requirementType
        )
    }

    /**
     * Marks the transaction as the last one and then finishes the attached presenter. With no
     * presenter attached, the background flag is set only when an authenticator or a location
     * collector is still active. The collector check must come before activeDataCollectorsList is
     * reset below, or it would always read false.
     */
    override fun finish() {
        if (sdkFragmentPresenter != null) {
            setLastTransaction(true)
            sdkFragmentPresenter?.finish()
        } else if (activeAuthenticator != null || isLocationCollectorActive()) {
            // no fragment presenter attached; the next one finishes on start
            transactionFinishedInBackground.set(true)
        }
        compositeDisposable.clear()
        activeAuthenticator = null
        activeDataCollectorsList = null
    }

    fun getActiveAuthenticator(): Finishable? = activeAuthenticator

    fun getCachedFragment(): Fragment? = cachedFragment

    fun getCurrentAuthenticatorFragment(): ExternalAuthFragment? =
        sdkFragmentPresenter?.onCancel()

    override fun getCurrentFragment(): Fragment? = sdkFragmentPresenter?.onError()

    fun getCustomInterventionFactory(): InterventionFactory? = customInterventionFactory

    /**
     * Looks the type up in requirementTypeHandlerRepository, not in the registry passed to
     * initialize; an unknown type yields null.
     */
    fun getRequirementHandlerForRequirementType(requirementType: RequirementType): Finishable? {
        return requirementTypeHandlerRepository.handlers[requirementType]
    }

    fun getTransactionFinishedInBackground(): AtomicBoolean = transactionFinishedInBackground

    fun hasFragmentPresenter(): Boolean = sdkFragmentPresenter != null

    fun hideInitialLoadingIndicator() {
        // setPackage limits delivery of this broadcast to receivers in this app's own package.
        val sdkFragmentBroadcastIntent = Intent("com.lannono.sdk.action.FINISH_LOADING_ACTIVITY")
        sdkFragmentBroadcastIntent.setPackage(context.packageName)
        context.sendBroadcast(sdkFragmentBroadcastIntent)
    }

    override fun hideLoadingIndicator() {
        // Publishes a SensorTrackerConfigSensor event with false on the bus; showLoadingIndicator
        // publishes true the same way.
        bus.onCancel(SensorTrackerConfigSensor(false))
    }

    fun initialize(
        context: Context,
        authenticatorRegistry: BindHandler,
        authAttributes: CustomAttributes
    ) {
        // Stored before any registration so that later activity and broadcast calls have a
        // context.
        this.context = context

        // Each built-in authenticator receives this presenter so that it can show fragments and
        // report itself as active.
        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.OTP,
            PhoneCodeAuthenticator(this)
        )

        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.PIN,
            PinAuthenticator(this)
        )

        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.KNOWLEDGE,
            PasscodePinAuthenticator(this)
        )

        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.TOUCH_ID,
            BioAuthenticator(this, context)
        )

        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.APPROVAL,
            ApprovalAuthenticator(this)
        )

        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.SWIPE,
            SwipeAuthenticator(this)
        )

        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.PASSCODE,
            PasscodeAuthenticator(this)
        )

        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.PATTERN,
            PatternAuthenticator(this)
        )

        registerOtherHandler(
            authenticatorRegistry,
            RequirementType.INTERVENTION,
            InterventionHandler(this)
        )

        // The wait handler is given the same registry, so it can work with the authenticators
        // registered here.
        registerOtherHandler(
            authenticatorRegistry,
            RequirementType.WAIT,
            AltMethodWaitHandler(authAttributes, authenticatorRegistry)
        )

        // Registered last, after the built-in mechanism types and the two requirement handlers.
        registerTextAuthenticator(authenticatorRegistry, this)
    }

    /**
     * True while more start calls than stop calls have been made.
     */
    fun isAppInForeground(): Boolean = presenterCount.get() > 0

    fun onStart(sdkFragmentPresenter: SdkFragmentPresenter) {
        // A transaction that finished with no presenter attached closes the new presenter at once,
        // and that presenter is never attached. The flag is reset, so only one onStart is
        // affected.
        if (transactionFinishedInBackground.get()) {
            transactionFinishedInBackground.set(false)
            sdkFragmentPresenter.finish()
        } else {
            setFragmentPresenter(sdkFragmentPresenter)
        }
    }

    /**
     * Register the given [externalAuthenticatorFactory] with the given registry
     */
    fun registerExternalAuthFactory(
        authenticatorRegistry: BindHandler,
        externalAuthenticatorFactory: ExternalAuthenticatorFactory
    ) {
        registerExternalAuthenticatorFactory(authenticatorRegistry, externalAuthenticatorFactory)
    }

    fun registerExternalAuthenticator(
        authenticatorRegistry: BindHandler,
        authenticationMechanismTypeKey: String,
        externalAuthenticatorFragmentFactory: ExternalAuthFragmentFactory
    ) {
        // Registers the fragment factory, wrapped in pinBindRequestCreate, under MANAGED_EXTERNAL,
        // using the key both as the registry name and as the wrapper's key.
        registerAuthenticator(
            authenticatorRegistry,
            MechanismType.MANAGED_EXTERNAL,
            authenticationMechanismTypeKey,
            pinBindRequestCreate(
                this,
                externalAuthenticatorFragmentFactory,
                authenticationMechanismTypeKey
            )
        )
    }

    /**
     * Writes the same field as setCustomInterventionFactory but takes no null, so it cannot clear
     * the factory.
     */
    fun registerIntervention(interventionFactory: InterventionFactory) {
        customInterventionFactory = interventionFactory
    }

    override fun removeLastFragment() {
        // Delegates to the attached presenter's onBind(); it does nothing when no presenter is
        // attached.
        sdkFragmentPresenter?.onBind()
    }

    override fun setActiveAuthenticator(activeAuthenticator: Finishable?) {
        this.activeAuthenticator = activeAuthenticator
    }

    override fun setActiveDataCollectors(activeDataCollectorsList: List<AuthStep>?) {
        this.activeDataCollectorsList = activeDataCollectorsList
    }

    fun setCachedFragment(cachedFragment: Fragment?) {
        this.cachedFragment = cachedFragment
    }

    fun setCustomInterventionFactory(interventionFactory: InterventionFactory?) {
        customInterventionFactory = interventionFactory
    }

    fun setCustomLoadingIndicator(
        customLoadingIndicatorC: Class<out Fragment>,
        customLoadingIndicatorBundle: Bundle?
    ) {
        customLoadingIndicatorHolder =
            DependencyProvider.getInstance().createCustomLoadingIndicatorHolder(
                customLoadingIndicatorC, customLoadingIndicatorBundle
            )
    }

    /**
     * Forwards to the Boolean overload, so the argument must not be null.
     */
    fun setLastTransaction(lastTransaction: Boolean?) {
        setLastTransaction(lastTransaction!!)
    }

    /**
     * Uses the presenter directly only when it is attached and its onAuthenticate() returns true.
     * Otherwise the fragment is cached, and AuthenticationActivity is started only while the app
     * is in the foreground; in the background the fragment waits for
     * startActivityIfCachedFragmentExists or a later onStart.
     */
    override fun showFragment(fragment: Fragment) {
        if (sdkFragmentPresenter != null && sdkFragmentPresenter!!.onAuthenticate()) {
            sdkFragmentPresenter?.onConfirm(fragment)
        } else {
            this.cachedFragment = fragment
            if (isAppInForeground()) {
                startActivity(context)
            }
        }
    }

    fun showInitialLoadingIndicator() {
        // Starts ScreenOrientation in a new task; hideInitialLoadingIndicator later sends a
        // broadcast whose action names a loading activity.
        val activityIntent = DependencyProvider.getInstance()
            .createIntent(context, ScreenOrientation::class.java)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(activityIntent)
    }

    override fun showLoadingIndicator() {
        bus.onCancel(SensorTrackerConfigSensor(true))
    }

    override fun start() {
        presenterCount.addAndGet(1)
    }

    /**
     * Lets a caller restart the authentication activity for a fragment that was cached while the
     * app was in the background.
     */
    fun startActivityIfCachedFragmentExists() {
        if (cachedFragment != null) startActivity(context)
    }

    override fun stop() {
        presenterCount.decrementAndGet()
    }

    /**
     * Register given authenticator with the given mechanism type and register name.
     * @param authenticatorRegistry [BindHandler] containing all of registered auth mechs.
     * @param authenticationMechanismType [MechanismType] of the authenticator being registered.
     * @param authenticationMechanismTypeKey [String] key to uniquely identify authenticator implementation.
     * @param authenticator [AuthenticatorHandler] object. Using provided mechanism type there will be associated one of these
     * authenticators.
     */
    private fun registerAuthenticator(
        authenticatorRegistry: BindHandler,
        authenticationMechanismType: MechanismType,
        authenticationMechanismTypeKey: String?,
        authenticator: AuthenticatorHandler
    ) {

        // The builder supplies a mutable authenticator type that the static helpers fill in: first
        // the mode, then the name when a key is given.
        val authenticatorTypeBuilder = AuthenticatorTypeBuilder.Builder()
        AuthenticatorTypeBuilder.withMode(
            authenticatorTypeBuilder.authenticatorType,
            authenticationMechanismType
        )

        // A null key leaves the name unset, while any non-null key is applied as the name.
        if (authenticationMechanismTypeKey != null) {
            AuthenticatorTypeBuilder.withName(authenticatorTypeBuilder.authenticatorType, authenticationMechanismTypeKey)
        }

        // ensure a valid authenticator type was built
        Assertions.assertPrecondition(
            (AuthenticatorTypeBuilder.getMode(authenticatorTypeBuilder.authenticatorType) != null
                || AuthenticatorTypeBuilder.getType(authenticatorTypeBuilder.authenticatorType) != null
                || AuthenticatorTypeBuilder.getName(authenticatorTypeBuilder.authenticatorType) != null),
            "At least one of mode, type or class name should be set"
        )

        // After registration, the authenticator is also kept in the local authenticators list.
        val authenticatorType = authenticatorTypeBuilder.authenticatorType
        authenticatorRegistry.handlers.onConfirm().registerHandler(
            authenticatorType,
            authenticator
        )

        authenticators.add(authenticator)
    }

    /**
     * Forwards the flag to the attached presenter's onCancel; without a presenter the call has no
     * effect.
     */
    fun setLastTransaction(lastTransaction: Boolean) {
        sdkFragmentPresenter?.onCancel(lastTransaction)
    }

    /**
     * Routes each DisplayState delivered by the bus subscription to onError.
     */
    private class DisplayStateHandler internal constructor(private val presenter: DefaultUiPresenter) :
        (DisplayState) -> Unit {
        override fun invoke(displayState: DisplayState) {
            presenter.onError(displayState)
        }
    }

    /**
     * Logs a failure of the DisplayState stream under TAG instead of letting it propagate.
     */
    private class ErrorEventLogger(private val presenter: DefaultUiPresenter) :
        (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            presenter.logger.warn(TAG, "Failed to receive error event", throwable)
        }
    }

    /**
     * Same as the two-argument overload with a null bundle, so the created indicator fragment's
     * arguments are null.
     */
    fun setCustomLoadingIndicator(customLoadingIndicatorC: Class<out Fragment>) {
        setCustomLoadingIndicator(customLoadingIndicatorC, null)
    }

    companion object {

        /**
         * The simple class name serves as the log tag for the warnings in this class.
         */
        private val TAG = DefaultUiPresenter::class.java.simpleName

        private const val P1_TAC_CLASS_NAME = ""

        private const val CUSTOM_LOADING_INDICATOR_INSTANTIATION_FAILURE =
            "Could not instantiate custom loading indicator of class:"
    }
}
