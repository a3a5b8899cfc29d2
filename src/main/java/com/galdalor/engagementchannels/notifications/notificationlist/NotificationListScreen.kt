/*
 * Shows a paged list of notifications and lets the user open one, delete one from a long-press
 * bottom sheet, mark all as read, or go to settings. Its dependencies come lazily from a Koin
 * scope held by a NotificationsJourneyScopeImpl view model. That view model is stored in the
 * nearest enclosing NotificationsJourney, so sibling screens share it. onCreate may redirect
 * straight to settings. onViewCreated binds the toolbar, inflates its menu and then wires the
 * list. The view model's list stream then drives the adapter contents, the list state, the scroll
 * position and the visibility of the mark-all menu item.
 */
package com.galdalor.engagementchannels.notifications.notificationlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.core.list.DelegateListAdapter
import com.galdalor.engagementchannels.core.list.ListRecyclerView
import com.galdalor.engagementchannels.core.list.ListState
import com.galdalor.engagementchannels.core.list.ListView
import com.galdalor.engagementchannels.core.list.endOfListAdapterDelegate
import com.galdalor.engagementchannels.core.list.pageLoaderAdapterDelegate
import com.galdalor.engagementchannels.core.list.toListState
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.NotificationsJourney
import com.galdalor.engagementchannels.notifications.NotificationsJourneyScopeImpl
import com.galdalor.engagementchannels.notifications.NotificationsRouter
import com.galdalor.engagementchannels.notifications.R
import com.galdalor.engagementchannels.notifications.dto.Notification
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Displays a list of notifications.
 *
 * - Allows navigation to the notification settings screen
 * - Allows navigation when a notification is selected
 *
 * [NotificationListViewModel] is responsible for
 * - fetching and managing the local list of notifications
 * - marking a notification as read
 * - marking all notifications as read
 * - deleting a single notification
 */
internal class NotificationListScreen : Fragment() {

    /**
     * Assigned first in onViewCreated; setupToolbar, setupList, markAllNotificationsAsRead and the
     * list observer all read it, so none of them may run before the view exists.
     */
    private lateinit var toolbar: Toolbar
    /**
     * Resolved from the journey scope only on first access, which here is the navigation-icon
     * click.
     */
    private val router: NotificationsRouter by journeyScoped()
    private val viewModel: NotificationListViewModel by journeyScopedViewModel()
    private val configuration: NotificationsConfiguration by journeyScoped()
    /**
     * Derived lazily from the journey-wide configuration; read for the title, the delete label and
     * the empty-state content.
     */
    private val config: NotificationListConfiguration by lazy { configuration.notificationListConfiguration }
    /**
     * Combines three delegates: notification rows, which forward taps to onClick and long presses
     * to onLongClick, a page loader and an end-of-list marker.
     */
    private val adapter by lazy {
        DelegateListAdapter(
            listOf(
                notificationsAdapterDelegate(::onClick, ::onLongClick),
                pageLoaderAdapterDelegate(),
                endOfListAdapterDelegate()
            )
        )
    }
    /**
     * Resolved under the optional-dependency qualifier with this fragment's NavController as a
     * parameter; being lazy, findNavController runs only when the settings menu item is first
     * tapped.
     */
    private val onNotificationSettingsSelectedNavigationAction: NotificationListScreenOnNotificationSettingsSelected
        by journeyScoped(NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER) {
            parametersOf(findNavController())
        }
    /**
     * Same lookup as above, first triggered by a tap on a notification row.
     */
    private val onNotificationSelectedNavigationAction: NotificationListScreenOnNotificationSelected
        by journeyScoped(NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER) { parametersOf(findNavController()) }

    /**
     * Read once in onCreate to decide whether this screen immediately hands over to the settings
     * screen.
     */
    private val launchNotificationSettings: Boolean
        by journeyScoped(NotificationsJourneyScopeImpl.LAUNCH_NOTIFICATION_SETTINGS_QUALIFIER)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When set, navigates to settings with popUpTo on the list destination, inclusive, so the
        // list screen itself is removed from the back stack and Back does not return to it.
        if (launchNotificationSettings) {
            val popUpToId = R.id.notificationsJourney_destination_notificationListScreen
            val options = NavOptions.Builder().setPopUpTo(popUpToId, true).build()
            findNavController().navigate(
                R.id.notificationsJourney_action_notificationListScreen_to_notificationSettingsScreen,
                null,
                options
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.notification_list_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupToolbar inflates the menu, and the list observer in setupList looks
        // up the mark-all item in that menu, which would not be found without it.
        toolbar = view.findViewById(R.id.toolbar)
        setupToolbar(view)
        setupList(view)
    }

    private fun deleteNotification(notificationId: String) {
        // Only a failure produces feedback here; loading and success show nothing from this
        // observer.
        viewModel.deleteNotification(notificationId).observe(viewLifecycleOwner) {
            when {
                it is Result.OnFailure -> showSnackbar(R.string.notification_list_delete_failed_title)
            }
        }
    }

    private fun markAllNotificationsAsRead() {
        // Captures the item's current action view before the loading state replaces it with a
        // progress bar, so both success and failure can put the original back.
        val menuActionView = toolbar.menu.findItem(R.id.menu_notifications_mark_all_read).actionView

        viewModel.markAllNotificationsAsRead().observe(viewLifecycleOwner) {
            when {
                // While the request runs, the mark-all item shows the progress-bar layout in place
                // of its normal action view.
                it is Result.OnLoading ->
                    toolbar.menu.findItem(R.id.menu_notifications_mark_all_read)
                        .setActionView(R.layout.notifications_journey_toolbar_menu_item_progress_bar)

                it is Result.OnSuccess -> {
                    showSnackbar(R.string.notification_list_marked_all_as_read_title)
                    toolbar.menu.findItem(R.id.menu_notifications_mark_all_read).actionView = menuActionView
                }

                it is Result.OnFailure -> {
                    showSnackbar(R.string.notification_list_marked_all_as_read_error_title)
                    toolbar.menu.findItem(R.id.menu_notifications_mark_all_read).actionView = menuActionView
                }
            }
        }
    }

    private fun onClick(item: Notification) {
        // Marks the tapped notification as read, without observing the outcome, and then navigates
        // at once.
        viewModel.markNotificationsAsRead(listOf(item.id))
        onNotificationSelectedNavigationAction.navigate(item)
    }

    @SuppressLint("InflateParams")
    private fun onLongClick(item: Notification) {
        // Inflated without a parent (hence the lint suppression); the dialog becomes its parent
        // through setContentView.
        val view = layoutInflater.inflate(R.layout.notifications_bottom_sheet, null)
        val actionTitle = view.findViewById<TextView>(R.id.actionTitle)
        // The title is filled inside apply, so the text is set before show makes the sheet
        // visible.
        val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedBottomSheetDialog).apply {
            actionTitle.text = config.deleteTitle.resolve(requireContext())
            setContentView(view)
            show()
        }
        val buttonDelete = view.findViewById<FrameLayout>(R.id.notification_delete)
        // Starts the deletion, then dismisses the sheet; the deletion result is observed against
        // the view lifecycle, so it still arrives after the dialog is gone.
        buttonDelete.setOnClickListener {
            deleteNotification(item.id)
            dialog.dismiss()
        }
    }

    private fun setupList(view: View) {
        val recyclerView = view.findViewById<ListRecyclerView>(R.id.listRecycler)
        // loadPage fetches the next page; the retry lambda is passed as refresh and the refresh
        // lambda as refreshWithSkeleton, so the two refresh paths map to different view-model
        // calls.
        val loadPage = { viewModel.loadPage() }
        val retry = { viewModel.refresh() }
        val refresh = { viewModel.refreshWithSkeleton() }
        val skeletonView = ListView(layoutId = R.layout.notifications_list_skeleton)

        // The error and no-internet views take their image and texts from the journey-wide
        // configuration, while the empty view below uses the list-specific config; each lambda
        // fills its inflated layout.
        val errorView = ListView(R.layout.notifications_journey_error) {
            val errorImageView = it.findViewById<ImageView>(R.id.errorImageView)
            val errorTitle = it.findViewById<TextView>(R.id.errorTitle)
            val errorSubtitle = it.findViewById<TextView>(R.id.errorSubtitle)
            val errorActionButton = it.findViewById<Button>(R.id.errorActionButton)

            errorImageView.setImageDrawable(configuration.errorDrawable.resolve(requireContext()))
            errorTitle.text = configuration.errorTitle.resolve(requireContext())
            errorSubtitle.text = configuration.errorSubtitle.resolve(requireContext())
            errorActionButton.text = configuration.errorActionTitle.resolve(requireContext())
        }

        val emptyView = ListView(R.layout.notifications_list_empty) {
            val emptyImageView = it.findViewById<ImageView>(R.id.emptyImageView)
            val emptyTitle = it.findViewById<TextView>(R.id.emptyTitle)
            val emptySubtitle = it.findViewById<TextView>(R.id.emptySubtitle)

            emptyImageView.setImageDrawable(config.emptyDrawable.resolve(requireContext()))
            emptyTitle.text = config.emptyTitle.resolve(requireContext())
            emptySubtitle.text = config.emptySubtitle.resolve(requireContext())
        }

        val noInternetView = ListView(R.layout.notifications_journey_no_internet) {
            val noInternetImageView = it.findViewById<ImageView>(R.id.noInternetImageView)
            val noInternetTitle = it.findViewById<TextView>(R.id.noInternetTitle)
            val subtitle = it.findViewById<TextView>(R.id.noInternetSubtitle)
            val noInternetActionButton = it.findViewById<Button>(R.id.noInternetActionButton)

            noInternetImageView.setImageDrawable(configuration.noNetworkDrawable.resolve(requireContext()))
            noInternetTitle.text = configuration.noNetworkTitle.resolve(requireContext())
            subtitle.text = configuration.noNetworkSubtitle.resolve(requireContext())
            noInternetActionButton.text = configuration.noNetworkActionTitle.resolve(requireContext())
        }

        recyclerView.setup(
            adapter = adapter,
            loadPage = loadPage,
            refresh = retry,
            refreshWithSkeleton = refresh,
            emptyView = emptyView,
            skeletonView = skeletonView,
            errorView = errorView,
            noInternetView = noInternetView
        )

        viewModel.list.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data.data, Runnable {
                if (data.firstItemChanged && data.data.isNotEmpty())
                    recyclerView.scrollToTop()
            })
            when {
                // Offline with items already shown, for example a pull-to-refresh over five loaded
                // notifications, keeps the list, shows the generic error snackbar and stops the
                // refresh indicator instead of switching to the full no-internet view; every other
                // case applies the mapped state.
                data.state.toListState() == ListState.NoInternet && data.data.isNotEmpty() -> {
                    showSnackbar(configuration.genericErrorMessage.resolve(requireContext()))
                    recyclerView.hideRefreshing()
                }
                else -> recyclerView.setState(data.state.toListState())
            }
            // Mark-all is hidden whenever the current list is empty.
            toolbar.menu.findItem(R.id.menu_notifications_mark_all_read).isVisible = data.data.isNotEmpty()
        }
        // Requests the first page only after the observer is attached, so the result reaches the
        // adapter.
        viewModel.loadPage()
    }

    private fun setupMenu() {
        toolbar.inflateMenu(R.menu.menu_notifications)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_notifications_mark_all_read -> {
                    markAllNotificationsAsRead()
                }
                R.id.menu_notifications_settings -> {
                    onNotificationSettingsSelectedNavigationAction.navigate()
                }
            }
            // Returns true for every item id, so any menu click counts as handled, even one
            // neither branch matches.
            true
        }
    }

    private fun setupToolbar(view: View) {
        val collapsingToolbarLayout = view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        collapsingToolbarLayout.title = config.title.resolve(requireContext())
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            // The back arrow delegates leaving to the router instead of popping the NavController
            // itself.
            router.onExit()
        }
        setupMenu()
    }
}

/**
 * View model store of the nearest enclosing [NotificationsJourney], or of this fragment when there is none.
 */
private fun Fragment.journeyViewModelStore(): ViewModelStore {
    // Walks up the parent chain until it finds a NotificationsJourney or runs out; every fragment
    // inside the same journey thus resolves the same store.
    var parent = parentFragment
    while (parent != null && parent !is NotificationsJourney) {
        parent = parent.parentFragment
    }
    val scopeOwner = parent ?: this
    return scopeOwner.viewModelStore
}

/**
 * createViewModelLazy against the journey store creates the scope view model once per store and
 * returns the stored instance afterwards; the cast exposes its Koin scope. It is called anew each
 * time one of the lazies below is first read.
 */
private fun Fragment.journeyScope(): Scope =
    (createViewModelLazy(NotificationsJourneyScopeImpl::class, { journeyViewModelStore() }).value as KoinScopeViewModel).scope

private inline fun <reified T : Any> Fragment.journeyScoped(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    journeyScope().get<T>(T::class, qualifier, parameters)
}

private inline fun <reified T : ViewModel> Fragment.journeyScopedViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Unlike journeyScoped, resolves through getViewModel on the journey scope, passing this
    // fragment along with the class, qualifier and parameters, instead of a plain get.
    journeyScope().getViewModel(this, T::class, qualifier, parameters)
}
