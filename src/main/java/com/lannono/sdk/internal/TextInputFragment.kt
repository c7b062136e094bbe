/*
 * Shows a title, a description, a text field and submit and cancel buttons, then passes the user's
 * choice to a listener. The listener is taken from the presenter's active authenticator when the
 * fragment attaches. The view is built in onViewCreated, which also focuses the field and asks for
 * the soft keyboard. Instances are built through create, which attaches the auth data first.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lannono.sdk.IdResources
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.AuthUiData
import com.lannono.sdk.authentication.ExternalAuthFragment

/**
 * An [ExternalAuthFragment] that collects free-text user input.
 *
 * Submissions and cancellations go to the active authenticator through [TextInputListener].
 */
class TextInputFragment : ExternalAuthFragment() {

    /**
     * The lateinit views are assigned in onViewCreated, and reading them before that throws.
     */
    private lateinit var inputField: EditText
    private lateinit var submitButton: Button
    private lateinit var cancelButton: Button
    /**
     * This stays null unless onAttach finds a suitable authenticator, and then both buttons do
     * nothing.
     */
    private var listener: TextInputListener? = null

    /** Callbacks for text input submission and cancellation. */
    interface TextInputListener {
        /**
         * Called when the user submits an input.
         *
         * @param text the raw string entered by the user
         */
        fun onSubmit(text: String)

        /** Called when the user cancels input. */
        fun onCancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a signData authenticator is cast to the listener. Any other authenticator leaves
        // the listener unset.
        if (mDefaultUiPresenter.getActiveAuthenticator() is signData) {
            listener = mDefaultUiPresenter.getActiveAuthenticator() as TextInputListener
        }
    }

    companion object {
        @JvmField
        var pidCallCount = 0

        @JvmField
        var cachedPid = 0

        /** Refreshes the stored process id once every 8443017 calls. */
        @JvmStatic
        fun processId(): Int {
            // The first call (count 0) reads the process id, and the next 8443016 calls return the
            // cached value.
            if (pidCallCount++ % 8443017 == 0) {
                cachedPid = android.os.Process.myPid()
            }
            return cachedPid
        }

        internal fun create(
            authUiData: AuthUiData,
            isBiometricPermissionGranted: Boolean,
            metadata: Metadata
        ): TextInputFragment {
            // The auth data, biometric permission flag and metadata are attached here, before the
            // fragment reaches onViewCreated, which reads authUiData.
            return TextInputFragment().apply {
                addCallsignData(authUiData, isBiometricPermissionGranted, metadata)
            }
        }
    }

    /**
     * Passing false for attachToRoot leaves attaching the returned view to the fragment framework.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?): View =
        inflater.inflate(LayoutResources.layoutIdF, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or empty title leaves the layout's own text in place, and the description check
        // below works the same way.
        authUiData.title?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<TextView>(IdResources.viewIdT).text = it
        }
        authUiData.description?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<TextView>(IdResources.viewIdS).text = it
        }
        inputField = view.findViewById(IdResources.viewIdLowerU)
        submitButton = view.findViewById(IdResources.viewIdLowerO)
        // The submit label always comes from this string resource, replacing any text set in the
        // layout.
        submitButton.setText(StringResources.stringIdAltA)
        cancelButton = view.findViewById(IdResources.viewIdLowerS)

        cancelButton.setOnClickListener {
            listener?.onCancel()
        }
        submitButton.setOnClickListener {
            submitInput()
        }

        // Show keyboard
        if (inputField.requestFocus()) {
            // This runs only if the field took focus. SHOW_IMPLICIT asks the input method to show
            // softly and does not force it.
            val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager = systemService as InputMethodManager
            inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun submitInput() {
        val text = inputField.text.toString()
        // Empty or whitespace-only input is ignored with no callback. Other text is passed
        // untrimmed.
        if (text.isBlank()) return
        listener?.onSubmit(text)
    }
}
