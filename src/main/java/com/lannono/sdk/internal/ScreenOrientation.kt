/*
 * Activity that shows a loading indicator and stays open until a FINISH_LOADING_ACTIVITY broadcast
 * makes it finish. In onCreate it adds the presenter's custom loading fragment, or a
 * ProgressDialogFragment when the presenter returns null. It then registers the finish receiver
 * and swallows back presses so the user cannot dismiss the loading screen. The receiver registered
 * in onCreate is unregistered in onDestroy. onStart asks the presenter to start an activity if a
 * cached fragment exists.
 */
package com.lannono.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.authentication.ui.common.view.ProgressDialogFragment
import com.lannono.util.DependencyProvider

class ScreenOrientation : AppCompatActivity() {

    /**
     * Taken from the DependencyProvider singleton when the activity object is constructed, before
     * onCreate runs.
     */
    private val dependencyProvider = DependencyProvider.getInstance()
    private val uiPresenter: DefaultUiPresenter = dependencyProvider.defaultUiPresenter
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Add loading UI to FragmentManager
        supportFragmentManager.beginTransaction()
            .add(
                uiPresenter.createCustomLoadingIndicatorInstance() ?: ProgressDialogFragment(),
                LOADING_FRAGMENT_TAG
            ).commit()
        //Register receiver to finish loading ui
        val intentFilter = IntentFilter(FINISH_LOADING_ACTIVITY)
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver,
        // so only the app's own finish broadcast closes the screen.
        registerReceiver(
            finishReceiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
        // Consume back press action
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // An empty handler that is always enabled consumes back presses, so back never closes
            // the loading screen.
            override fun handleOnBackPressed() {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister receiver
        unregisterReceiver(finishReceiver)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the activity returns from the background, not just
        // the first time.
        uiPresenter.startActivityIfCachedFragmentExists()
    }

    companion object {
        const val LOADING_FRAGMENT_TAG = "LOADING_FRAGMENT_TAG"
        /**
         * Senders must use exactly this action string for finishReceiver's filter to match.
         */
        const val FINISH_LOADING_ACTIVITY = "com.lannono.sdk.action.FINISH_LOADING_ACTIVITY"
    }

}
