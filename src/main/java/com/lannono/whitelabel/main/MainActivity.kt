/*
 * Runs the main bottom-navigation screen and acts as MainPresenter's view. The presenter decides
 * what to show, and the activity carries it out by swapping fragments into fragment_container
 * through showMenu and flipping menu check states and icons through navigateMenu. Intents carrying
 * a RequestCompletionBroadcast.Error under the "data" extra go to the presenter, both on first
 * creation and through onNewIntent. Settings and fragment callbacks are forwarded to the presenter
 * or turned into dialogs, LunchBox messages or other activities, and dialog answers come back
 * through onPositive keyed by tag. While the device-management fragment is shown, it takes over
 * back presses and the toolbar's navigation icon.
 */
package com.lannono.whitelabel.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.activation.ProfileFragment
import app.base.EdgeToEdgeHelper
import app.base.PlayServicesActivity
import app.base.R
import app.callbacks.MainActivityCallback
import app.data.LocalUserRepository
import app.data.ProfileRepository
import app.data.RemoteUserRepository
import app.databinding.ActivityMainBinding
import app.devices2.DeviceManagementFragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import prefs.PreferenceUtils
import app.progress.ProgressController
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.settings.SettingsFragment
import app.shared.AlertDialogFragment
import app.shared.DeviceChecks
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.StringResources
import com.lannono.sdk.broadcaster.RequestCompletionBroadcast
import com.lannono.util.DependencyProvider
import com.lannono.util.LunchBox
import com.lannono.whitelabel.activityItems.ActivityItemsFragment
import com.lannono.whitelabel.onboarding.OnboardingActivity
import com.lannono.whitelabel.settings.SettingsActivity
import com.lannono.whitelabel.util.ConsentResource
import passcode.PasscodeFragment

class MainActivity : PlayServicesActivity(), MainPresenter.MainView, SettingsFragment.SettingsListener, MainActivityCallback,
    AlertDialogFragment.DialogCallback {

    private val pagerAdapter = ProgressController(lifecycle, supportFragmentManager, R.id.progress_container)
    private lateinit var presenter: MainPresenter
    private lateinit var binding: ActivityMainBinding
    private lateinit var menu: Menu
    private val sdk = CallsignSdkProvider.getRxSdk()
    private val logger = DependencyProvider.getInstance().logger
    /**
     * Holds the pin-authenticator subscription made in bindAuthenticatorVisibility; it is disposed
     * in onDestroy so the callback cannot reach the menu of a destroyed activity.
     */
    private var subscription: Disposable? = null
    /**
     * Assigned in onStart rather than onCreate, so setupToolbar and hideNavigationIcon may only
     * run after the first onStart.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var store: ProfileRepository

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started; the result is only logged, so a denial changes no behaviour.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                logger.debug(message = "Permission request is granted: $it")
            } else {
                logger.debug(message = "Permission request is not granted: $it")
            }
        }

    override fun isPinAuthenticated(): Single<Boolean> = presenter.pinAuthenticators()

    /**
     * The device-management fragment gets the back press first whenever it is attached; only
     * without it does the presenter decide.
     */
    override fun onBackPressed() {
        val managedDevices =
            supportFragmentManager.findFragmentByTag(MANAGED_DEVICES_TAG)

        if (managedDevices != null) {
            closeManagedDevices()
        } else {
            presenter.onBackPressed()
        }
    }

    /**
     * The presenter is built before setupNavigation because bindAuthenticatorVisibility subscribes
     * to presenter.pinAuthenticators.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenCapture = DependencyProvider.getInstance().createScreenCapture(window, applicationInfo)
        presenter = MainPresenter(this, sdk, screenCapture)
        presenter.blockScreenIfEnabled()
        presenter.checkSdkState()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EdgeToEdgeHelper.applyEdgeToEdge(this, binding.root)

        toolbarTitle = findViewById(R.id.toolbar_title)
        setupNavigation()
        val locaStore = LocalUserRepository(PreferenceUtils.getSharedPreferences(applicationContext))
        val remoteStore = RemoteUserRepository(sdk)
        store = ProfileRepository(locaStore, remoteStore)
        // Restore presenter state from the saved instance state.
        presenter.restoreState(savedInstanceState)

        // A recreated activity keeps its original intent, so handling it only on a fresh start
        // stops the same error from reaching the presenter twice.
        if (savedInstanceState == null) {
            handleIntentData(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentData(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with presenter.restoreState in onCreate.
        presenter.saveState(outState)
    }

    override fun onStart() {
        super.onStart()

        toolbar = findViewById(R.id.cs_toolbar)
        presenter.onStart()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; each start checks again and launches the prompt only while the permission is
        // not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    override fun onStop() {
        // Mirrors onStart: the presenter stops before the activity's own stop.
        presenter.onStop()
        super.onStop()
    }

    /**
     * Creates a new fragment for the given menu item id and updates the screen title.
     */
    private fun createFragment(menuItem: Int): Fragment {
        // An id not listed falls to ActivityItemsFragment without touching the title, so the
        // previous title stays; for example, R.id.navigation_activity sets title_activity_feed.
        return when (menuItem) {
            R.id.navigation_profile -> {
                binding.toolbarLayout.toolbarTitle.text = getString(R.string.title_profile)
                ProfileFragment()
            }

            R.id.navigation_passcode -> {
                binding.toolbarLayout.toolbarTitle.text = getString(R.string.title_passcode)
                PasscodeFragment()
            }

            R.id.navigation_settings -> {
                binding.toolbarLayout.toolbarTitle.text = getString(R.string.title_settings)
                SettingsFragment()
            }

            R.id.navigation_activity -> {
                binding.toolbarLayout.toolbarTitle.text = getString(R.string.title_activity_feed)
                ActivityItemsFragment()
            }

            else -> ActivityItemsFragment()
        }
    }

    /**
     * The cast requires the tagged fragment to be attached; onBackPressed checks for it, and the
     * toolbar click exists only after setupToolbar. Only when the fragment's handleBackPress
     * returns true is the close icon cleared and settings shown again, which replaces the device
     * fragment because both use fragment_container.
     */
    private fun closeManagedDevices() {
        val deviceManagementFragment =
            supportFragmentManager.findFragmentByTag(MANAGED_DEVICES_TAG) as DeviceManagementFragment
        if (deviceManagementFragment.handleBackPress()) {
            hideNavigationIcon()
            showMenu(R.id.navigation_settings)
        }
    }

    /**
     * Any other payload, including no extras at all as in a plain launcher start, only logs a
     * warning.
     */
    private fun handleIntentData(intentData: Intent) {
        val data = intentData.extras?.get("data")
        if (data != null && data is RequestCompletionBroadcast.Error) {
            presenter.handleRequestError(data)
        } else {
            logger.warn(message = "Received invalid data")
        }
    }

    /**
     * Set in onCreate and written by setupToolbar.
     */
    private lateinit var toolbarTitle: TextView

    /**
     * The close icon's click takes the same path as a back press, so both exits from device
     * management behave alike.
     */
    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener {
            closeManagedDevices()
        }
        toolbarTitle.text = getString(R.string.title_activity_items)
    }

    private fun setupNavigation() {
        binding.navigation.setTextScalingEnabled(false)
        binding.navigation.setLabelVisibility(false)
        // The icon is cleared first so that leaving device management by tapping a tab drops the
        // close icon; returning true lets the tapped item show as selected.
        binding.navigation.setOnNavigationItemSelectedListener {
            hideNavigationIcon()
            // Forward the selected item id to the presenter.
            presenter.selectMenu(it.itemId)
            true
        }
        // Update menu reference.
        menu = binding.navigation.menu
        // menu must be assigned before navigateMenu runs, since it is lateinit.
        bindAuthenticatorVisibility(menu)
    }

    /**
     * Results are observed on the main thread because they change a menu item. On error the
     * failure is only logged, and the passcode item keeps its layout visibility.
     */
    private fun bindAuthenticatorVisibility(menu: Menu) {
        subscription = presenter.pinAuthenticators()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Boolean> {
                    menu.findItem(R.id.navigation_passcode).isVisible = it
                },
                Consumer<Throwable> {
                    logger.warn(CURRENT_FRAGMENT_TAG, "Error retrieving boundAuthenticators")
                }
            )
    }

    private fun requestNotificationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun showSettings() {
        showMenu(R.id.navigation_settings)
    }

    /**
     * runOnUiThread lets the presenter or SDK call this from any thread, because showing the
     * dialog needs the main thread.
     */
    override fun onReinitializationRequired() {
        runOnUiThread { onReset() }
    }

    /**
     * Dismiss and negative answers are reported as handled for every tag, with no further action.
     */
    override fun onDismiss(tag: String) = true

    override fun onNegative(tag: String) = true

    override fun onPathSetupRequested() {
        presenter.changePattern()
    }

    override fun isPathAuthenticated(): Single<Boolean> = presenter.patternAuthenticators()

    override fun onPathChangeRequested() {
        // A positive answer arrives in onPositive as FORGOT_PIN_TAG and calls presenter.resetPin.
        AlertDialogFragment.showDialog(
            this,
            FORGOT_PIN_TAG,
            getString(StringResources.forgot_pin_title),
            getString(StringResources.forgot_pin_message),
            getString(StringResources.cs_dialog_button_confirm),
            getString(StringResources.dialog_negative_button),
            true
        )
    }

    private fun hideNavigationIcon() {
        toolbar.navigationIcon = null
    }

    override fun onDeviceSetupRequested() {
        // A positive answer arrives in onPositive as RESET_PATH_TAG and calls
        // presenter.resetPattern.
        AlertDialogFragment.showDialog(
            this,
            RESET_PATH_TAG,
            getString(StringResources.reset_path_title),
            getString(StringResources.reset_path_message),
            getString(StringResources.cs_dialog_button_confirm),
            getString(StringResources.dialog_negative_button),
            true
        )
    }

    /**
     * Both ints are treated as string resource ids and resolved with getString, so a value that is
     * not a resource id throws Resources.NotFoundException.
     */
    override fun onRangeUpdated(updatedRange: Int, updatedCount: Int) {
        runOnUiThread {
            LunchBox(this).showMessage(
                getString(updatedRange),
                getString(updatedCount),
                showRetry = false
            )
        }
    }

    override fun onCountChanged(updatedCount: Int) {
        runOnUiThread { LunchBox(this).showMessage(updatedCount) }
    }

    override fun onResetRequested() {
        startActivity(
            WebviewActivity.Companion.createIntent(
                this,
                ConsentResource.OPEN_SOURCE_LICENSES
            )

        )
    }

    override fun onPositionSelected(updatedCount: Int) {
        runOnUiThread {
            LunchBox(this).showRetryMessageDialog(updatedCount)
        }
    }

    override fun showInitializationRequired() {
        // The current intent's extras, such as a pending "data" error, are copied onto the
        // onboarding intent, and finish keeps back navigation from returning here.
        Intent(this, OnboardingActivity::class.java)
            .apply {
                intent?.extras?.apply { putExtras(this) }
            }.also {
                startActivity(it)
                finish()
            }
    }

    override fun onBackupRequested() {
        presenter.changePin()
    }

    override fun onChangePinRequested() {
        startActivity(
            SettingsActivity.Companion.createIntent(
                this,
                ConsentResource.PRIVACY_POLICY
            )
        )
    }

    override fun onSignInRequested() {
        startActivity(
            SettingsActivity.Companion.createIntent(
                this,
                ConsentResource.TERMS_OF_SERVICE
            )
        )
    }

    override fun onReset() {
        AlertDialogFragment.showCryptoWipeAlert(this)
    }

    /**
     * Calls super.onBackPressed directly, which skips this class's override and so bypasses the
     * presenter and the device-management check.
     */
    override fun close() {
        moveTaskToBack(true) // Sends MainActivity to background
        super.onBackPressed()
    }

    /**
     * Unknown tags go to the superclass's answer, and the three known tags always report handled.
     */
    override fun onPositive(tag: String): Boolean {
        when (tag) {
            SDK_CRYPTO_WIPE_ALERT_TAG -> signOut()
            FORGOT_PIN_TAG -> presenter.resetPin()
            RESET_PATH_TAG -> presenter.resetPattern()
            else -> return super.onPositive(tag)
        }
        return true
    }

    override fun onUnlinkRequested() {
        // Restricted devices get a generic error instead of the device screen. Otherwise the close
        // icon is set up before the fragment is placed under MANAGED_DEVICES_TAG, which
        // onBackPressed looks up; commit is asynchronous, so that lookup finds the fragment only
        // after the transaction runs.
        if (DeviceChecks.isRestricted(this)) {
            presenter.showGenericError()
        } else {
            setupToolbar()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    DeviceManagementFragment.createInstance(),
                    MANAGED_DEVICES_TAG
                )
                .commit()
        }
    }

    /**
     * Ids missing from the menu are skipped by the null-safe calls. The unchecked item receives
     * its MenuIcon's onIcon and the checked one its offIcon; checking navigation_activity, for
     * example, sets R.drawable.ic_activity_on, the second drawable stored for it. Any id must be
     * one of the four in MenuIcon's table, since SparseArray.get returns null for others and the
     * following call throws.
     */
    override fun navigateMenu(@IdRes menuOff: Int, @IdRes menuOn: Int) {
        val findItemOff: MenuItem? = menu.findItem(menuOff)
        val findItemOn: MenuItem? = menu.findItem(menuOn)
        findItemOff?.isChecked = false

        findItemOff?.setIcon(
            MenuIcon.getIconFor(findItemOff.itemId).getOnIcon()
        )
        findItemOn?.isChecked = true

        findItemOn?.setIcon(
            MenuIcon.getIconFor(findItemOn.itemId).getOffIcon()
        )
    }

    override fun showMenu(@IdRes menuItem: Int) {
        // Each call builds a new fragment and replaces whatever holds fragment_container,
        // including the device-management fragment, without adding to the back stack.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                createFragment(menuItem),
                CURRENT_FRAGMENT_TAG
            )
            .commit()
    }

    /**
     * Pairs two drawable ids per navigation item; the table is filled once when the companion is
     * first used.
     */
    private class MenuIcon(private val onIcon: Int, private val offIcon: Int) {

        fun getOnIcon(): Int {
            return onIcon
        }

        fun getOffIcon(): Int {
            return offIcon
        }

        companion object {
            private val icons = SparseArray<MenuIcon>()

            init {
                icons.append(R.id.navigation_profile, MenuIcon(R.drawable.ic_setting_off, R.drawable.ic_setting_on))
                icons.append(
                    R.id.navigation_settings,
                    MenuIcon(R.drawable.ic_overview_off, R.drawable.ic_overview_on)
                )
                icons.append(
                    R.id.navigation_activity,
                    MenuIcon(R.drawable.ic_activity_off, R.drawable.ic_activity_on)
                )
                icons.append(
                    R.id.navigation_passcode,
                    MenuIcon(R.drawable.ic_lock_off, R.drawable.ic_lock_on)
                )
            }

            fun getIconFor(menuId: Int): MenuIcon = icons.get(menuId)
        }
    }

    companion
    object Launcher {
        private const val CURRENT_FRAGMENT_TAG = "CURRENT_FRAGMENT_TAG"
        private const val SDK_CRYPTO_WIPE_ALERT_TAG = "SDK_CRYPTO_WIPE_ALERT_TAG"
        private const val FORGOT_PIN_TAG = "FORGOT_PIN_TAG"
        private const val RESET_PATH_TAG = "RESET_PATH_TAG"
        private const val MANAGED_DEVICES_TAG = "MANAGED_DEVICES_TAG"

        /**
         * The broadcast is stored under the same "data" key that handleIntentData reads.
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen, and assigning flags
         * replaces any flags set before it.
         */
        fun start(context: Context, broadcast: RequestCompletionBroadcast) {
            Intent(context, MainActivity::class.java)
                .apply {
                    putExtra("data", broadcast)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.apply { context.startActivity(this) }
        }
    }
}
