package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.lannono.whitelabel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityMainBindingTest {
    @Test
    fun `the main layout binds the toolbar title and a bottom navigation with four tabs`() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(context))
        binding.navigation.setTextScalingEnabled(false)
        binding.navigation.setLabelVisibility(false)

        assertEquals(View.VISIBLE, binding.navigation.visibility)
        assertEquals(4, binding.navigation.menu.size())
        assertNotNull(binding.navigation.menu.findItem(R.id.navigation_passcode))
        assertNotNull(binding.root.findViewById<View>(R.id.cs_toolbar))
        assertNotNull(binding.root.findViewById<View>(R.id.fragment_container))
        binding.toolbarLayout.toolbarTitle.text = context.getString(R.string.title_activity_feed)
    }
}
