/*
 * Hosts one SDK fragment at a time in the R.id.cs_fragment_container container and shows or hides
 * a loading indicator in response to bus events. On each start it subscribes to sensor and
 * display-state events on the main thread, then hands itself to the view model's
 * DefaultUiPresenter. On each stop it drops both subscriptions and detaches from the presenter.
 * The presenter shows, removes and inspects fragments through the SdkFragmentPresenter overrides,
 * and onAuthenticate tells whether the activity is in a state to take them.
 */
package com.lannono.sdk.internal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.progress.ProgressController
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.util.DependencyProvider
import com.lannono.whitelabel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Hosts the SDK's authentication fragments in one container and shows the loading indicator
 * while the bus asks for it. The DefaultUiPresenter drives it as its [SdkFragmentPresenter]
 * between onStart and onStop.
 */
class AuthenticationActivity : AppCompatActivity(), SdkFragmentPresenter {

    private lateinit var viewModel: AuthenticationViewModel
    private lateinit var progressController: ProgressController
    private val disposables = CompositeDisposable()
    private var lastTransaction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_authentication_activity)
        // Because it comes from ViewModelProvider, the view model, with its presenter and
        // dependency provider, outlives a configuration change of this activity.
        viewModel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        progressController = ProgressController(lifecycle, supportFragmentManager, R.id.cs_fragment_container)
    }

    override fun onStart() {
        super.onStart()
        val bus = onBind(this)
        // Both streams are observed on the main thread because their handlers change the progress
        // view and the fragments.
        disposables.add(
            bus.onAuthenticate(SensorTrackerConfigSensor::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sensor -> ProgressDialogEventRef(this).invoke(sensor) }
        )
        disposables.add(
            bus.onAuthenticate(DisplayState::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> StateEventHandler(this).invoke(state) }
        )
        viewModel.defaultUiPresenter.onStart(this)
    }

    override fun onStop() {
        // clear() rather than dispose() leaves the composite usable, so the next onStart can add
        // new subscriptions.
        disposables.clear()
        viewModel.defaultUiPresenter.clearFragmentPresenter()
        super.onStop()
    }

    /**
     * True only from onStart until onStop and while the activity is not finishing; a paused
     * activity still counts as started.
     */
    override fun onAuthenticate(): Boolean =
        !isFinishing && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * replace drops whatever the container held, which is how the presenter swaps screens;
     * commit() runs the change later on the main thread, not at once.
     */
    override fun onConfirm(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.cs_fragment_container, fragment)
            .commit()
    }

    override fun onBind() {
        // An empty container gives null here, and then nothing is removed.
        onError()?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
    }

    override fun onCancel(lastTransaction: Boolean) {
        this.lastTransaction = lastTransaction
    }

    /**
     * Null both when the container is empty and when it shows a fragment of another type.
     */
    override fun onCancel(): ExternalAuthFragment? = onError() as? ExternalAuthFragment

    override fun onError(): Fragment? = supportFragmentManager.findFragmentById(R.id.cs_fragment_container)

    companion object {

        /** The event bus the DefaultUiPresenter posts on. */
        @JvmStatic
        fun onBind(activity: AuthenticationActivity): SensorTrackerConfigSamplingRate =
            activity.viewModel.defaultUiPresenter.bus

        /** The fragment shown in the container, if any. */
        @JvmStatic
        fun onCancel(activity: AuthenticationActivity): Fragment? = activity.onError()

        @JvmStatic
        fun onBind(event: ErrorEvent, fragment: AuthenticatorFragment) {
            fragment.onErrorEvent(event)
        }

        @JvmStatic
        fun onError(activity: AuthenticationActivity, event: ErrorEvent, fragment: AuthenticatorFragment) {
            fragment.onRetryEvent(event)
        }

        @JvmStatic
        fun onConfirm(activity: AuthenticationActivity): DependencyProvider = activity.viewModel.dependencyProvider

        /** Shows the loading indicator for an enabled sensor event and hides it otherwise. */
        @JvmStatic
        fun onAuthenticate(activity: AuthenticationActivity, sensor: SensorTrackerConfigSensor) {
            // The sensor's onConfirm flag alone decides whether the indicator is shown.
            activity.progressController.setProgressVisible(sensor.onConfirm)
        }

        /** The error event a display state stands for. */
        @JvmStatic
        fun onBind(state: DisplayState): ErrorEvent =
            state as? ErrorEvent ?: ErrorEvent.createErrorEvent(state.error, state.developerMessage)

        /** Hands the error to the authenticator fragment shown, if one is. */
        @JvmStatic
        fun onConfirm(activity: AuthenticationActivity, event: ErrorEvent) {
            // Only the type of the shown fragment is checked here; ErrorFragmentNotifier receives
            // the activity and the event, not the fragment.
            if (activity.onError() is AuthenticatorFragment) {
                ErrorFragmentNotifier(activity, event).invoke()
            }
        }
    }
}
