/*
 * Shows the user's message drafts in a paged list and turns taps into navigation or
 * multi-selection. Dependencies come from a Koin scope held by a view model in the closest
 * MessagesJourney ancestor's store, resolved lazily on first use. Data flows from
 * draftsViewModel.list into the adapter and list state, while MessagesEvents notifications trigger
 * draft removal or refresh. Selection mode is driven by messageListViewModel.actionMode, and
 * onResume installs this screen's delete and clear callbacks into messageListViewModel so its
 * shared actions act on drafts.
 */
package com.galdalor.engagementchannels.messages.messagelist

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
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
import com.galdalor.engagementchannels.core.util.mutate
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesEvents
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreenArgs
import com.galdalor.engagementchannels.messages.conversation.ConversationScreenArgs
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Drafts Screen.
 *
 * In this screen user can see the list of drafts and delete them.
 */
internal class DraftsScreen : Fragment(R.layout.drafts_screen) {

    /**
     * Resolved only on first access, from onClick, so findNavController runs once the fragment is
     * in a navigation host; the nav controller is passed to Koin as a definition parameter.
     */
    private val onComposeMessageFromDraftNavigationAction: MessageListScreenOnComposeMessageFromDraft by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) {
        parametersOf(findNavController())
    }

    private val onConversationSelectedNavigationAction: MessageListScreenOnConversationSelected by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) {
        parametersOf(findNavController())
    }

    /**
     * Obtained through journeyScopedViewModel, unlike the plain lazy dependencies below, which are
     * taken straight from the journey scope.
     */
    private val draftsViewModel: DraftsViewModel by journeyScopedViewModel()

    private val messageListViewModel: MessageListViewModel by journeyScoped()

    private val messagesConfig: MessagesConfiguration by journeyScoped()

    private val messagesEvents: MessagesEvents by journeyScoped()

    private val messageListConfig: MessageListConfiguration by lazy {
        messagesConfig.messageListConfiguration
    }

    private val adapter: DelegateListAdapter by lazy {
        DelegateListAdapter(
            delegates = listOf(
                marginAdapterDelegate(),
                paddingAdapterDelegate(),
                draftsAdapterDelegate(
                    configuration = messagesConfig,
                    onClick = { onClick(it) },
                    onLongClick = { onLongClick(it) }
                ),
                pageLoaderAdapterDelegate(),
                endOfListAdapterDelegate()
            ),
            onSelectionChange = { onSelectionChange(it) }
        )
    }

    /**
     * Built at construction, but onBind calls requireContext and reads messageListConfig, so it
     * can only be bound while the fragment is attached.
     */
    private val emptyListView = ListView(
        layoutId = R.layout.message_list_empty,
        onBind = {
            val emptyImageView = it.findViewById<ImageView>(R.id.emptyImageView)
            val emptyTitle = it.findViewById<TextView>(R.id.emptyTitle)
            val emptySubtitle = it.findViewById<TextView>(R.id.emptySubtitle)
            emptyImageView.setImageDrawable(messageListConfig.draftsEmptyDrawable.resolve(requireContext()))
            emptyTitle.text = messageListConfig.draftsEmptyTitle.resolve(requireContext())
            emptySubtitle.text = messageListConfig.draftsEmptySubtitle.resolve(requireContext())
        }
    )

    /**
     * In action mode a tap toggles selection; otherwise a draft with a conversationId opens that
     * conversation, and one without opens the composer prefilled with the draft. A null actionMode
     * value counts as not in action mode.
     */
    private fun onClick(item: DraftListItem) {
        if (messageListViewModel.actionMode.value == true) {
            selectOrDeselect(item)
        } else if (item.item.conversationId != null) {
            onConversationSelectedNavigationAction.navigate(ConversationScreenArgs { id = item.item.conversationId })
        } else {
            onComposeMessageFromDraftNavigationAction.navigate(
                ComposeMessageScreenArgs {
                    draftInfo = item.item
                }
            )
        }
    }

    /**
     * Action mode is started only when the value is exactly false; in every case the long-pressed
     * item's selection is then toggled.
     */
    private fun onLongClick(item: DraftListItem) {
        if (messageListViewModel.actionMode.value == false) {
            messageListViewModel.startActionMode.invoke()
        }
        selectOrDeselect(item)
    }

    /**
     * Runs after each selection change. An empty selection ends action mode; otherwise the toolbar
     * title uses the adapter's selected count, so three selected drafts resolve selectedItemsTitle
     * with 3.
     */
    private fun onSelectionChange(selected: List<Any>) {
        if (messageListViewModel.actionMode.value == true) {
            if (selected.isEmpty()) {
                messageListViewModel.endActionMode.invoke()
            } else {
                messageListViewModel.toolbarTitle.value =
                    messageListConfig.selectedItemsTitle.resolve(requireContext(), adapter.selected.size)
            }
        }
    }

    private fun selectOrDeselect(item: DraftListItem) {
        adapter.toggleSelection(item)
    }

    private fun setupList(view: View) {

        val draftList = view.findViewById<ListRecyclerView>(R.id.draftList)

        // The skeleton layout needs no binding, so no onBind is given.
        val skeletonView = ListView(
            layoutId = R.layout.message_list_skeleton,
        )

        // The error and no-internet views share the same image, title, subtitle and button
        // structure, each filled from messagesConfig on bind.
        val errorView = ListView(
            layoutId = R.layout.messages_journey_error,
            onBind = {
                val errorImageView = it.findViewById<ImageView>(R.id.errorImageView)
                val errorTitleView = it.findViewById<TextView>(R.id.errorTitle)
                val errorSubtitleView = it.findViewById<TextView>(R.id.errorSubtitle)
                val errorActionButton = it.findViewById<Button>(R.id.errorActionButton)
                errorImageView.setImageDrawable(messagesConfig.errorDrawable.resolve(requireContext()))
                errorTitleView.text = messagesConfig.errorTitle.resolve(requireContext())
                errorSubtitleView.text = messagesConfig.errorSubtitle.resolve(requireContext())
                errorActionButton.text = messagesConfig.errorActionTitle.resolve(requireContext())
            }
        )

        val noInternetView = ListView(
            layoutId = R.layout.messages_journey_no_internet,
            onBind = {
                val noInternetImageView = it.findViewById<ImageView>(R.id.noInternetImageView)
                val noInternetTitleView = it.findViewById<TextView>(R.id.noInternetTitle)
                val noInternetSubtitleView = it.findViewById<TextView>(R.id.noInternetSubtitle)
                val noInternetActionButton = it.findViewById<Button>(R.id.noInternetActionButton)
                noInternetImageView.setImageDrawable(messagesConfig.noNetworkDrawable.resolve(requireContext()))
                noInternetTitleView.text = messagesConfig.noNetworkTitle.resolve(requireContext())
                noInternetSubtitleView.text = messagesConfig.noNetworkSubtitle.resolve(requireContext())
                noInternetActionButton.text = messagesConfig.noNetworkActionTitle.resolve(requireContext())
            }
        )

        // Connects pagination, pull-to-refresh and skeleton refresh to the view model and
        // registers the views for empty, skeleton, error and offline states.
        draftList.setup(
            adapter = adapter,
            loadPage = { draftsViewModel.paginate() },
            refresh = { draftsViewModel.refresh() },
            refreshWithSkeleton = { draftsViewModel.refreshWithSkeleton() },
            emptyView = emptyListView,
            skeletonView = skeletonView,
            errorView = errorView,
            noInternetView = noInternetView
        )

        draftsViewModel.list.observe(viewLifecycleOwner) { listData ->
            val state = listData.state.toListState()
            // The callback runs after the diff is applied, so scrolling to the top sees the new
            // first item.
            adapter.submitList(listData.data) {
                // Scroll to top when the first item has changed
                if (listData.firstItemChanged && listData.data.isNotEmpty()) {
                    draftList.scrollToTop()
                }
            }
            // The refresh spinner stays visible while any loading state is active and is hidden
            // once a result or error arrives.
            if (state != ListState.Loading && state != ListState.LoadingInitial) {
                draftList.hideRefreshing()
            }
            draftList.setState(state)
        }

        // Drafts belonging to conversations deleted elsewhere are dropped locally without a
        // reload.
        messagesEvents.onConversationsDeleted.observe(viewLifecycleOwner) { conversationIds ->
            draftsViewModel.removeConversationDrafts(conversationIds)
        }
        // Any draft update triggers a refresh so the list reflects the edit.
        messagesEvents.onDraftUpdated.observe(viewLifecycleOwner) {
            draftsViewModel.refresh()
        }

        // Called after the list observer is registered, so the first result is rendered.
        draftsViewModel.loadOrRefresh()

        // Keeps the adapter's selection mode in step with messageListViewModel.
        messageListViewModel.actionMode.observe(viewLifecycleOwner) {
            adapter.setActionMode(it)
        }
    }

    /**
     * These hooks are reassigned on every resume, replacing whatever values messageListViewModel
     * held. markAsReadConversations is set to null for this screen.
     */
    override fun onResume() {
        super.onResume()

        messageListViewModel.apply {
            deleteDrawable = messageListConfig.deleteDraftsDrawable
            deleteTitle = messageListConfig.deleteDraftsTitle
            clearSelection = { adapter.clearSelection() }
            // Items that are not DraftListItem are dropped by the safe cast and mapNotNull. The
            // onDraftsDeleted event is posted before the deletion result arrives.
            deleteSelection = {
                val selectedItems = adapter.selected.map { it as? DraftListItem }.mapNotNull { it?.item }
                messagesEvents.onDraftsDeleted.mutate().postValue(selectedItems)
                draftsViewModel.deleteDrafts(selectedItems).observe(viewLifecycleOwner) {
                    // Only success ends action mode and shows the snackbar; any other result
                    // leaves the selection in place.
                    if (it is Result.OnSuccess) {
                        messageListViewModel.endActionMode.invoke()
                        showSnackbar(
                            messageListConfig.deleteDraftsSuccessSnackbarMessage.resolve(requireContext())
                        )
                    }
                }
            }
            markAsReadConversations = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupList runs here because its observers need viewLifecycleOwner, which exists only
        // once the view is created.
        setupList(view)
    }
}

/**
 * Resolves the journey Koin scope, owned by the closest [MessagesJourney] parent fragment,
 * or by this fragment if there is none.
 */
private fun Fragment.journeyScope(): Scope {
    // The owner producer walks up the parent chain. For a DraftsScreen inside a NavHostFragment
    // inside a MessagesJourney, it skips the NavHostFragment and uses the journey's
    // viewModelStore. Reading value creates the view model at once.
    val scopeViewModel: KoinScopeViewModel = createViewModelLazy(MessagesJourneyScopeImpl::class, {
        var parentFragment = this.parentFragment
        while (parentFragment != null && parentFragment !is MessagesJourney) {
            parentFragment = parentFragment.parentFragment
        }
        ((parentFragment as MessagesJourney?) ?: this).viewModelStore
    }).value
    // The scope lives as long as the view model holding it, so it is tied to the owning store
    // rather than to this fragment's view.
    return scopeViewModel.scope
}

/**
 * Lazily gets a dependency from the journey scope.
 */
private inline fun <reified T : Any> Fragment.journeyScoped(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // LazyThreadSafetyMode.NONE does no locking, so the property must only be read from one
    // thread, and only after the fragment is attached, because journeyScope needs its parents and
    // view model store.
    journeyScope().get<T>(T::class, qualifier, parameters)
}

/**
 * Lazily gets a view model from the journey scope, with this fragment as its owner.
 */
private inline fun <reified T : ViewModel> Fragment.journeyScopedViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Same resolution as journeyScoped, but the view model is obtained through the scope with this
    // fragment passed in as its owner.
    journeyScope().getViewModel(this, T::class, qualifier, parameters)
}
