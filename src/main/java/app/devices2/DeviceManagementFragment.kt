/*
 * Shows the current device in a fixed holder and the other devices in a pull-to-refresh list, and
 * lets the user delete any of them. onViewCreated binds the views, creates the view model,
 * registers it as a lifecycle observer and subscribes to its LiveData, then triggers the first
 * fetch. Deletion starts in onDelete and is confirmed either on an inline screen that replaces the
 * device group or in a dialog. Both paths call deleteDevice, and the DeviceDeleted state that
 * follows fetches the list again. Several methods toggle the visibility of the device group, the
 * delete screen and the banner, and handleBackPress reads that state.
 */
package app.devices2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.DeviceManagementLayouts
import app.base.DrawableIds
import app.base.Id
import app.base.StringIds
import app.diff.DeviceDiffCallback
import app.model.DeviceItem
import app.progress.ProgressController
import app.shared.AlertDialogFragment
import app.ui.ext.ViewVisibility
import app.viewmodel.DeviceManagementViewModelFactory
import com.lannono.sdk.ColorResources
import com.lannono.sdk.CallsignError
import com.lannono.sdk.StringResources
import com.lannono.util.CallsignAlertDialog
import com.lannono.util.DependencyProvider
import com.lannono.util.LunchBox
import com.lannono.whitelabel.devicemanagement.presentation.DeviceManagementState
import com.lannono.whitelabel.devicemanagement.presentation.DeviceManagementViewModel
import com.lannono.whitelabel.devicemanagement.ui.MaxDeviceBanner
import com.lannono.whitelabel.main.MainActivity

/**
 * The fragment is passed as the delete listener to the list adapter and is also handed to the
 * current device's holder.
 */
class DeviceManagementFragment : Fragment(), ManagedDeviceAdapter.DeleteListener {

    /**
     * Assigned in onViewCreated; because it is lateinit, any use before that throws.
     */
    private lateinit var viewModel: DeviceManagementViewModel

    /**
     * Built in bindViews from its own view rather than by the adapter, so the current device is
     * bound apart from the list.
     */
    private lateinit var currentDeviceInfoHolder: ManagedDeviceViewHolder

    private lateinit var otherDevicesRefresh: SwipeRefreshLayout
    private lateinit var otherDevicesList: RecyclerView
    private lateinit var otherDevicesHeadline: TextView

    private lateinit var loadingIndicator: ProgressController
    private lateinit var alertDialog: CallsignAlertDialog
    private lateinit var lunchBox: LunchBox
    private lateinit var maxDeviceBanner: MaxDeviceBanner
    private lateinit var showDevicesGroup: RelativeLayout
    private lateinit var deleteCurrentDeviceScreen: View
    private lateinit var deleteCurrentDeviceName: TextView
    private lateinit var deleteCurrentDevicePositiveButton: Button
    private lateinit var deleteCurrentDeviceNegativeButton: Button

    /**
     * Created with the fragment rather than its view, so it outlives view recreation and is
     * attached to each new RecyclerView in setupOtherDevicesList.
     */
    private val adapter = ManagedDeviceAdapter(DeviceDiffCallback(), this)

    /**
     * A provider scoped to this fragment returns the same instance across configuration changes,
     * so the factory only matters for the first creation.
     */
    private fun createViewModel(): DeviceManagementViewModel {
        val factory = DeviceManagementViewModelFactory()
        return ViewModelProvider(this, factory)[DeviceManagementViewModel::class.java]
    }

    /**
     * Returns null and logs an error when the fragment is detached or hosted by another activity
     * type; callers use a safe call, so nothing happens then.
     */
    private fun findMainActivity(): MainActivity? =
        if (activity != null && activity is MainActivity) {
            activity as MainActivity
        } else {
            DependencyProvider.getInstance().logger.error(TAG, "Activity instance is not alive")
            null
        }

    private fun hideMaxDeviceBanner() {
        maxDeviceBanner.visibility = View.GONE
    }

    private fun setupOtherDevicesList(view: View) {
        with(otherDevicesList) {
            setHasFixedSize(true)
            adapter = this@DeviceManagementFragment.adapter
            layoutManager = LinearLayoutManager(view.context)

            // The divider orientation matches the vertical layout manager; applyDivider may
            // replace its default drawable.
            val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            applyDivider(view, dividerItemDecoration)

            addItemDecoration(dividerItemDecoration)
        }

        // Runs after observeAll in onViewCreated, so the observers are already registered when the
        // first results arrive.
        viewModel.refreshDevices()
    }

    private fun setupRefresh() {
        otherDevicesRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), ColorResources.refresh_color)
        )

        otherDevicesRefresh.setOnRefreshListener {
            // The swipe spinner stops at once; the Loading state shows progress through
            // loadingIndicator instead.
            otherDevicesRefresh.isRefreshing = false
            reloadDevices()
        }
    }

    /**
     * Must run before the other setup steps, since every lateinit view used later is assigned
     * here.
     */
    private fun bindViews(view: View) {
        loadingIndicator = ProgressController(lifecycle, childFragmentManager)

        showDevicesGroup = view.findViewById(Id.show_devices_group)
        deleteCurrentDevicePositiveButton = view.findViewById(Id.delete_current_device_confirm_button)
        deleteCurrentDeviceNegativeButton = view.findViewById(Id.delete_current_device_cancel_button)
        deleteCurrentDeviceScreen = view.findViewById(Id.delete_device_confirmation_screen)
        deleteCurrentDeviceName = view.findViewById(Id.delete_current_device_name)

        otherDevicesRefresh = view.findViewById(Id.managed_devices_pull_to_refresh)
        otherDevicesList = view.findViewById(Id.managed_devices_recycler_view)
        otherDevicesHeadline = view.findViewById(Id.other_devices_headline)
        maxDeviceBanner = view.findViewById(Id.max_devices_banner)

        val thisDeviceHolder = view.findViewById<View>(Id.this_device_holder)

        currentDeviceInfoHolder = ManagedDeviceViewHolder(thisDeviceHolder, this)
    }

    private fun reloadDevices() {
        viewModel.refreshDevices()
    }

    /**
     * The listeners are replaced on each call, so the confirm button deletes the device most
     * recently passed in.
     */
    private fun showDeleteCurrentDeviceScreen(deviceItem: DeviceItem) {
        deleteCurrentDevicePositiveButton.setOnClickListener {
            viewModel.deleteDevice(deviceItem.id())
        }

        // Cancelling restores the banner only if the view model still needs it, then swaps the
        // delete screen back for the device group.
        deleteCurrentDeviceNegativeButton.setOnClickListener {
            showMaxDeviceBannerIfNeeded()
            showDevicesGroup.visibility = View.VISIBLE
            deleteCurrentDeviceScreen.visibility = View.GONE
        }

        showCurrentDeviceInfo(deviceItem)
    }

    private fun applyDivider(view: View, dividerItemDecoration: DividerItemDecoration) {
        val drawable =
        ContextCompat.getDrawable(view.context, DrawableIds.device_list_divider)

        // If the drawable cannot be resolved, the decoration keeps its default divider.
        drawable?.let {
            dividerItemDecoration.setDrawable(it)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            currentDevice.observe(viewLifecycleOwner) { deviceItem ->
                currentDeviceInfoHolder.bind(deviceItem)
            }

            // A null list and an empty list both hide the list, its refresh wrapper and its
            // headline; submitList is skipped, so the adapter keeps its previous items while
            // hidden.
            this.otherDevices.observe(viewLifecycleOwner) { devices ->
                if (devices.isNullOrEmpty().not()) {
                    otherDevicesRefresh.visibility = View.VISIBLE
                    otherDevicesList.visibility = View.VISIBLE
                    otherDevicesHeadline.visibility = View.VISIBLE
                    adapter.submitList(devices)
                } else {
                    otherDevicesRefresh.visibility = View.GONE
                    otherDevicesList.visibility = View.GONE
                    otherDevicesHeadline.visibility = View.GONE
                }
            }

            // The boolean maps to a View visibility constant, so the view model alone drives the
            // banner here.
            this.shouldShowMaxDeviceBanner.observe(viewLifecycleOwner) { shouldShowMaxDeviceBanner ->
                maxDeviceBanner.visibility = ViewVisibility.toVisibility(shouldShowMaxDeviceBanner)
            }
        }
    }

    /**
     * State is observed before data, so a Loading state emitted by the first refresh is not
     * missed.
     */
    private fun observeAll() {
        observeViewState()
        observeViewModel()
    }

    /**
     * Each state sets the progress indicator; ReinitializationRequired leaves it as it is.
     */
    private fun observeViewState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeviceManagementState.Loading -> loadingIndicator.setProgressVisible(true)

                is DeviceManagementState.DeviceDeleted -> {
                    loadingIndicator.setProgressVisible(false)
                    // Fetches the list again so the deleted device disappears from it.
                    viewModel.refreshDevices()
                }

                is DeviceManagementState.Error -> {
                    loadingIndicator.setProgressVisible(false)
                    showErrorMessage(state.error, state.message)
                }

                is DeviceManagementState.ReinitializationRequired -> {
                    AlertDialogFragment.showCryptoWipeAlert(requireActivity())
                }

                else -> loadingIndicator.setProgressVisible(false)
            }
        }
    }

    /**
     * Hides the banner and the device group so that only the confirmation screen, labelled with
     * the device name, is visible.
     */
    private fun showCurrentDeviceInfo(deviceItem: DeviceItem) {
        hideMaxDeviceBanner()
        showDevicesGroup.visibility = View.GONE
        deleteCurrentDeviceScreen.visibility = View.VISIBLE
        deleteCurrentDeviceName.text = deviceItem.name()
    }

    private fun showDeviceList() {
        showDevicesGroup.visibility = View.VISIBLE
        deleteCurrentDeviceScreen.visibility = View.GONE
    }

    /**
     * A network error offers a retry dialog whose action asks the main activity to unlink; a TLS
     * error shows fixed text; any other error shows a generic title with the given message, which
     * may be null.
     */
    private fun showErrorMessage(error: CallsignError, message: String?) {
        when (error) {
            CallsignError.NETWORK_ERROR -> {
                val string = getString(StringResources.cs_network_error)
                lunchBox.showRetryMessageDialog(string) {
                    findMainActivity()?.onUnlinkRequested()
                }
            }

            CallsignError.TLS_ERROR -> {
                lunchBox.showMessage(
                    getString(StringIds.tls_error_title),
                    getString(StringIds.tls_error_message),
                    false
                )
            }

            else -> {
                lunchBox.showMessage(
                    getString(StringResources.error_title),
                    message,
                    false
                )
            }
        }
    }

    private fun showDeleteConfirmation(deviceItem: DeviceItem) {
        val context: Context = requireContext()
        // The field holds what show() returns; the button lambdas read it only when clicked, after
        // the assignment has happened.
        alertDialog = CallsignAlertDialog.Builder(context)
            .setTitle(getString(StringIds.delete_device_title))
            .setMessage(getString(StringIds.delete_device_message))
            .setCancelable(false)
            .setNegativeButtonClickListener(getString(StringResources.cancel)) {
                alertDialog.dismiss()
            }
            .setPositiveButtonClickListener(getString(StringIds.delete_device_confirm)) {
                // The dialog closes before the delete starts; progress then comes from the Loading
                // state.
                alertDialog.dismiss()
                viewModel.deleteDevice(deviceItem.id())
            }.create()
            .show()
    }

    /**
     * Only ever shows the banner; hiding is done by hideMaxDeviceBanner or the banner observer.
     */
    private fun showMaxDeviceBannerIfNeeded() {
        if (viewModel.isMaxDeviceBannerNeeded())
            maxDeviceBanner.visibility = View.VISIBLE
    }

    // Returns false when the back press only closed the delete screen.
    fun handleBackPress(): Boolean {
        // The delete screen is considered open only while it is VISIBLE; GONE means the list is on
        // screen.
        if (deleteCurrentDeviceScreen.visibility == View.VISIBLE) {
            showDeviceList()
            return false
        }
        return true
    }

    // The current device is confirmed on a full screen, any other device in a dialog.
    override fun onDelete(deviceItem: DeviceItem) {
        if (deviceItem.isCurrentDevice()) {
            showDeleteCurrentDeviceScreen(deviceItem)
            showCurrentDeviceInfo(deviceItem)
        } else {
            showDeleteConfirmation(deviceItem)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
        inflater.inflate(DeviceManagementLayouts.fragment_device_management, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created for each view from the host activity, since dialogs and messages need an
        // activity.
        lunchBox = LunchBox(requireActivity())
        bindViews(view)
        viewModel = createViewModel()
        // The view model receives the fragment lifecycle, not the view lifecycle, unlike the
        // LiveData observers.
        lifecycle.addObserver(viewModel)
        observeAll()
        setupOtherDevicesList(view)
        setupRefresh()
    }

    companion object {
        /**
         * Tag used in log messages from findMainActivity.
         */
        private val TAG = DeviceManagementFragment::class.java.simpleName

        /**
         * Returns a new fragment with no arguments; all of its state comes from the view model.
         */
        fun createInstance(): DeviceManagementFragment {
            return DeviceManagementFragment()
        }
    }
}
