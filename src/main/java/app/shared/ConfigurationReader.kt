package app.shared

import android.content.Context
import androidx.annotation.RawRes
import app.config.AppConfig
import com.google.gson.Gson

/**
 * Reads the app's JSON configuration from a raw resource. A missing resource or malformed JSON
 * throws.
 */
class ConfigurationReader(private val context: Context) {

    fun read(@RawRes resId: Int): AppConfig =
        context.resources.openRawResource(resId).bufferedReader().use { reader ->
            Gson().fromJson(reader, AppConfig::class.java)
                ?: throw IllegalStateException("Empty configuration")
        }
}
