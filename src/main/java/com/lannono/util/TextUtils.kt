package com.lannono.util

/**
 * An instance wrapper over the empty-text check, so callers can hold and replace it.
 */
class TextUtils {
    /** True when text is null or has no characters. */
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
