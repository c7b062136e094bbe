/*
 * Holds four values that toString prints as a BreadcrumbSnippet labelled time, diagnosticCode,
 * informationSnippet and cLogs.
 */
package com.lannono.sdk.internal

data class setAliasNamespace(
        private val onConfirm: String,
        private val onBind: Int,
        private val onCancel: String?,
        private val onError: String?
) {

    override fun toString(): String =
        "BreadcrumbSnippet(time=$onConfirm, diagnosticCode=$onBind, informationSnippet=$onCancel, cLogs=$onError)"
}
