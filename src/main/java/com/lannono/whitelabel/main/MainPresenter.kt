/*
 * Presents the main screen: it tracks which menu screen is selected, submits the SDK's change and
 * reset transactions for PIN and pattern, and turns SDK errors and completion events into view
 * messages. onStart subscribes to two SDK event streams and onStop disposes them, so onStart must
 * run before any onStop. The selected menu lives in the companion object, so every instance shares
 * it; saveState and restoreState carry it through a Bundle. Each transaction subscription goes
 * into one CompositeDisposable and, when it ends, resumes Analytics and finishes the screen.
 */
package com.lannono.whitelabel.main

import android.os.Bundle
import app.base.Id
import app.base.StringIds
import app.callbacks.MainActivityCallback
import com.lannono.arocontroller.model.policy.authentication.AuthMechanismType
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.domain.model.TransactionRequest
import com.lannono.sdk.authentication.domain.model.authenticator.BoundAuthenticator
import com.lannono.sdk.broadcaster.RequestCompletionBroadcast
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.sdk.common.domain.bus.RequestCompletedEvent
import com.lannono.util.DependencyProvider
import com.lannono.util.ScreenCapture
import com.microsoft.appcenter.analytics.Analytics
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MainPresenter(
        private val view: MainView,
        private val callsignRxSdk: CallsignRxSdk2,
        private val screenCapture: ScreenCapture
) {
    companion object {
        private val TAG = MainPresenter::class.java.simpleName
        private val defaultMenuId = Id.defaultMenuItem
        /**
         * Held in the companion, not per instance, so its value outlives any one presenter;
         * restoreState overwrites it on every call.
         */
        private var selectedMenuId = defaultMenuId
    }

    /**
     * Collects the subscriptions made by changePin, resetPin, changePattern and resetPattern;
     * onStop does not dispose it, so those transactions keep running past onStop.
     */
    private val disposables = CompositeDisposable()
    /**
     * Both lateinit subscriptions are assigned only in onStart; calling onStop before any onStart
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var requestCompletedEventDisposable: Disposable
    private lateinit var errorEventDisposable: Disposable
    private val logger = DependencyProvider.getInstance().logger
    private val schedulers = DependencyProvider.getInstance().createRxSchedulers()

    /**
     * Set by onStart and cleared by onStop; selectMenu refuses to navigate while this is false.
     */
    private var isStarted = false
    /**
     * Throwables that are not CallsignException are dropped with no message. SECURITY_CODE_BLOCKED
     * and AUTHENTICATOR_BLOCKED give the same authenticatorBlocked message, and only the else
     * branch logs.
     */
    private val pinErrorHandler = { throwable: Throwable ->
        if (throwable is CallsignException) {
            when (throwable.errorCode) {
                CallsignError.PIN_BLOCKED -> view.onPositionSelected(StringIds.pinBlocked)
                CallsignError.NETWORK_ERROR -> view.onPositionSelected(StringIds.pinNetworkError)
                CallsignError.SECURITY_CODE_BLOCKED -> view.onCountChanged(StringIds.authenticatorBlocked)
                CallsignError.AUTHENTICATOR_BLOCKED -> view.onCountChanged(StringIds.authenticatorBlocked)
                CallsignError.SDK_REINITIALIZATION_REQUIRED -> {
                    // Nothing to do.
                }
                CallsignError.TLS_ERROR -> view.onRangeUpdated(StringIds.tlsErrorTitle, StringIds.tlsErrorMessage)
                CallsignError.ACCOUNT_NOT_ACTIVATED -> {} // Nothing to do.
                else -> {
                    logger.error(TAG, "PIN operation failed unexpectedly", throwable)
                    view.onPositionSelected(StringIds.pinOperationFailed)
                }
            }
        }
    }

    /**
     * Has no PIN_BLOCKED, NETWORK_ERROR or TLS_ERROR case, so those codes fall into else and show
     * patternOperationFailed, with nothing logged.
     */
    private val patternErrorHandler = { throwable: Throwable ->
        if (throwable is CallsignException) {
            when (throwable.errorCode) {
                CallsignError.SECURITY_CODE_BLOCKED -> view.onCountChanged(StringIds.authenticatorBlocked)
                CallsignError.AUTHENTICATOR_BLOCKED -> view.onCountChanged(StringIds.authenticatorBlocked)
                CallsignError.SDK_REINITIALIZATION_REQUIRED -> {
                    // Nothing to do.
                }
                CallsignError.ACCOUNT_NOT_ACTIVATED -> {} // Nothing to do.
                else -> {
                    view.onPositionSelected(StringIds.patternOperationFailed)
                }
            }
        }
    }

    private fun finishScreen() {
        DependencyProvider.getInstance().defaultUiPresenter.finish()
    }

    /**
     * No work happens here; the Boolean comes entirely from a MechanismTypeFilter built with the
     * given type, applied once the caller subscribes.
     */
    private fun filterByMechanismType(authenticators: Single<List<BoundAuthenticator>>, mechanismTypeToCheck: AuthMechanismType)
            : Single<Boolean>
            = authenticators.map(MechanismTypeFilter(mechanismTypeToCheck))

    /**
     * A null transactionType shows nothing. Change and reset of the pattern share one message, and
     * so do changePin and resetPin.
     */
    private fun handleRequestCompleted(requestCompletedEvent: RequestCompletedEvent) {
        requestCompletedEvent.transactionType?.let {
            when (it) {
                "changePattern", "resetPattern" -> {
                    view.onCountChanged(StringIds.patternChanged)
                }
                "changePin" -> {
                    view.onCountChanged(StringIds.pinChanged)
                }
                "resetPin" -> {
                    view.onCountChanged(StringIds.pinChanged)
                }
                "deleteDevice" -> {
                    view.onCountChanged(StringIds.deviceDeleted)
                }
                else -> {
                    // No message for other transaction types.
                }
            }
        }
    }

    /**
     * The deny text goes only to the log, never to the view; the user always sees the generic
     * operationDenied string, even when the message is null.
     */
    private fun handleDeniedOperation(denyMessage: String?) {
        denyMessage?.let { message ->
            logger.error(TAG, message)
        }
        view.onCountChanged(StringIds.operationDenied)
    }

    /**
     * Shared by the ErrorEvent stream and handleRequestError. Unlike pinErrorHandler, PIN_BLOCKED
     * goes to onCountChanged here, and SDK_REINITIALIZATION_REQUIRED calls onReset instead of
     * doing nothing.
     */
    private fun handleError(error: CallsignError, denyMessage: String?) {
        when (error) {
            // Two codes share one message, which comes from StringResources rather than StringIds.
            CallsignError.RESOURCE_NOT_FOUND,
            CallsignError.NOTIFICATION_ERROR -> {
                view.onCountChanged(StringResources.resourceNotFound)
            }
            CallsignError.REQUEST_EXPIRED -> {
                view.onPositionSelected(StringIds.requestExpired)
            }
            CallsignError.INVALID_DATA -> {
                view.onCountChanged(StringIds.invalidData)
            }
            CallsignError.SERVER_ERROR -> {
                view.onCountChanged(StringIds.serverError)
            }
            CallsignError.NETWORK_ERROR -> {
                view.onPositionSelected(StringIds.networkError)
            }
            CallsignError.SECURITY_CODE_BLOCKED,
            CallsignError.AUTHENTICATOR_BLOCKED -> {
                view.onCountChanged(StringIds.authenticatorBlocked)
            }
            CallsignError.ACCOUNT_ACTIVATION_ERROR -> {
                view.onCountChanged(StringIds.accountActivationError)
            }
            CallsignError.PIN_BLOCKED -> {
                view.onCountChanged(StringIds.pinBlocked)
            }
            CallsignError.OPERATION_DENIED -> {
                handleDeniedOperation(denyMessage)
            }
            CallsignError.SDK_REINITIALIZATION_REQUIRED -> {
                view.onReset()
            }
            CallsignError.TLS_ERROR -> view.onRangeUpdated(StringIds.tlsErrorTitle, StringIds.tlsErrorMessage)
            else -> {
                view.onPositionSelected(StringResources.unexpectedError)
            }
        }
    }

    /**
     * Unlike the other three transactions, no observeOn is applied, so the error handler and
     * doFinally run on whatever thread the SDK emits on.
     */
    fun changePin() {
        val request = TransactionRequest.Builder("changePin").buildRequest()

        // doFinally runs after success, error or disposal, so Analytics resumes and the screen
        // finishes in every case; the success consumer is empty.
        disposables.add(
                callsignRxSdk.submitTransaction(request)
                        .doOnSubscribe(ChangePinSuccessHandler)
                        .doFinally {
                            Analytics.resume()
                            finishScreen()
                        }
                        .subscribe(
                                { },
                                { pinErrorHandler.invoke(it) }
                        )
        )
    }

    fun resetPin() {
        val request = TransactionRequest.Builder("resetPin").buildRequest()

        disposables.add(
                callsignRxSdk.submitTransaction(request)
                        .observeOn(schedulers.ui())
                        .doOnSubscribe(ResetPinSuccessHandler)
                        .doFinally {
                            Analytics.resume()
                            finishScreen()
                        }
                        .subscribe(
                                { },
                                { pinErrorHandler.invoke(it) }
                        )
        )
    }

    /**
     * Cold Single: authenticators are fetched only when the caller subscribes.
     */
    fun patternAuthenticators(): Single<Boolean> {
        return callsignRxSdk.fetchAuthenticators().run {
            filterByMechanismType(this, AuthMechanismType.PATTERN)
        }
    }

    fun pinAuthenticators(): Single<Boolean> {
        return callsignRxSdk.fetchAuthenticators().run {
            filterByMechanismType(this, AuthMechanismType.PIN)
        }
    }

    /**
     * A null bundle means a fresh start, so the default menu is shown. Otherwise the saved id is
     * read; getInt gives 0 if the key is absent.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            view.showMenu(defaultMenuId)
            selectedMenuId = defaultMenuId
        } else {
            // This local shadows the companion property, hence the qualified name on the next
            // line.
            val selectedMenuId = savedInstanceState.getInt("SelectedMenuId")
            MainPresenter.selectedMenuId = selectedMenuId
            view.navigateMenu(defaultMenuId, selectedMenuId)
        }
    }

    /**
     * At the default menu, back closes the view; anywhere else it goes back to the default, which
     * selectMenu ignores if the presenter is not started.
     */
    fun onBackPressed() {
        if (selectedMenuId == defaultMenuId) {
            view.close()
        } else {
            selectMenu(defaultMenuId)
        }
    }

    /**
     * For example, with 3 selected, selectMenu(5) calls navigateMenu(3, 5), then showMenu(5), then
     * stores 5; a second selectMenu(5) is logged and ignored. The stored id changes only after
     * both view calls.
     */
    fun selectMenu(menuId: Int) {
        if (!isStarted) {
            logger.warn(TAG, "Ignoring request to change selected screen, as the activity is not started...")
            return
        }
        val previousMenuId = selectedMenuId
        if (menuId == previousMenuId) {
            logger.debug(TAG, "Same menu selected, ignoring request to open...")
            return
        }
        view.navigateMenu(previousMenuId, menuId)
        view.showMenu(menuId)
        selectedMenuId = menuId
    }

    fun onStart() {
        isStarted = true
        // getService's result is cast to Observable, so a service of another type throws
        // ClassCastException here.
        requestCompletedEventDisposable = (callsignRxSdk.getService(RequestCompletedEvent::class.java) as Observable<RequestCompletedEvent>)
                .subscribe(::handleRequestCompleted)
        errorEventDisposable = (callsignRxSdk.getService(ErrorEvent::class.java) as Observable<ErrorEvent>)
                .subscribe { event: ErrorEvent ->
                    handleError(event.error, event.denyMessage)
                }
    }

    /**
     * Disposes only the two event subscriptions; transaction subscriptions in disposables are left
     * alone.
     */
    fun onStop() {
        isStarted = false
        requestCompletedEventDisposable.dispose()
        errorEventDisposable.dispose()
    }

    fun checkSdkState() {
        // Any other state leaves the view untouched.
        if (callsignRxSdk.state == CallsignSdkState.INITIALIZATION_REQUIRED) {
            view.showInitializationRequired()
        }
    }

    fun resetPattern() {
        val request = TransactionRequest.Builder("resetPattern").buildRequest()

        disposables.add(
                callsignRxSdk.submitTransaction(request)
                        .observeOn(schedulers.ui())
                        .doOnSubscribe(ResetPatternSuccessHandler)
                        .doFinally {
                            Analytics.resume()
                            finishScreen()
                        }
                        .subscribe(
                                { },
                                { patternErrorHandler.invoke(it) }
                        )
        )
    }

    fun saveState(bundle: Bundle) {
        // The key must match the one restoreState reads, or the restore falls back to 0.
        bundle.putInt("SelectedMenuId", selectedMenuId)
    }

    fun showGenericError() {
        // Reuses the networkError string, shown via onCountChanged, whereas handleError shows it
        // via onPositionSelected.
        view.onCountChanged(StringIds.networkError)
    }

    fun handleRequestError(broadcast: RequestCompletionBroadcast.Error) {
        // The !! throws NullPointerException when the broadcast carries no error code.
        handleError(broadcast.error!!, broadcast.message)
    }

    fun blockScreenIfEnabled() {
        screenCapture.blockIfEnabled()
    }

    /**
     * Same flow as resetPattern: the UI scheduler, patternErrorHandler, and screen finish in
     * doFinally.
     */
    fun changePattern() {
        val request = TransactionRequest.Builder("changePattern").buildRequest()

        disposables.add(
                callsignRxSdk.submitTransaction(request)
                        .observeOn(schedulers.ui())
                        .doOnSubscribe(ChangePatternSuccessHandler)
                        .doFinally {
                            Analytics.resume()
                            finishScreen()
                        }
                        .subscribe(
                                { },
                                { patternErrorHandler.invoke(it) }
                        )
        )
    }

    /**
     * onPositionSelected, onCountChanged, onRangeUpdated and onReset, used above, come from
     * MainActivityCallback; this interface adds only menu and lifecycle calls.
     */
    interface MainView : MainActivityCallback {
        fun showMenu(menuId: Int)
        fun navigateMenu(fromMenuId: Int, toMenuId: Int)
        fun close()
        fun showInitializationRequired()
    }
}
