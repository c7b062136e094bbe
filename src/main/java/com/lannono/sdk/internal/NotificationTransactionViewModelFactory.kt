/*
 * Lets a ViewModelProvider build NotificationTransactionViewModel from the session id provider,
 * screen capture and context given to this factory's constructor.
 */
package com.lannono.sdk.internal

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannono.util.ScreenCapture

internal class NotificationTransactionViewModelFactory(
    private val sessionId: SessionIdProvider,
    private val screenCapture: ScreenCapture,
    private val context: Context
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class assignable from NotificationTransactionViewModel gets a new instance, and that
        // includes ViewModel itself. Every other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(NotificationTransactionViewModel::class.java)) {
            NotificationTransactionViewModel(
                sessionId, screenCapture, context
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
