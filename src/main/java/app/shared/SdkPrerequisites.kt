package app.shared

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Signs that the device has been rooted; ReadinessChecker warns only when all of them are present.
 */
object SdkPrerequisites {

    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su")

    private val rootPackages = listOf("com.topjohnwu.magisk", "eu.chainfire.supersu")

    /** An su binary is installed. */
    fun isSupported(): Boolean = suPaths.any { File(it).exists() }

    /** The system was signed with test keys. */
    fun isAvailable(): Boolean = Build.TAGS?.contains("test-keys") == true

    /** A root manager app is installed. */
    fun isConfigured(context: Context): Boolean = rootPackages.any {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** The build is not a user build. */
    fun isEnabled(): Boolean = Build.TYPE != "user"
}
