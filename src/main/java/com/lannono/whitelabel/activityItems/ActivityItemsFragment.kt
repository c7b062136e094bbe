/*
 * Hosts the paged activity feed: it builds a repository over the local activity-item database and
 * the SDK, hands it to a view model, and renders the view model's item list and feed-state updates
 * in a swipe-to-refresh list. Feed states drive the refresh spinner, the adapter's footer state,
 * scroll-to-top and the error or reset callbacks sent to the host activity through a weak
 * reference. Setup must run in order: repository and factory, then view model, then adapter, then
 * observers. Refreshes start on onStart only while the SDK is activated, or when the user swipes.
 */
package com.lannono.whitelabel.activityItems

import activityfeed.model.ActivityItemMapper
import activityfeed.model.ActivityPage
import activityfeed.CallbackActionState
import activityfeed.model.FeedUpdate
import activityfeed.GenericErrorState
import activityfeed.model.LocalActivityItem
import activityfeed.model.NetworkErrorState
import activityfeed.model.SdkErrorState
import activityfeed.repository.ActivityFeedRepository
import app.base.DrawableIds
import app.base.StringIds
import app.callbacks.MainActivityCallback
import app.databinding.ActivityItemsBinding
import androidx.paging.PagedList
import app.toast.TickToast
import app.view.ViewModelFactory
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.ColorResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.activityitems.dao.ActivityItemsDatabase
import com.lannono.sdk.activityitems.util.ActivityItemDiffCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Shows the paged activity feed and forwards errors and resets to the host activity, which must
 * implement MainActivityCallback.
 */
class ActivityItemsFragment : Fragment(), ActivityItemsAdapter.OnItemClickListener {
    /**
     * Both the repository and the factory receive this SDK instance, and onStart reads its state
     * to decide whether to refresh.
     */
    private val sdk = CallsignSdkProvider.getRxSdk()
    private lateinit var userActivityAdapter: ActivityItemsAdapter
    private lateinit var viewModel: ActivityItemsViewModel
    private lateinit var viewModelFactory: ViewModelFactory
    /**
     * A weak reference lets the fragment outlive or drop its host. When the host is gone, every
     * notifyCallback call is silently skipped.
     */
    private lateinit var callback: WeakReference<MainActivityCallback>
    /**
     * Non-null only between onCreateView and onDestroyView. Use requireBinding so a late access
     * fails loudly.
     */
    private var binding: ActivityItemsBinding? = null

    /**
     * Pages hold 20 items, and the next page is requested when the user scrolls within 20 items of
     * the loaded end, one full page ahead.
     */
    private val pagingConfig =
        PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(20)
            .build()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that doesn't implement MainActivityCallback fails here with
        // IllegalArgumentException.
        require(context is MainActivityCallback) { "The activity should implement MainActivityCallback" }
        callback = WeakReference(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ActivityItemsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Without an activated SDK, no refresh is started and the spinner is not shown.
        if (isSdkActivated()) refreshItems()
    }

    override fun onStop() {
        // The view model is told to stop before the fragment's own stop handling runs.
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The factory is only assigned when the activity and its application are available. The
        // viewModel lookup below depends on it.
        activity?.application?.let { app ->
            val dao = ActivityItemsDatabase.getDatabase(app).getActivityItemDao()
            val repository =
                ActivityFeedRepository(
                    sdk,
                    dao,
                    pagingConfig,
                    ActivityItemMapper(),
                )
            viewModelFactory = ViewModelFactory(app, sdk, repository)
        }

        viewModel = ViewModelProvider(this, viewModelFactory)[
            ActivityItemsViewModel::class.java,
        ]

        val diffCallback = ActivityItemDiffCallback()
        userActivityAdapter =
            ActivityItemsAdapter(
                diffCallback,
                this,
            )

        // Fixed size is declared because item changes do not resize the list itself.
        requireBinding().activityItemsList.apply {
            setHasFixedSize(true)
            adapter = userActivityAdapter
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    ContextCompat.getDrawable(
                        view.context,
                        DrawableIds.divider,
                    )?.let(::setDrawable)
                },
            )
        }

        // These run after the adapter exists because the item and state observers call into
        // userActivityAdapter.
        observeItems()
        observeUiState()
        observeDialogEvents()
    }

    private fun refreshItems() {
        viewModel.refresh()
        // The spinner is turned on here and cleared later in hideRefreshing when a state update
        // arrives.
        requireBinding().swipeRefreshLayout.isRefreshing = true
    }

    private fun notifyCallbackAction() {
        callback.get()?.onReset()
    }

    private fun notifyCallbackStatus(value: Int) {
        callback.get()?.onCountChanged(value)
    }

    private fun notifyCallbackError(
        titleResId: Int,
        bodyResId: Int,
    ) {
        callback.get()?.onRangeUpdated(
            titleResId,
            bodyResId,
        )
    }

    private fun observeDialogEvents() {
        viewModel.refreshSignal.observe(
            viewLifecycleOwner,
            Observer { event ->
                event?.let {
                    // Any non-null event shows the refresh toast, whatever its content.
                    TickToast(requireActivity(), StringIds.refresh_message).startSequence()
                }
            },
        )
    }

    private fun observeItems() {
        viewModel.items.observe(
            viewLifecycleOwner,
            Observer { items ->
                if (!items.isNullOrEmpty()) {
                    requireBinding().emptyView.visibility = View.GONE
                    requireBinding().activityItemsList.visibility = View.VISIBLE
                    userActivityAdapter.submitList(items)
                } else {
                    requireBinding().activityItemsList.visibility = View.GONE
                    requireBinding().emptyView.visibility = View.VISIBLE
                }
            },
        )
    }

    private fun observeUiState() {
        requireBinding().swipeRefreshLayout.apply {
            setColorSchemeResources(ColorResources.refresh_color)
            setOnRefreshListener { refreshItems() }
        }

        viewModel.mutableState.observe(
            viewLifecycleOwner,
            Observer { state ->
                state?.let(::handleState)
            },
        )
    }

    private fun handleState(state: FeedUpdate) {
        hideRefreshing(state)
        // Order matters: the spinner decision is made first, then the adapter footer is updated,
        // then scroll and error handling run for the matching subtypes.
        userActivityAdapter.setProcessState(state)
        (state as? FeedUpdate.NewItemsUpdate)?.let(::scrollToTopIfRequested)
        (state as? FeedUpdate.ItemsUpdate)?.let { handleEvent(it.items) }
    }

    private fun hideRefreshing(state: FeedUpdate) {
        // For example, with the spinner showing, an ItemsUpdate clears it, while an EmptyUpdate
        // leaves it spinning until a later non-empty update arrives.
        if (shouldStopRefreshing(state)) {
            requireBinding().swipeRefreshLayout.isRefreshing = false
        }
    }

    // A loading update keeps the refresh indicator visible.
    private fun shouldStopRefreshing(state: FeedUpdate): Boolean =
        requireBinding().swipeRefreshLayout.isRefreshing && state !is FeedUpdate.EmptyUpdate

    private fun scrollToTopIfRequested(state: FeedUpdate.NewItemsUpdate) {
        // Compared with true so that a null flag is treated as no new items.
        if (state.hasNewItems == true) {
            requireBinding().activityItemsList.scrollToPosition(0)
        }
    }

    /**
     * Throws IllegalStateException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): ActivityItemsBinding = checkNotNull(binding)

    /**
     * Network and SDK errors are reported through onCountChanged with a message resource. Generic
     * errors send a title and body pair through onRangeUpdated, and a callback action triggers
     * onReset. Null or any other page type is ignored.
     */
    private fun handleEvent(event: ActivityPage?) {
        event ?: return
        when (event) {
            is NetworkErrorState -> notifyCallbackStatus(StringResources.cs_network_error)
            is SdkErrorState -> notifyCallbackStatus(StringResources.sdk_error_message)
            is GenericErrorState -> notifyCallbackError(StringIds.generic_error_title, StringIds.generic_error_message)
            is CallbackActionState -> notifyCallbackAction()
        }
    }

    private fun isSdkActivated(): Boolean = sdk.state == CallsignSdkState.ACTIVATED

    override fun onItemClick(item: LocalActivityItem?) {
        // The intent is built from the application context. If the fragment is detached and
        // activity is null, the click does nothing.
        val applicationContext: Context? = activity?.applicationContext

        applicationContext?.let {
            val nextActivity = ActivityItemDetailActivity.createIntent(it, item)
            startActivity(nextActivity)
        }
    }

    companion object
}
