/*
 * Gives the settings screen two things: a plain-text device and profile report built from the
 * repository's profile, and the organisation's support email exposed as LiveData. The email is
 * fetched from the SDK and cached in SharedPreferences on success. When the fetch fails, the
 * cached value is read back, so observers still get the last known address. appVersion splits a
 * fixed version string at its last dot and supplies the report's version field.
 */
package app.settings

import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ProfileRepository
import app.report.ReportBuilder
import com.lannono.sdk.CallsignRxSdkImpl
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

class SettingsViewModel(
    private val userDao: ProfileRepository,
    private var prefs: SharedPreferences
) : ViewModel() {

    private val logger: Logger = DependencyProvider.getInstance().logger
    private val supportEmailKey = "keyOrgSupportEmailAddress"

    var supportEmail: String? = null

    private val supportEmailData = MutableLiveData<String>()

    val supportEmailLiveData: LiveData<String>
        get() = supportEmailData

    /**
     * onResponse is called only when the profile arrives; on error only a log line is written, so
     * the caller gets no result at all.
     */
    fun fetchEmailContents(onResponse: (String) -> Unit) {
        userDao.getProfile()
            .subscribe(
                { userProfile ->
                    onResponse(ReportBuilder().apply {
                        // Joins the two names with one space, so first "Ann" and last "Lee" give
                        // "Ann Lee".
                        setName("${userProfile.firstName} ${userProfile.lastName}")
                        setUserName(userProfile.userName)
                        setAppVersion(appVersion.versionWithCode)   // version name
                        setManufacturer(Build.MANUFACTURER)   // device manufacturer
                        setModel(Build.MODEL)          // device model
                        setOsLevel(Build.VERSION.SDK_INT.toString())   // device OS Level
                    }.toString())
                },
                {
                    logger.error(
                        SettingsViewModel::class.java.simpleName,
                        "Exception in getEmailContents."
                    )
                }
            )
    }

    // Splits the full version string into version and commit hash
    val appVersion: VersionInfo
        get() {
            // With this string, substringBeforeLast gives "1.16.1.2170248090" and
            // substringAfterLast gives "aeb56d57"; a new VersionInfo is built on every read.
            val fullVersion = "1.16.1.2170248090.aeb56d57"
            return VersionInfo(
                fullVersion.substringBeforeLast("."),   // version name
                fullVersion.substringAfterLast(".")     // git hash
            )
        }

    // Get Support Email Address
    fun loadSupportEmail() {
        CallsignRxSdkImpl.getInstance().getOrganisationInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { organisation ->
                    val itSupportEmail = organisation.additionalProperties?.itSupportEmail
                    // A null email passed to putString removes the key, so a later failed fetch
                    // falls back to null rather than to an older address.
                    prefs.edit().putString(supportEmailKey, itSupportEmail).apply()
                    supportEmailData.value = itSupportEmail
                },
                {
                    // Setting value directly is allowed because observeOn moves both callbacks to
                    // the main thread; the fallback is null if nothing was ever cached.
                    supportEmailData.value = prefs.getString(supportEmailKey, null)
                    logger.error(
                        SettingsViewModel::class.java.simpleName,
                        "Exception while retrieving user organization."
                    )
                }
            )
    }

    class VersionInfo(val versionWithCode: String, val gitCommit: String)
}
