/*
 * Shows a paged list of conversations for one mailbox type and lets the screen delete them, mark
 * them read and re-sync them. Paging goes through ListViewModelHelper, whose load callback
 * requests page number pagesLoaded and advances it only on success. The helper's raw list is then
 * mapped into display rows with a margin, padding, a page loader and an end marker. pagesLoaded
 * and lastPageSize are shared by that callback, the paging entry points and refreshItems, so
 * loadPage or loadOrRefresh must run before paginate does anything. Delete and mark-read change
 * the local list first and call the use case afterwards.
 */
package com.galdalor.engagementchannels.messages.messagelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.engagementchannels.core.list.EndOfList
import com.galdalor.engagementchannels.core.list.ListData
import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.core.list.ListViewModel
import com.galdalor.engagementchannels.core.list.ListViewModelHelper
import com.galdalor.engagementchannels.core.list.ListViewModelState
import com.galdalor.engagementchannels.core.list.PageLoader
import com.galdalor.engagementchannels.core.util.NoInternetException
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.core.util.mutate
import com.galdalor.engagementchannels.messages.MessagesUseCase
import com.galdalor.engagementchannels.messages.dto.ConversationInfo
import com.galdalor.engagementchannels.messages.dto.ConversationsReadStatusRequest
import com.galdalor.engagementchannels.messages.dto.Direction
import com.galdalor.engagementchannels.messages.dto.GetConversationsRequest
import com.galdalor.engagementchannels.messages.dto.MailboxType
import com.galdalor.engagementchannels.messages.dto.OrderBy
import com.galdalor.engagementchannels.messages.dto.copyReadConversationInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BaseMessageListViewModel(
    private val messagesUseCase: MessagesUseCase,
    private val mailboxType: MailboxType,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
    private val pageSize: Int = DEFAULT_PAGE_SIZE,
    private val endOfListShowCount: Int = 3
) : ViewModel(), ListViewModel {

    /**
     * Index of the next page to request. It is raised only after a successful load, so a retry
     * asks for the same page again, and refresh resets it to 0.
     */
    private var pagesLoaded = 0

    /**
     * Size of the most recent successful page, read by isLastPage below.
     */
    private var lastPageSize = 0

    /**
     * Separate scope used only by refreshItems and not tied to the ViewModel's own scope, which is
     * why onCleared cancels it explicitly.
     */
    private val refreshScope = MainScope()

    /**
     * The list ends when a page returns fewer than pageSize conversations; with pageSize 20,
     * a page of 5 ends it, a full page of 20 does not.
     */
    private val helper = ListViewModelHelper<ConversationInfo>(
        load = { currentItems ->
            val request = GetConversationsRequest {
                mailboxType = this@BaseMessageListViewModel.mailboxType
                page = pagesLoaded
                size = pageSize
                orderBy = DEFAULT_ORDER
                direction = DEFAULT_DIRECTION
            }
            when (val result = messagesUseCase.getConversations(request)) {
                is Result.OnSuccess -> {
                    pagesLoaded++
                    @Suppress("UNCHECKED_CAST")
                    val response = result.response as List<ConversationInfo>
                    lastPageSize = response.size
                    // Drops conversations equal to one already shown, so overlapping pages add no
                    // duplicate rows.
                    response.filter { it !in currentItems }
                }
                is Result.OnFailure -> {
                    // Only the NO_INTERNET code becomes NoInternetException; every other failure
                    // becomes a plain Exception carrying the server message.
                    if (result.errorResponse.responseCode == ErrorCodes.NO_INTERNET.code) {
                        throw NoInternetException(result.errorResponse.errorMessage)
                    } else {
                        throw Exception(result.errorResponse.errorMessage)
                    }
                }
                else -> throw UnsupportedOperationException()
            }
        },
        isLastPage = { _, _ ->
            lastPageSize < pageSize
        },
        coroutineContext = coroutineContext
    )

    override val list: LiveData<ListData> = Transformations.map(helper.list) {
        // The loader row shows while more pages may come, the list has items and the state is not
        // an error state; for example, 20 items with the end not reached and no error gives
        // isLoading true.
        val isLoading = !it.endReached && it.data.isNotEmpty() && !isErrorOrNoInternet(it.state)
        // The end marker needs at least endOfListShowCount items, 3 by default, so an ended list
        // of 2 items shows no marker.
        val isEnding =
            (it.endReached || isErrorOrNoInternet(it.state)) && it.data.size >= endOfListShowCount
        ListData(
            state = it.state,
            data = mutableListOf<Any>().apply {
                addAll(it.data.mapIndexed { index, conversation -> conversation.toListItem(index, it, isLoading) })
                if (it.data.isNotEmpty()) {
                    // Inserted after the items are added, which gives Margin, Padding.TOP, the
                    // items, then Padding.BOTTOM only when no loader follows; an empty list gets
                    // none of these rows.
                    add(0, Margin)
                    add(1, Padding.TOP)
                    if (!isLoading) {
                        add(size, Padding.BOTTOM)
                    }
                }
                if (isLoading) {
                    add(PageLoader)
                } else if (isEnding) {
                    add(EndOfList)
                }
            },
            endReached = it.endReached,
            firstItemChanged = it.firstItemChanged
        )
    }

    /**
     * A row counts as last only when no loader follows it: with 5 items and no loading, index 4 is
     * last, while during loading no row is last.
     */
    private fun ConversationInfo.toListItem(
        index: Int,
        list: ListViewModelHelper.Data<ConversationInfo>,
        isLoading: Boolean
    ) = ConversationListItem(
        item = this,
        position = ListPosition(
            index = index,
            first = index == 0,
            last = !isLoading && index == list.data.size - 1
        )
    )

    /**
     * Removes the rows and emits success before the use case call, and the call's outcome is not
     * emitted.
     */
    fun deleteConversations(ids: List<String>): LiveData<Result> = liveData(coroutineContext) {
        emit(Result.OnLoading)
        removeConversations(ids)
        emit(Result.OnSuccess(Unit))
        messagesUseCase.deleteConversations(ids)
    }

    /**
     * Loads the first page if none has loaded yet; otherwise it restarts from page 0.
     */
    fun loadOrRefresh() {
        if (pagesLoaded == 0) {
            loadPage()
        } else {
            refresh()
        }
    }

    override fun loadPage() {
        helper.loadPage()
    }

    fun markAsReadConversations(ids: List<String>): LiveData<Result> = liveData(coroutineContext) {
        emit(Result.OnLoading)
        val request = ConversationsReadStatusRequest {
            status = ConversationsReadStatusRequest.ReadStatus.READ
            this.ids = ids
        }
        // Only ids present in the current list are updated, each with a read copy; if the helper
        // list has no value, nothing changes locally.
        ids.forEach { id ->
            helper.list.value?.data?.find { it.id == id }?.let { helper.update(predicate = { it.id == id }, newValue = it.copyReadConversationInfo()) }
        }
        // Success is emitted before the read status request is sent, and the request's result is
        // not emitted.
        emit(Result.OnSuccess(Unit))
        messagesUseCase.updateConversationsReadStatus(request)
    }

    fun paginate() {
        // Ignored until a first page has loaded, so scrolling cannot start paging ahead of
        // loadPage.
        if (pagesLoaded == 0) return
        helper.loadPage()
    }

    override fun refresh() {
        // Reset before helper.refresh so that the reload's load callback requests page 0.
        pagesLoaded = 0
        helper.refresh()
    }

    fun refreshItems(position: Int = -1) {
        val request = GetConversationsRequest {
            mailboxType = this@BaseMessageListViewModel.mailboxType
            page = 0
            // Fetches everything loaded so far in one request from page 0, at pageSize per page;
            // with 2 pages loaded that is 2 * pageSize conversations, and with none it asks for one
            // page.
            size = maxOf(pagesLoaded, 1) * pageSize
            orderBy = DEFAULT_ORDER
            direction = DEFAULT_DIRECTION
        }
        refreshScope.launch {
            when (val result = messagesUseCase.getConversations(request)) {
                is Result.OnSuccess -> {
                    // Fetched items equal to current ones are dropped first. A fetched item whose
                    // id matches a current one but whose content differs then occurs twice by id,
                    // and the grouping below removes both copies.
                    val oldDate = helper.list.value?.data ?: listOf()
                    @Suppress("UNCHECKED_CAST")
                    val newData = (result.response as List<ConversationInfo>).filter { it !in oldDate }
                    // keep only conversations whose id occurs exactly once
                    val unique = (oldDate + newData).groupBy { it.id }
                        .filterValues { it.count() == 1 }
                        .values.flatten()

                    // Passes the merged result and the new items, a flag that is true only when
                    // position is 0 (the default of -1 gives false), and a sorter that puts the
                    // newest timestamp first.
                    helper.updateListLiveData(unique, newData, position == 0) {
                        it.sortedByDescending { message ->
                            message.timestamp
                        }
                    }
                }
                is Result.OnFailure -> {
                    // On failure the current rows are kept and only the state changes to
                    // NoInternet or Error, posted straight to the mapped list rather than through
                    // the helper.
                    if (result.errorResponse.responseCode == ErrorCodes.NO_INTERNET.code) {
                        list.mutate().postValue(
                            ListData(
                                state = ListViewModelState.NoInternet,
                                data = list.value?.data ?: listOf(),
                                endReached = false,
                            )
                        )
                    } else {
                        list.mutate().postValue(
                            ListData(
                                state = ListViewModelState.Error,
                                data = list.value?.data ?: listOf(),
                                endReached = false,
                            )
                        )
                    }
                }
                else -> throw UnsupportedOperationException()
            }
        }
    }

    fun refreshWithSkeleton() {
        helper.refreshWithStateChange()
    }

    fun removeConversations(ids: List<String>) {
        ids.forEach { id ->
            helper.remove {
                it.id == id
            }
        }
    }

    override fun retryPage() {
        helper.retryPage()
    }

    /**
     * ErrorInitial, Error and NoInternet all count as error states for the loader and end marker
     * rules.
     */
    private fun isErrorOrNoInternet(state: ListViewModelState): Boolean =
        state == ListViewModelState.Error || state == ListViewModelState.ErrorInitial || state == ListViewModelState.NoInternet

    override fun onCleared() {
        // Cancels any refreshItems request still running.
        refreshScope.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * Page size used when none is passed, and also the threshold isLastPage compares against.
         */
        private const val DEFAULT_PAGE_SIZE = 20
        private val DEFAULT_DIRECTION = Direction.ASCENDING
        private val DEFAULT_ORDER = OrderBy.IMPORTANT
    }
}
