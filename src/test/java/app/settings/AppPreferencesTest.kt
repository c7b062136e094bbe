/*
 * Robolectric test that a service discovery name written through one AppPreferences is read back
 * by a second one over the same preferences file, then that app_name resolves to Security.
 */
package app.settings

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPreferencesTest {
    @Test
    fun `the stored service discovery name survives a new preferences object`() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        AppPreferences(prefs).serviceDiscoveryName = "acme"
        assertEquals("acme", AppPreferences(prefs).serviceDiscoveryName)
        // Unrelated to preferences: pins the app name string resource.
        assertEquals("Security", context.getString(com.lannono.whitelabel.R.string.app_name))
    }
}
