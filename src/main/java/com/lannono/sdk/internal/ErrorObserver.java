/*
 * Ties an SDK error display to a lifecycle owner: while the owner is started, it subscribes to
 * DisplayState items from the SDK bus on the UI scheduler and passes each one that is not an
 * ErrorEvent to the ErrorListener given at construction. onStart hides the loading indicator,
 * keeps the active authenticator when it is an InterventionHandler, and stores the subscription.
 * onStop disposes that subscription, so items sent while stopped never reach the listener.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lannono.sdk.authentication.domain.usecase.intervention.InterventionHandler;
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter;
import com.lannono.sdk.common.domain.bus.ErrorEvent;
import com.lannono.util.DependencyProvider;
import com.lannono.util.Logger;

import io.reactivex.disposables.Disposable;

public class ErrorObserver implements LifecycleObserver {

    @NonNull
    final DependencyProvider dependencyProvider;

    @NonNull
    final Logger logger;

    @NonNull
    static final String TAG = "getDiagnosticData";

    @NonNull
    private DefaultUiPresenter uiPresenter;

    /**
     * Set only in onStart, and only when the active authenticator implements InterventionHandler;
     * otherwise it keeps its earlier value, which may be null.
     */
    InterventionHandler interventionHandler;

    /**
     * Null until the first onStart, which is why onStop checks it before disposing.
     */
    private Disposable sdkHandle;

    private ErrorListener errorListener = null;

    public interface ErrorListener{
        void showError(@NonNull DisplayState displayState);
    }

    public ErrorObserver(@NonNull ErrorListener errorListener) {

        dependencyProvider = DependencyProvider.getInstance();
        logger = dependencyProvider.getLogger();
        uiPresenter = dependencyProvider.getDefaultUiPresenter();
        this.errorListener = errorListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

        if (sdkHandle != null)
            sdkHandle.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        uiPresenter.hideLoadingIndicator();

        final var currentAuthenticator = dependencyProvider.getDefaultUiPresenter()
                .getActiveAuthenticator();
        if (currentAuthenticator instanceof InterventionHandler)
            interventionHandler = (InterventionHandler) currentAuthenticator;

        // observeOn moves each item onto the UI scheduler, so showError runs there.
        sdkHandle = dependencyProvider.getBus().onAuthenticate(DisplayState.class)
                .observeOn(dependencyProvider
                        .createRxSchedulers()
                        .ui())
                .subscribe(
                        item -> {
                            handleState((DisplayState) item);
                        }
                );
    }

    void handleState(DisplayState state) {

        // ErrorEvent instances are dropped here; any other DisplayState is logged with its error
        // and developer message, then forwarded.
        if (!(state instanceof ErrorEvent)) {
            logger.error(TAG, "onErrorReceived: "
                    + state.getError()
                    + " "
                    + state.getDeveloperMessage());
            errorListener.showError(state);
        }
    }
}
