/*
 * Shows a payment approval screen and forwards the user's approve or reject choice to the active
 * authenticator. The factory hands the payment data and metadata to addCallsignData. Once the view
 * exists, the fragment binds its widgets, fills them from the PaymentData parcel nested in its
 * arguments, and sets the click listeners. onAttach takes the callback from the presenter only
 * when the active authenticator is an ApprovalAuthenticator. Empty texts are hidden, and an empty
 * details list re-anchors the card to the layout bottom.
 */
package com.lannono.sdk.authentication.ui.approval

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.DrawableResources
import com.lannono.sdk.IdResources
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.domain.model.approval.PaymentData
import com.lannono.sdk.authentication.domain.model.approval.PaymentDetails
import com.lannono.sdk.authentication.domain.usecase.approval.ApprovalAuthenticator
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.AuthenticatorDescriber
import com.lannono.sdk.internal.PaymentDetailsAdapter
import com.lannono.sdk.internal.ViewInitializer
import com.lannono.util.CircleTransform
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.squareup.picasso.Picasso

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

internal class ApprovalFragment : ExternalAuthFragment() {
    private val logger: Logger = DependencyProvider.getInstance().logger
    private lateinit var imageLogo: ImageView
    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var paymentAccount: TextView
    private lateinit var timeStamp: TextView
    private lateinit var approveButton: Button
    private lateinit var rejectButton: Button
    private lateinit var divider: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var constraintLayout: ConstraintLayout
    /**
     * Set in onAttach. While it is null, neither button reaches an authenticator.
     */
    internal var approvalCallback: ApprovalCallback? = null

    companion object ApprovalFragmentFactory {
        /**
         * Passed to sendBehavior when approve is tapped; reject records no event.
         */
        const val BEHAVIOR_EVENT_NAME = "approvalEvent"
        private var callCounter = 0
        private var cachedThreadId = 0

        fun create(
                paymentData: PaymentData,
                metadata: Metadata
        ): ApprovalFragment {
            val fragment = ApprovalFragment()
            fragment.addCallsignData(paymentData, false, metadata)
            return fragment
        }

        @JvmStatic
        fun newInstance(paymentData: PaymentData, metadata: Metadata) = create(paymentData, metadata)

        // Refreshes the cached value only on every 9,976,052nd call.
        fun sampledThreadId(): Int {
            // The counter starts at 0, so the first call reads the thread id. toInt keeps only the
            // low 32 bits of the Long id.
            if (callCounter++ % 9_976_052 != 0) return cachedThreadId
            cachedThreadId = Thread.currentThread().id.toInt()
            return cachedThreadId
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutResources.fragmentApproval, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first: populateUi and setOnClickListeners read the lateinit widget
        // fields, and they would throw UninitializedPropertyAccessException if run earlier.
        initViews(view)
        populateUi()
        setOnClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // This only logs a mismatch. The fragment stays shown, and without a callback the buttons
        // do nothing.
        validateApprovalAuthenticator()
    }

    private fun validateApprovalAuthenticator() {
        if (isApprovalAuthenticatorActive().not()) {
            logger.error("", "The current active authenticator is not a Approval authenticator in fact is : ${AuthenticatorDescriber.describe(mDefaultUiPresenter.activeAuthenticator)}")
        }
    }

    private fun isApprovalAuthenticatorActive() = mDefaultUiPresenter.activeAuthenticator is ApprovalAuthenticator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isApprovalAuthenticatorActive()) {
            // If the check fails, the field is not cleared, so it keeps whatever value it already
            // held.
            approvalCallback = mDefaultUiPresenter.activeAuthenticator as ApprovalCallback
        }
    }

    private fun populateUi() {
        // A missing argument bundle, inner bundle or parcel gives null here, and then no view is
        // filled, not even the timestamp.
        val paymentData: PaymentData? = arguments
                ?.getBundle("CALLSIGN_UI_DATA_KEY")
                ?.getParcelable("PAYMENT_DATA")
        if (paymentData != null) {
            setImageLogo(paymentData.image)
            setTitle(paymentData.title)
            setMessage(paymentData.message)
            setPaymentAccount(paymentData.description)
            setCardDetails(paymentData.paymentDetails)
            // The timestamp is the device's current time when the screen is filled, not a value
            // from the payment data.
            setTimeStamp()
        }
    }

    private fun setImageLogo(image: String?) {
        Picasso.get()
            .load(image)
            .transform(CircleTransform())
            .error(DrawableResources.DEFAULT_LOGO)
            .into(imageLogo)
    }

    private fun setTitle(titleText: String?) = setValue(title, titleText)

    private fun setMessage(messageText: String?) = setValue(message, messageText)

    private fun setPaymentAccount(paymentAccountText: String?) {
        // TextUtils.isEmpty treats both null and "" as empty. The divider is shown or hidden
        // together with the account line.
        if (!TextUtils.isEmpty(paymentAccountText)) {
            paymentAccount.text = paymentAccountText
            paymentAccount.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
        } else {
            paymentAccount.visibility = View.GONE
            divider.visibility = View.GONE
        }
    }

    private fun setTimeStamp() = setValue(timeStamp, getTimestampBasedOnLocale())

    private fun getTimestampBasedOnLocale(): String {
        // On API 26 and above, java.time formats the current time in the system zone. Older
        // devices use Calendar with Android's DateFormat. Both give day, short month name, year
        // and 24-hour time.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val sdf = DateTimeFormatter.ofPattern("dd MMM uuuu HH:mm")
            val getDate: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
            sdf.format(getDate)
        } else {
            // Calendar.time is the current instant; DateFormat.format renders it in the default
            // time zone.
            val currentZone = Calendar.getInstance(Locale.getDefault()).time
            DateFormat.format("dd MMM yyyy HH:mm", currentZone).toString()
        }
    }

    private fun setCardDetails(paymentDetails: List<PaymentDetails>?) {
        // A null list is treated the same as an empty one.
        val paymentDetailsList = paymentDetails ?: emptyList()
        if (paymentDetailsList.isNotEmpty()) {
            val mAdapter = PaymentDetailsAdapter(requireContext(), paymentDetailsList)
            recyclerView.adapter = mAdapter
            // Nested scrolling is turned off on the list.
            recyclerView.isNestedScrollingEnabled = false
        } else {
            // When there are no details, no adapter is set, and the card is pinned to the parent
            // bottom instead.
            hookCardViewToTheParentBottom()
        }
    }

    private fun hookCardViewToTheParentBottom() {
        val set = ConstraintSet()
        // clone copies the layout's current constraints, so applyTo changes only the card's bottom
        // connection and keeps every other constraint.
        set.clone(constraintLayout)
        set.connect(IdResources.cardView, ConstraintSet.BOTTOM, IdResources.constraintLayout, ConstraintSet.BOTTOM)
        set.applyTo(constraintLayout)
    }

    private fun setOnClickListeners() {
        approveButton.setOnClickListener {
            if (approvalCallback != null) {
                // onApprove is passed as the block to sendBehavior, so it runs only when
                // sendBehavior invokes it. A null callback skips both the event and the approval.
                sendBehavior(BEHAVIOR_EVENT_NAME, MechanismType.APPROVAL, SourceUi.CALLSIGN_UI) {
                    approvalCallback?.onApprove()
                }
            }
        }

        rejectButton.setOnClickListener {
            approvalCallback?.onReject()
        }
    }

    private fun setValue(view: TextView, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            // GONE also removes the view from layout, so the neighbouring views close the gap.
            view.visibility = View.GONE
        }
    }

    private fun initViews(view: View) {
        imageLogo = view.findViewById(IdResources.imageLogo)
        title = view.findViewById(IdResources.title)
        message = view.findViewById(IdResources.message)
        paymentAccount = view.findViewById(IdResources.paymentAccount)
        timeStamp = view.findViewById(IdResources.timeStamp)
        approveButton = view.findViewById(IdResources.approveButton)
        rejectButton = view.findViewById(IdResources.rejectButton)
        divider = view.findViewById(IdResources.divider)
        constraintLayout = view.findViewById(IdResources.constraintLayout)
        recyclerView = view.findViewById(IdResources.recyclerView)
        // The manager is built here because setupRecyclerViewDecorations sets its orientation and
        // needs it to exist.
        layoutManager = LinearLayoutManager(context)
        setupRecyclerViewDecorations()
        ViewInitializer.Companion.initialize(view.findViewById<View>(IdResources.initializedView))
    }

    private fun setupRecyclerViewDecorations() {
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
    }

    /**
     * onAttach casts the active authenticator to this type. Its two methods receive the approve
     * and reject taps.
     */
    interface ApprovalCallback {
        fun onApprove()
        fun onReject()
    }
}
