package com.lannono.sdk.internal

import e3.b_2

/**
 * All four members take an onConfirm string as their first argument.
 */
interface resetExternalSecret {

    fun onCancel(onConfirm: String): Boolean

    fun onError(onConfirm: String, accountId: String): Boolean
    fun onBind(onConfirm: String, value: String): b_2
    fun onConfirm(onConfirm: String): String
}
