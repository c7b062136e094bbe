/*
 * Sets up process-wide state when the application starts: it loads the native sqlcipher library,
 * tracks activity lifecycles, reads the app configuration, starts analytics, turns on StrictMode
 * logging and registers an external authenticator with the SDK. The steps in onCreate run in a
 * fixed order because later steps depend on earlier ones, chiefly on loadConfiguration assigning
 * appConfiguration.
 */
package com.lannono.whitelabel

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.StrictMode
import android.widget.Toast

import app.auth.login.UsernameVerificationFragment
import app.base.ConfigResources
import app.config.AppConfig
import app.shared.ActivityLifecycleTracker
import app.shared.ConfigurationReader

import com.lannono.arocontroller.authentication.model.MechanismMode
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.util.DependencyProvider
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

class App : Application() {
    private val tag = App::class.java.simpleName
    private val lifecycleCallbacks = ActivityLifecycleTracker()
    /**
     * Only loadConfiguration assigns this. If reading fails it stays unset, and any later read,
     * here or from activities such as the detail screen, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfiguration: AppConfig

    override fun onCreate() {
        super.onCreate()
        System.loadLibrary("sqlcipher")
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        loadConfiguration()
        // Must come after loadConfiguration, since it reads appConfiguration.
        configureAnalytics()
        configureStrictMode()
        registerAuthFragmentFactory()
    }

    private fun configureAnalytics() {
        // A null or blank key means analytics and crash reporting are never started.
        val appCenterKey = appConfiguration.analyticsKey ?: ""
        if (appCenterKey.isNotBlank()) {
            AppCenter.start(this, appCenterKey, Analytics::class.java, Crashes::class.java)
            Analytics.setEnabled(true)
        }
    }

    private fun loadConfiguration() {
        try {
            appConfiguration =
                ConfigurationReader(this).read(ConfigResources.DEFAULT)
        } catch (e: Exception) {
            // The failure is logged and shown to the user but not rethrown, so startup carries on
            // without a configuration.
            DependencyProvider.getInstance()
                .logger.error(tag, "Whitelabel app failed to get configuration", e)
            Toast.makeText(this, "Failed to read configuration", Toast.LENGTH_LONG).show()
        }
    }

    private fun configureStrictMode() {
        // "prod" never contains "mock", so the second operand is always true and the result
        // depends only on FLAG_DEBUGGABLE. A debuggable build gets the policies and a
        // non-debuggable one does not.
        val isProd = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 && !"prod".contains("mock", true)
        if (isProd) {
            // Both policies only log violations, so breaking a rule writes to the log instead of
            // stopping the app.
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build()
            )
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            )
        }
    }

    private fun registerAuthFragmentFactory() {
        // The SDK calls createAuthFragment with each mechanism it needs a fragment for.
        CallsignSdkProvider.getRxSdk().registerExternalAuthenticator(::createAuthFragment)
    }

    companion object {
        /**
         * Only the mechanism id is checked and type and mode are ignored. Any other id, including
         * null, yields null.
         */
        private fun createAuthFragment(
            mechanismId: String?,
            type: MechanismType,
            mode: MechanismMode,
        ): ExternalAuthFragment? = when (mechanismId) {
            "CS-AUTH-MB-USERNAME-KEYSTROKES" -> UsernameVerificationFragment()
            else -> null
        }
    }
}
