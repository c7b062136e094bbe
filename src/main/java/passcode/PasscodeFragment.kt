/*
 * Shows a screen that requests a one-time passcode and switches between an initial layout and a
 * generated-passcode layout. onAttach gets a view model scoped to the activity. onViewCreated
 * binds the views, wires both request buttons to the same listener and then subscribes to the view
 * model's LiveData. A passcode value hides the initial layout and shows the code, a true reset
 * value restores the initial layout, and an error value is shown as a retry message. The help text
 * is parsed from HTML and its links are redrawn without an underline.
 */
package passcode

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.base.DeviceManagementLayouts
import app.base.Id

import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.ColorResources
import com.lannono.sdk.StringResources
import com.lannono.util.LunchBox

class PasscodeFragment : Fragment() {
    private lateinit var viewModel: PasscodeViewModel

    private lateinit var generatedPasscodeLayout: View
    private lateinit var initPasscodeLayout: View
    private lateinit var codeTextView: TextView
    private lateinit var otpTextView: TextView

    /**
     * Reads viewModel only when clicked, so building the listener before onAttach has run is fine;
     * the request and regenerate buttons share it.
     */
    private val clickListener = View.OnClickListener {
        viewModel.requestPasscode()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, and
        // a recreated view receives the last stored passcode again.
        viewModel.passcodeLiveData.observe(viewLifecycleOwner) {
            initPasscodeLayout.visibility = View.GONE
            generatedPasscodeLayout.visibility = View.VISIBLE
            codeTextView.text = it
        }
        viewModel.resetStateLiveData.observe(viewLifecycleOwner) {
            // The initial false value is ignored, so only a cancelled request switches back to the
            // initial layout.
            if (it) {
                initPasscodeLayout.visibility = View.VISIBLE
                generatedPasscodeLayout.visibility = View.GONE
            }
        }
    }

    private fun observeErrors() {
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            val lunchBox = LunchBox(activity)
            // The value is a string resource id chosen by the view model's error handling.
            lunchBox.showRetryMessage(it)
        }
    }

    private fun setupHelpLink(textView: TextView, context: Context) {
        val helpString = context.getString(StringResources.otp_help_text)
        val getHelpText = HtmlCompat.fromHtml(helpString, HtmlCompat.FROM_HTML_MODE_LEGACY)

        textView.text = linkifyUrls(getHelpText)
        // Without a link movement method the spans would be drawn but would not react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = ContextCompat.getColor(context, ColorResources.link_highlight);
    }

    private fun linkifyUrls(source: CharSequence): Spannable {
        val spannable = SpannableString(source)
        // For example, help HTML whose link covers characters 0 to 4 yields one URLSpan over 0..4,
        // which is replaced by a NoUnderlineUrlSpan with the same URL over the same range.
        val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        for (urlSpan in urls) {
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            spannable.removeSpan(urlSpan)
            spannable.setSpan(
                NoUnderlineUrlSpan(urlSpan.url),
                start,
                end,
                0
            )
        }

        return spannable
    }

    /**
     * Removes link underline
     */
    class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.isUnderlineText = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val rxSdk = CallsignSdkProvider.getRxSdk()
        val passcodeFactory = PasscodeViewModelFactory(rxSdk)
        // Scoping to the activity lets the view model outlive fragment re-creation; the cast
        // assumes the host is a FragmentActivity.
        viewModel = ViewModelProvider(context as FragmentActivity, passcodeFactory).get(PasscodeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(DeviceManagementLayouts.fragment_passcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        generatedPasscodeLayout = view.findViewById(Id.generated_passcode_layout)
        initPasscodeLayout = view.findViewById(Id.passcode_init_layout)
        codeTextView = view.findViewById(Id.otp_code)
        otpTextView = view.findViewById(Id.otp_text)

        val helpButton: TextView = view.findViewById(Id.otp_help_link)
        setupHelpLink(helpButton, view.context)
        view.findViewById<View>(Id.request_passcode_button).setOnClickListener(clickListener)
        view.findViewById<View>(Id.regenerate_passcode_button).setOnClickListener(clickListener)

        observeViewModel()
        observeErrors()
    }
}
