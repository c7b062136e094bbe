/*
 * Lists three consent documents, each overriding address() and title() to return its own pair of
 * StringIds ints, so one enum value gives callers both ids.
 */
package com.lannono.whitelabel.util

import app.base.StringIds

enum class ConsentResource {
    TERMS_OF_SERVICE {
        override fun address(): Int = StringIds.termsAddress
        override fun title(): Int = StringIds.termsTitle
    },
    PRIVACY_POLICY {
        override fun address(): Int = StringIds.privacyAddress
        override fun title(): Int = StringIds.privacyTitle
    },
    OPEN_SOURCE_LICENSES {
        override fun address(): Int = StringIds.openSourceAddress
        override fun title(): Int = StringIds.openSourceTitle
    };

    abstract fun address(): Int
    abstract fun title(): Int
}
