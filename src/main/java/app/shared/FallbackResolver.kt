package app.shared

import android.content.Context
import androidx.annotation.StringRes
import app.base.StringIds

/**
 * Supplies the text shown in place of a name when an activity item has none that resolves.
 */
class FallbackResolver(@StringRes private val textRes: Int) {

    fun resolve(context: Context): String = context.getString(textRes)

    companion object {
        @JvmField
        val DEFAULT = FallbackResolver(StringIds.activity_fallback_name)
    }
}
