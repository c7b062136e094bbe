package com.lannono.sdk.internal

import android.view.View

/**
 * Prepares a freshly inflated screen: the given view takes the focus, so focus (and with it
 * accessibility navigation) starts at the top of the screen.
 */
internal class ViewInitializer {
    companion object {
        fun initialize(view: View?) {
            view?.requestFocus()
        }
    }
}
