package app.base

import com.lannono.whitelabel.R

/**
 * The raw resources that hold the app's configuration.
 */
object ConfigResources {
    /** The shipped configuration, res/raw/whitelabel_config.json. */
    val DEFAULT: Int = R.raw.whitelabel_config
}
