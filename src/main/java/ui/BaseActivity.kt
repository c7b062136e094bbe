package ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Starts [screen] and finishes this one, so back does not return here.
     */
    protected fun openScreen(screen: Class<out Activity>) {
        startActivity(Intent(this, screen))
        finish()
    }
}
