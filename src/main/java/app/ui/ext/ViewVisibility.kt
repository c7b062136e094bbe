package app.ui.ext

import android.view.View

object ViewVisibility {
    /**
     * VISIBLE for true, GONE for false.
     */
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
