/*
 * Declares four operations that each take a string first: two return Boolean, one returns
 * Completable and one returns String.
 */
package com.lannono.sdk.internal

import io.reactivex.Completable

interface resetExternalSecret {

    fun onCancel(onConfirm: String): Boolean

    fun onError(onConfirm: String, accountId: String): Boolean
    fun onBind(onConfirm: String, value: String): Completable
    fun onConfirm(onConfirm: String): String
}
