/*
 * Makes a root view pad itself by the system bar and display cutout insets, so its content stays
 * clear of them; the Activity extension installs the listener, and the object forwards to it.
 */
package app.base

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Applies the window insets of [rootXmlView], including the display cutout, as its padding
 * for edge-to-edge support.
 */
fun Activity.applyEdgeToEdge(rootXmlView: View) {
    ViewCompat.setOnApplyWindowInsetsListener(rootXmlView)
    { v, insets ->
        applyInsetPadding(v, insets)
    }
}

object EdgeToEdgeHelper {
    fun applyEdgeToEdge(activity: Activity, rootXmlView: View) = activity.applyEdgeToEdge(rootXmlView)
}

private fun applyInsetPadding(
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val barInset = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout(),
    )
    view.setPadding(
        barInset.left,
        barInset.top,
        barInset.right,
        barInset.bottom,
    )
    // Reports the insets as consumed, so views below this root receive none left to apply.
    return WindowInsetsCompat.CONSUMED
}
