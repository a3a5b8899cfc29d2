/*
 * Base fragment for a conversation list. It wires a paged RecyclerView to a subclass-supplied list
 * view model, and uses a shared journey-level view model for action mode, multi-select, deletion
 * and mark-as-read. Dependencies come from a Koin scope held by the nearest enclosing
 * MessagesJourney, so every screen in the journey shares the same event streams and configuration.
 * onViewCreated binds the view, observes list data and triggers loading. onResume re-registers
 * event observers and installs the delete and mark-as-read callbacks. A click records the opened
 * row, so returning from the conversation refreshes only that row.
 */
package com.galdalor.engagementchannels.messages.messagelist

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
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
import com.galdalor.engagementchannels.messages.conversation.ConversationScreenArgs
import kotlin.LazyThreadSafetyMode
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a dependency from the Koin scope of the enclosing [MessagesJourney],
 * or of this fragment when it is not hosted inside one.
 */
private inline fun <reified T : Any> Fragment.journeyScoped(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // The store lambda decides which ViewModelStore holds the MessagesJourneyScopeImpl. Every
    // fragment under the same journey therefore gets one shared scope instance, and so shares its
    // dependencies.
    createViewModelLazy(MessagesJourneyScopeImpl::class, {
        var parent = parentFragment
        while (parent != null && parent !is MessagesJourney) {
            parent = parent.parentFragment
        }
        // When no ancestor is a MessagesJourney, the scope is held by this fragment's own store
        // and lives only as long as this screen.
        val scopeOwner = parent ?: this
        scopeOwner.viewModelStore
    }).value.scope.get(T::class, qualifier, parameters)
}

internal abstract class BaseMessageListScreen : Fragment(R.layout.base_message_list_screen) {

    private lateinit var conversationList: ListRecyclerView

    private val messagesEvents: MessagesEvents by journeyScoped()
    private val messagesConfig: MessagesConfiguration by journeyScoped()

    private val messageListViewModel: MessageListViewModel by journeyScoped()
    internal abstract val baseMessageListViewModel: BaseMessageListViewModel
    internal val messageListConfig: MessageListConfiguration by lazy { messagesConfig.messageListConfiguration }

    internal abstract val emptyListView: ListView

    /**
     * This field lives on the fragment instance, so it survives the view being destroyed while a
     * conversation is open. onViewCreated consumes it after returning.
     */
    private var openedConversationPosition = INVALID_POSITION

    /**
     * The adapter is created lazily on first use, after the fragment is attached. The selection
     * callback fires whenever the selected set changes, which lets onSelectionChange end action
     * mode or retitle the toolbar.
     */
    private val adapter: DelegateListAdapter by lazy {
        DelegateListAdapter(
            listOf(
                marginAdapterDelegate(),
                paddingAdapterDelegate(),
                conversationsAdapterDelegate(
                    messagesConfig,
                    { item -> onClick(item) },
                    { item -> onLongClick(item) }
                ),
                pageLoaderAdapterDelegate(),
                endOfListAdapterDelegate(),
            ),
            { selected -> onSelectionChange(selected = selected) }
        )
    }

    /**
     * Resolved through the optional-dependency qualifier. Because it is lazy, findNavController
     * runs only on the first click, when the view is attached.
     */
    private val onConversationSelectedNavigationAction: MessageListScreenOnConversationSelected by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }

    /**
     * In action mode a tap toggles selection. Otherwise the tap stores the row index and navigates
     * with the conversation id.
     */
    private fun onClick(item: ConversationListItem) {
        if (messageListViewModel.actionMode.value == true) {
            selectOrDeselect(item)
        } else {
            openedConversationPosition = item.position.index
            onConversationSelectedNavigationAction.navigate(ConversationScreenArgs { id = item.item.id })
        }
    }

    private fun onLongClick(item: ConversationListItem) {
        // Action mode starts only when the value is exactly false. A null value leaves it
        // unstarted, but the item is still toggled.
        if (messageListViewModel.actionMode.value == false) {
            messageListViewModel.startActionMode()
        }
        selectOrDeselect(item)
    }

    /**
     * Only acts in action mode. An emptied selection ends action mode; otherwise the title is
     * resolved with the count, e.g. three selected rows pass 3.
     */
    private fun onSelectionChange(selected: List<Any>) {
        if (messageListViewModel.actionMode.value == true) {
            if (selected.isEmpty()) {
                messageListViewModel.endActionMode()
            } else {
                messageListViewModel.toolbarTitle.value =
                    messageListConfig.selectedItemsTitle.resolve(requireContext(), adapter.selected.size)
            }
        }
    }

    private fun selectOrDeselect(item: ConversationListItem) {
        adapter.toggleSelection(item)
    }

    private fun setupList() {
        // The paging, pull-to-refresh and skeleton-refresh callbacks all go to the subclass view
        // model. The state views are swapped in by the list according to the state passed to
        // setState.
        conversationList.setup(
            adapter = adapter,
            loadPage = { baseMessageListViewModel.paginate() },
            refresh = { baseMessageListViewModel.refresh() },
            refreshWithSkeleton = { baseMessageListViewModel.refreshWithSkeleton() },
            emptyView = emptyListView,
            skeletonView = ListView(R.layout.message_list_skeleton),
            errorView = ListView(R.layout.messages_journey_error) { root ->
                val errorImageView: ImageView = root.findViewById(R.id.errorImageView)
                val errorTitle: TextView = root.findViewById(R.id.errorTitle)
                val errorSubtitle: TextView = root.findViewById(R.id.errorSubtitle)
                val errorActionButton: Button = root.findViewById(R.id.errorActionButton)
                // Each text and drawable is resolved against the current context when the error
                // view is bound, so configuration values can depend on resources.
                errorImageView.setImageDrawable(messagesConfig.errorDrawable.resolve(requireContext()))
                errorTitle.setText(messagesConfig.errorTitle.resolve(requireContext()))
                errorSubtitle.setText(messagesConfig.errorSubtitle.resolve(requireContext()))
                errorActionButton.setText(messagesConfig.errorActionTitle.resolve(requireContext()))
            },
            noInternetView = ListView(R.layout.messages_journey_no_internet) { root ->
                val noInternetImageView: ImageView = root.findViewById(R.id.noInternetImageView)
                val noInternetTitle: TextView = root.findViewById(R.id.noInternetTitle)
                val noInternetSubtitle: TextView = root.findViewById(R.id.noInternetSubtitle)
                val noInternetActionButton: Button = root.findViewById(R.id.noInternetActionButton)
                // Mirrors the error view, using the no-network configuration entries.
                noInternetImageView.setImageDrawable(messagesConfig.noNetworkDrawable.resolve(requireContext()))
                noInternetTitle.setText(messagesConfig.noNetworkTitle.resolve(requireContext()))
                noInternetSubtitle.setText(messagesConfig.noNetworkSubtitle.resolve(requireContext()))
                noInternetActionButton.setText(messagesConfig.noNetworkActionTitle.resolve(requireContext()))
            }
        )
    }

    companion object {
        const val INVALID_POSITION = -1
    }

    override fun onResume() {
        super.onResume()
        // These are reassigned on every resume, so the shared view model shows this screen's
        // delete configuration.
        messageListViewModel.deleteDrawable = messageListConfig.deleteDrawable
        messageListViewModel.deleteTitle = messageListConfig.deleteTitle
        // onResume can run several times for one view lifecycle. Each observer is removed before
        // being re-added so callbacks do not stack up.
        messagesEvents.onDraftsDeleted.removeObservers(viewLifecycleOwner)
        messagesEvents.onDraftsDeleted.observe(viewLifecycleOwner) {
            if (openedConversationPosition == INVALID_POSITION) {
                baseMessageListViewModel.refreshItems(openedConversationPosition)
            }
        }
        messagesEvents.onDraftUpdated.removeObservers(viewLifecycleOwner)
        messagesEvents.onDraftUpdated.observe(viewLifecycleOwner) {
            if (openedConversationPosition == INVALID_POSITION) {
                baseMessageListViewModel.refreshItems(openedConversationPosition)
            }
        }
        messageListViewModel.actionMode.removeObservers(viewLifecycleOwner)
        messageListViewModel.actionMode.observe(viewLifecycleOwner) { actionMode ->
            adapter.setActionMode(actionMode)
        }
        messagesEvents.onConversationsDeleted.removeObservers(viewLifecycleOwner)
        // Ids posted to this shared event remove the conversations from this list, including ids
        // posted by this screen's own deleteSelection.
        messagesEvents.onConversationsDeleted.observe(viewLifecycleOwner) { conversations ->
            baseMessageListViewModel.removeConversations(conversations)
        }
        messageListViewModel.apply {
            // The selected ids are posted to the shared event before the delete request completes,
            // so the rows disappear at once. Non-conversation items such as loaders are skipped by
            // the safe cast. The snackbar and the end of action mode happen only on success.
            deleteSelection = {
                val selectedConversationIds = adapter.selected.mapNotNull { (it as? ConversationListItem)?.item?.id }
                messagesEvents.onConversationsDeleted.mutate().postValue(selectedConversationIds)
                baseMessageListViewModel.deleteConversations(selectedConversationIds).observe(viewLifecycleOwner) { result ->
                    if (result is Result.OnSuccess) {
                        endActionMode()
                        showSnackbar(messageListConfig.deleteSuccessSnackbarMessage.resolve(requireContext()))
                    }
                }
            }

            // Same id extraction as deletion, but nothing is posted up front. Action mode ends
            // only after a successful result.
            markAsReadConversations = {
                val selectedConversationIds = adapter.selected.mapNotNull { (it as? ConversationListItem)?.item?.id }
                baseMessageListViewModel.markAsReadConversations(selectedConversationIds)
                    .observe(viewLifecycleOwner) { result ->
                        if (result is Result.OnSuccess) {
                            endActionMode()
                            showSnackbar(messageListConfig.markAsReadSuccessSnackbarMessage.resolve(requireContext()))
                        }
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupList and the list observer touch it.
        conversationList = view.findViewById(R.id.conversationList)

        // Lets the shared view model clear this adapter's selection, for example when action mode
        // ends elsewhere.
        messageListViewModel.clearSelection = {
            adapter.clearSelection()
        }

        baseMessageListViewModel.list.observe(viewLifecycleOwner) {
            val listState = it.state.toListState()
            // The completion callback runs after the diff is applied. It scrolls to the top only
            // when the first item changed and the list is non-empty.
            adapter.submitList(it.data) {
                if (it.firstItemChanged && it.data.isNotEmpty()) {
                    conversationList.scrollToTop()
                }
            }
            // The refresh indicator stays visible while either loading state is active.
            if (listState != ListState.Loading && listState != ListState.LoadingInitial) {
                conversationList.hideRefreshing()
            }
            conversationList.setState(listState)
        }
        // Coming back from an opened conversation refreshes just that row and resets the marker. A
        // first creation performs a full load or refresh instead.
        if (openedConversationPosition != INVALID_POSITION) {
            baseMessageListViewModel.refreshItems(openedConversationPosition)
            openedConversationPosition = INVALID_POSITION
        } else {
            baseMessageListViewModel.loadOrRefresh()
        }
        setupList()
    }
}
