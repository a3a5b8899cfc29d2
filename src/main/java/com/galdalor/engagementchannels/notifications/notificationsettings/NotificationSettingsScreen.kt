/*
 * Shows the list of accounts whose notification settings can be opened, linking a list view to a
 * view model and pulling its collaborators from a Koin scope shared across the notifications
 * journey. Every dependency is resolved lazily through the journeyScoped helpers, which look up a
 * scope held in a view model on the nearest NotificationsJourney parent fragment, or on this
 * fragment. onViewCreated sets up the toolbar and list, observes the view model's list data and
 * requests the first page. The toolbar arrow and the system back press both go through
 * popBackStack, which either ends the journey through the router or runs an injected exit action,
 * depending on a scoped flag.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.core.list.DelegateListAdapter
import com.galdalor.engagementchannels.core.list.ListRecyclerView
import com.galdalor.engagementchannels.core.list.ListState
import com.galdalor.engagementchannels.core.list.ListView
import com.galdalor.engagementchannels.core.list.toListState
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.NotificationsJourney
import com.galdalor.engagementchannels.notifications.NotificationsJourneyScopeImpl
import com.galdalor.engagementchannels.notifications.NotificationsRouter
import com.galdalor.engagementchannels.notifications.R
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class NotificationSettingsScreen : Fragment(R.layout.notification_settings_screen) {

    /**
     * These lazies resolve on first read, and journeyScope reads parentFragment and
     * viewModelStore, so they must first be read while the fragment is attached.
     */
    private val router by journeyScoped<NotificationsRouter>()
    private val viewModel by journeyScopedViewModel<NotificationSettingsViewModel>()
    private val configuration by journeyScoped<NotificationsConfiguration>()
    /**
     * Screen-specific section of the journey configuration; the empty view and the header use it,
     * while the error and no-internet views use the journey-wide configuration.
     */
    private val config: NotificationSettingsConfiguration by lazy {
        configuration.notificationSettingsConfiguration
    }

    /**
     * Built on first use from four delegates; each one renders one kind of row in the account
     * list.
     */
    private val adapter: DelegateListAdapter by lazy {
        DelegateListAdapter(
            listOf(
                marginAdapterDelegate(),
                headerAdapterDelegate {
                    // The header title comes from the screen configuration and is resolved with
                    // requireContext, which throws if the fragment is detached at that moment.
                    findViewById<TextView>(R.id.headerTitle).text =
                        config.header.resolve(requireContext())
                },
                accountListHeaderAdapterDelegate(),
                accountListItemAdapterDelegate(configuration, { item ->
                    onClick(item)
                })
            )
        )
    }

    /**
     * Both navigation actions use the optional-dependency qualifier and receive this fragment's
     * NavController as a Koin parameter, so findNavController runs only when the lazy is first
     * read.
     */
    private val onExitNavigationAction by journeyScoped<NotificationSettingsScreenOnExit>(
        NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }

    private val onAccountSelectedNavigationAction by journeyScoped<NotificationSettingsScreenOnAccountSelected>(
        NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }

    /**
     * Flag bound under its own qualifier; popBackStack reads it to choose between leaving through
     * the router and running the exit action.
     */
    private val launchNotificationSettings by journeyScoped<Boolean>(
        NotificationsJourneyScopeImpl.LAUNCH_NOTIFICATION_SETTINGS_QUALIFIER
    )

    /**
     * The arguments carry only the tapped item's account and are handed to the injected navigation
     * action.
     */
    private fun onClick(item: AccountListItem) {
        onAccountSelectedNavigationAction.navigate(
            AccountNotificationSettingsScreenArgs {
                account = item.account
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupPage(view)
    }

    private fun setupToolbar(view: View) {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            title = config.title.resolve(requireContext())
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The system back callback registered in onCreate also calls popBackStack, so both
            // exits behave the same.
            setNavigationOnClickListener { popBackStack() }
        }
    }

    private fun popBackStack() {
        // When true the router's onExit is called; otherwise the injected exit action decides
        // where to navigate.
        if (launchNotificationSettings) {
            router.onExit()
        } else {
            onExitNavigationAction.navigate()
        }
    }

    private fun setupPage(view: View) {
        with(view) {
            val accountList = findViewById<ListRecyclerView>(R.id.accountList)
            // Passes the adapter, an empty first callback and two lambdas calling refresh and
            // loadPage, plus placeholder layouts for the skeleton, error, no-internet and empty
            // states, each filling its image and texts from configuration when bound.
            accountList.setup(
                adapter,
                {},
                { viewModel.refresh() },
                { viewModel.loadPage() },
                skeletonView = ListView(
                    layoutId = R.layout.notification_settings_skeleton
                ),
                errorView = ListView(
                    layoutId = R.layout.notifications_journey_error,
                    onBind = { view ->
                        view.findViewById<ImageView>(R.id.errorImageView)
                            .setImageDrawable(configuration.errorDrawable.resolve(requireContext()))
                        view.findViewById<TextView>(R.id.errorTitle)
                            .text = configuration.errorTitle.resolve(requireContext())
                        view.findViewById<TextView>(R.id.errorSubtitle)
                            .text = configuration.errorSubtitle.resolve(requireContext())
                        view.findViewById<Button>(R.id.errorActionButton)
                            .text = configuration.errorActionTitle.resolve(requireContext())
                    }
                ),
                noInternetView = ListView(
                    layoutId = R.layout.notifications_journey_no_internet,
                    onBind = { view ->
                        view.findViewById<ImageView>(R.id.noInternetImageView)
                            .setImageDrawable(configuration.noNetworkDrawable.resolve(requireContext()))
                        view.findViewById<TextView>(R.id.noInternetTitle)
                            .text = configuration.noNetworkTitle.resolve(requireContext())
                        view.findViewById<TextView>(R.id.noInternetSubtitle)
                            .text = configuration.noNetworkSubtitle.resolve(requireContext())
                        view.findViewById<Button>(R.id.noInternetActionButton)
                            .text = configuration.noNetworkActionTitle.resolve(requireContext())
                    }
                ),
                emptyView = ListView(
                    layoutId = R.layout.notification_settings_empty,
                    onBind = { view ->
                        view.findViewById<ImageView>(R.id.emptyImageView)
                            .setImageDrawable(config.emptyDrawable.resolve(requireContext()))
                        view.findViewById<TextView>(R.id.emptyTitle)
                            .text = config.emptyTitle.resolve(requireContext())
                        view.findViewById<TextView>(R.id.emptySubtitle)
                            .text = config.emptySubtitle.resolve(requireContext())
                    }
                )
            )

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a re-created view does not stack a second observer.
            viewModel.list.observe(
                viewLifecycleOwner,
                Observer { data ->
                    adapter.submitList(data.data)
                    // Losing connectivity while rows are already shown keeps the list visible: for
                    // example, NoInternet with three accounts shows a snackbar and stops the
                    // refresh indicator, while NoInternet with zero accounts switches to the
                    // no-internet placeholder.
                    if (data.state.toListState() == ListState.NoInternet && data.data.isNotEmpty()) {
                        showSnackbar(configuration.genericErrorMessage.resolve(requireContext()))
                        accountList.hideRefreshing()
                    } else {
                        accountList.setState(data.state.toListState())
                    }
                }
            )

            // Runs every time the view is created, including when the fragment returns from the
            // back stack.
            viewModel.loadPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, the callback intercepts back only while the
        // fragment is at least started and is removed when it is destroyed; it is created enabled,
        // so back is always routed to popBackStack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackStack()
                }
            }
        )
    }
}

/**
 * LazyThreadSafetyMode.NONE gives no locking, so these properties should be read from one thread,
 * normally the main thread.
 */
private inline fun <reified T : Any> Fragment.journeyScoped(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    journeyScope().get<T>(qualifier, parameters)
}

private inline fun <reified T : ViewModel> Fragment.journeyScopedViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Uses the same journey scope as journeyScoped but creates the instance through getViewModel,
    // passing this fragment along with the class, qualifier and parameters.
    journeyScope().getViewModel(this, T::class, qualifier, parameters)
}

// Koin scope kept by the closest enclosing NotificationsJourney, or by this fragment when there is none.
private fun Fragment.journeyScope(): Scope {
    // The scope holder is stored in the chosen owner's ViewModelStore under the
    // NotificationsJourneyScopeImpl class, so all fragments under one journey share a single
    // instance and scope, which lasts as long as that store.
    val scopeViewModel: KoinScopeViewModel = createViewModelLazy(NotificationsJourneyScopeImpl::class, {
        var parent = parentFragment
        // For example, a screen inside a NavHostFragment inside a NotificationsJourney stops at
        // the journey after two steps.
        while (parent != null && parent !is NotificationsJourney) {
            parent = parent.parentFragment
        }
        // When no NotificationsJourney ancestor exists, the loop ends at null and the scope is
        // kept in this fragment's own store.
        val scopeOwner = (parent as NotificationsJourney?) ?: this
        scopeOwner.viewModelStore
    }).value
    return scopeViewModel.scope
}
