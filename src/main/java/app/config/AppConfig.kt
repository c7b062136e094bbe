package app.config

import com.google.gson.annotations.SerializedName

/**
 * The app's configuration, read from res/raw by [app.shared.ConfigurationReader]. A key missing
 * from the file keeps its default here.
 */
data class AppConfig(
    @SerializedName("SDN") val sdn: String = "",
    @SerializedName("FIRST_TIME_SCREEN") val firstTimeScreen: String? = null,
    @SerializedName("START_SCREEN") val startScreen: String? = null,
    @SerializedName("ANALYTICS_KEY") val analyticsKey: String? = null,
    @SerializedName("DEBUG_MENU_ENABLED") val isDebugMenuEnabled: Boolean = false
)
