/*
 * Turns a notification Bundle into a transaction through the use case and publishes successful
 * results on resultLiveData. The presenter's loading indicator is shown while the work runs.
 * Dependencies come from the DependencyProvider singleton at construction time. It also keeps an
 * atomic toggle flag that applyStateChange updates, and offers a static check for whether a result
 * should be processed.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.lannono.sdk.authentication.domain.usecase.intervention.InterventionHandler
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.util.DependencyProvider
import com.lannono.util.ScreenCapture
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

internal class NotificationTransactionViewModel(
    private val sessionId: SessionIdProvider,
    private val screenCapture: ScreenCapture,
    context: Context
) : ViewModel() {
    val resultLiveData = MutableLiveData<AuthenticatorJson?>()
    private val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()
    private val uiPresenter: DefaultUiPresenter = dependencyProvider.defaultUiPresenter
    private val transactionFromNotificationUseCase: TransactionFromNotificationUseCase = DependencyProvider.getInstance()
        .createTransactionFromNotificationUseCase(context)

    /**
     * Starts false, and only applyStateChange writes it.
     */
    private val toggleState = AtomicBoolean(false)

    // Returns true only when the stored state actually changed
    fun applyStateChange(change: SensorTrackerConfigSensor): Boolean {
        // If the stored state already matches change.onConfirm, nothing is written and this returns
        // false.
        return if (toggleState.get() != change.onConfirm) {
            toggleState.set(change.onConfirm)
            true
        } else {
            false
        }
    }

    /**
     * Work starts only for a bundle that holds a nested bundle under "notification_mode". A null
     * bundle, or one without that entry, returns null and does nothing. The caller owns the
     * returned Disposable and must dispose it.
     */
    fun processNotification(bundle: Bundle?): Disposable? {
        if (bundle?.getBundle("notification_mode") != null) {
            val transaction = transactionFromNotificationUseCase.execute(bundle)
                .doOnSubscribe { uiPresenter.showLoadingIndicator() }
                .doAfterTerminate { uiPresenter.hideLoadingIndicator() }
            // The loading indicator is shown on subscribe and hidden after termination, around
            // execution.
            return transaction.subscribe(::handleNotificationTransactionResult)
        }
        return null
    }

    /**
     * Non-success results are dropped without notice. setValue must run on the main thread, so the
     * subscription has to deliver its results there.
     */
    private fun handleNotificationTransactionResult(result: TransactionFromNotificationUseCase.Result) {
        if (result is TransactionFromNotificationUseCase.Result.Success) {
            resultLiveData.setValue(result.value)
        }
    }

    companion object {
        @JvmStatic
        fun isProcessable(result: AuthenticatorJson?): Boolean {
            // Returns false for null, for SkippedAuthenticator results and for InterventionHandler
            // results. Any other result can be processed.
            return result != null && result !is SkippedAuthenticator && result !is InterventionHandler
        }
    }
}
