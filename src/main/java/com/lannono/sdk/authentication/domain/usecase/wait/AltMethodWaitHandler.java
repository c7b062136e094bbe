/*
 * Shows a waiting screen while the user finishes authentication elsewhere, and after a delay sends
 * one poll request through the crypto provider. The user can instead submit an alternative method,
 * which cancels pending polls first. The handler's state is the disposables container and the
 * mechanism mode: startAltMethod fixes the mode, every scheduled poll and submission uses it, and
 * onFinish clears both. Failures from polling or the alternative request are wrapped with their
 * request type and pushed to resultSubject. A host-facing error goes out on the event bus through
 * finishWait.
 */
package com.lannono.sdk.authentication.domain.usecase.wait;

import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.sdk.internal.AuthMechanismFactorType;
import com.lannono.sdk.internal.BindHandler;
import com.lannono.sdk.internal.CryptoNative;
import com.lannono.sdk.internal.DecisionType;
import com.lannono.sdk.internal.DisplayFlags;
import com.lannono.sdk.internal.IntegrityCheckHelper;
import com.lannono.sdk.internal.getTransactionContext;
import com.lannono.sdk.internal.getAuthenticatorName;
import com.lannono.sdk.internal.MechanismMode;
import com.lannono.sdk.internal.RequestDetails;
import com.lannono.sdk.internal.CustomAttributes;
import com.lannono.sdk.internal.SensorTrackerConfigSamplingRate;
import com.lannono.sdk.internal.WaitDialogInfo;
import com.lannono.sdk.internal.WaitFragment;
import com.lannono.sdk.internal.WaitPresenter;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class AltMethodWaitHandler implements WaitPresenter {

    private static final String TAG = "AltMethodWaitHandler";

    /**
     * Tags which path failed: POLLING comes from reportPollingError and ALT_METHOD from
     * reportAltMethodError.
     */
    public enum WaitRequestType {
        POLLING, ALT_METHOD
    }

    /**
     * Holds every pending poll timer and any in-flight alternative-method request, so clear()
     * cancels them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only when null, so the first startAltMethod after construction or onFinish decides the
     * mode for all later polls and submissions.
     */
    private MechanismMode mechanismMode;
    private final CryptoNative cryptoNative;
    private final DefaultUiPresenter presenter;
    private final Logger logger;
    private final SensorTrackerConfigSamplingRate eventBus;

    /**
     * Only failures are emitted here; successful polls and submissions emit nothing. Being a
     * PublishSubject, it gives subscribers only items emitted after they subscribe.
     */
    public PublishSubject resultSubject =
            PublishSubject.create();

    public AltMethodWaitHandler(
            CustomAttributes sdkComponents,
            BindHandler resultEmitter) {
        DependencyProvider dependencyProvider = DependencyProvider.getInstance();
        presenter = dependencyProvider.getDefaultUiPresenter();
        // The presenter must already be fetched here because the crypto provider is built with it.
        cryptoNative = sdkComponents.getDefaultCryptographyProvider(resultEmitter, presenter);
        logger = dependencyProvider.getLogger();
        eventBus = dependencyProvider.getBus();
    }

    @Override
    public final void startAltMethod(AuthMechanismFactorType authMechanismFactorType, MechanismMode mechanismMode) {
        presenter.hideLoadingIndicator();
        presenter.setActiveAuthenticator(this);
        // A second call with a different mode keeps the first. If mode A is stored, a later call
        // with B still polls with A.
        if (this.mechanismMode == null) {
            this.mechanismMode = mechanismMode;
        }
        WaitDialogInfo waitDialogInfo = WaitDialogInfo.create(authMechanismFactorType);
        // The dialog gets the stored mode, not the argument, so the screen matches what the
        // requests use.
        waitDialogInfo.mechanismMode = this.mechanismMode;

        // Avoids stacking a second wait screen; the poll timer below is scheduled either way.
        if (!(presenter.getCurrentFragment() instanceof WaitFragment)) {
            logger.info(TAG, "Wait requirement initiated");
            WaitFragment waitFragment = WaitFragment.newInstance(waitDialogInfo);
            presenter.showFragment(waitFragment);
        }

        // Timers accumulate, so each call adds one more poll alongside any still pending.
        disposables.add(buildWaitTimer(waitDialogInfo));
    }

    @Override
    public final void resumeWait(WaitDialogInfo waitDialogInfo) {
        disposables.add(buildWaitTimer(waitDialogInfo));
    }

    @Override
    public void onFinish() {
        // Clearing the mode lets the next startAltMethod take a fresh one.
        this.mechanismMode = null;
        disposables.clear();
    }

    @Override
    public final void finishWait(String errorCode, DisplayFlags responseError) {
        logger.error(TAG, "Error returned to host app", responseError);
        // Does not cancel pending timers; only onFinish or submitCredentials does that.
        eventBus.onCancel(ErrorEvent.create(responseError.onAuthenticate(), errorCode));
    }

    @Override
    public final void submitCredentials(String method, String parameters) {
        // Disposes pending polls so none fires while the alternative request runs.
        disposables.clear();
        presenter.showLoadingIndicator();
        // The indicator is hidden only on completion. An error goes straight to
        // reportAltMethodError instead.
        disposables.add(cryptoNative.onCancel(method, parameters, mechanismMode)
                .doOnComplete(presenter::hideLoadingIndicator)
                .subscribe(this::logAltMethodTriggered, this::reportAltMethodError));
    }

    @Override
    public final void onWaitStarted() {
        if (presenter.getCurrentFragment() instanceof WaitFragment) {
            WaitFragment waitFragment = (WaitFragment) presenter.getCurrentFragment();
            // The check lets repeated calls reuse an open dialog rather than showing it again.
            if (!waitFragment.confirmDialog.isShowing()) {
                waitFragment.confirmDialog.show();
            }
        }
    }

    private Disposable buildWaitTimer(WaitDialogInfo waitDialogInfo) {
        long retryInterval;
        // Zero or negative intervals fall back to 1000 ms. For example, durationMs = 0 gives a 1000
        // ms wait before the poll request.
        if (waitDialogInfo.durationMs > 0L) {
            retryInterval = waitDialogInfo.durationMs;
        } else {
            logger.info(TAG, "There was no WAIT retryInterval provided in the requirement, the default (1000ms) is used");
            retryInterval = 1000;
        }

        // One-shot: waits, then runs the poll request once. Polling again needs another resumeWait
        // or startAltMethod call.
        return io.reactivex.Completable.timer(retryInterval, TimeUnit.MILLISECONDS)
                .andThen(cryptoNative.onBind(waitDialogInfo.userId,
                        waitDialogInfo.transactionId,
                        mechanismMode))
                .subscribe(AltMethodWaitHandler::doNothing, this::reportPollingError);
    }

    /**
     * A successful poll needs no action, so completion is ignored.
     */
    private static void doNothing() {
    }

    private void reportPollingError(Throwable th) {
        WaitRequestType waitRequestType = WaitRequestType.POLLING;
        // The throwable travels inside the built DisplayFlags, together with a message and the
        // POLLING type, to subscribers of resultSubject.
        IntegrityCheckHelper integrityCheckHelper = new IntegrityCheckHelper((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(), getTransactionContext.onCancel(),
                800786712, new Object[]{th}, getAuthenticatorName.onError(), DecisionType.pid(), -800786711), "Polling request failed while waiting for the user to finish an action on another device", waitRequestType);
        resultSubject.onNext(integrityCheckHelper);
    }

    private void reportAltMethodError(Throwable th) {
        WaitRequestType waitRequestType = WaitRequestType.ALT_METHOD;
        IntegrityCheckHelper integrityCheckHelper = new IntegrityCheckHelper((DisplayFlags) DisplayFlags.dispatch(RequestDetails.nextRandomInt(), getTransactionContext.onCancel(),
                800786712, new Object[]{th}, getAuthenticatorName.onError(), DecisionType.pid(), -800786711), "Request for an alternative authentication method failed", waitRequestType);
        resultSubject.onNext(integrityCheckHelper);
    }

    /**
     * Success handler for submitCredentials; the user-facing result comes from elsewhere.
     */
    private void logAltMethodTriggered() {
        logger.info(TAG, "User triggered an alternative authentication method");
    }
}
