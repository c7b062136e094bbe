/*
 * Hosts OrganisationNameFragment in a bare activity that records the name given to its callback,
 * then checks the title, that submit is disabled while the field is empty, and that typing a name
 * enables it and a click passes that name back.
 */
package com.lannono.whitelabel.onboarding

import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.lannono.whitelabel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrganisationNameFragmentTest {

    class HostActivity : AppCompatActivity(), OrganisationNameFragment.ChooseOrganisationCallback {
        var submitted: String? = null
        override fun onShortNameSubmitted(name: String) {
            submitted = name
        }
    }

    @Test
    fun `the organisation form shows and submits a short name of three or more characters`() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        // The theme is set on the created but not yet started activity, before setup() runs
        // onCreate.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // commitNow runs the transaction at once, so the fragment's views can be found on the next
        // lines.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OrganisationNameFragment()).commitNow()

        assertEquals(activity.getString(R.string.organisation_name_title), activity.title)
        val edit = activity.findViewById<EditText>(R.id.editCountry)
        val submit = activity.findViewById<Button>(R.id.submitButton)
        assertFalse(submit.isEnabled)
        edit.setText("acme")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertEquals("acme", activity.submitted)
    }
}
