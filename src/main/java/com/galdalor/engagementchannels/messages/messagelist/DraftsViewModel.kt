/*
 * Builds the paged list of drafts shown on screen. A ListViewModelHelper holds the loaded drafts
 * and their state. Its load lambda fetches the next page through messagesUseCase and advances
 * pagesLoaded. Its isLastPage lambda stops paging once a page returns fewer than pageSize drafts.
 * The list LiveData turns the helper's raw data into screen rows: a margin, top and bottom
 * padding, a pager row or an end marker. paginate does nothing until a first page has loaded, and
 * refresh resets the page counter before reloading.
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
import com.galdalor.engagementchannels.messages.MessagesUseCase
import com.galdalor.engagementchannels.messages.dto.DraftInfo
import com.galdalor.engagementchannels.messages.dto.GetDraftsRequest

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * View model for getting and displaying a list of Drafts
 */
class DraftsViewModel(
    private val messagesUseCase: MessagesUseCase,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
    private val pageSize: Int = DEFAULT_PAGE_SIZE,
    private val endOfListShowCount: Int = 3,
) : ViewModel(), ListViewModel {

    private val helper: ListViewModelHelper<DraftInfo>
    /**
     * Index of the next page to request, counted from zero; it also tells loadOrRefresh and
     * paginate whether any page has loaded yet.
     */
    private var pagesLoaded = 0
    /**
     * Size of the raw response before duplicates are filtered out, so the isLastPage check sees
     * what the server returned.
     */
    private var lastPageSize = 0

    init {
        helper = ListViewModelHelper(
            load = { loadedDrafts ->
                when (val result = messagesUseCase.getDrafts(
                    GetDraftsRequest {
                        // With pageSize 20, after two successful loads this requests page 2.
                        setPage(pagesLoaded)
                        setSize(pageSize)
                    }
                )) {
                    is Result.OnSuccess -> {
                        // Incremented only on success, so a retry after a failure asks for the
                        // same page again. If 20 drafts arrive and 3 are already listed, 17 are
                        // added but lastPageSize is 20, so paging continues.
                        pagesLoaded++
                        // Skip drafts that are already in the list
                        @Suppress("UNCHECKED_CAST")
                        (result.response as List<DraftInfo>).also { lastPageSize = it.size }
                            .filter { !loadedDrafts.contains(it) }
                    }
                    is Result.OnFailure -> {
                        // A no-internet error code becomes NoInternetException, a separate type
                        // from the generic Exception thrown for every other failure.
                        if (result.errorResponse.responseCode == ErrorCodes.NO_INTERNET.code) {
                            throw NoInternetException(result.errorResponse.errorMessage)
                        }
                        throw Exception(result.errorResponse.errorMessage)
                    }
                    else -> {
                        // Any other Result variant aborts the load with an exception.
                        throw UnsupportedOperationException()
                    }
                }
            },
            isLastPage = { _, _ ->
                lastPageSize < pageSize
            },
            coroutineContext = coroutineContext
        )
    }

    /**
     * Example with endOfListShowCount 3: two drafts with the end reached show neither the pager
     * nor EndOfList, while five drafts show EndOfList.
     */
    override val list: LiveData<ListData> = Transformations.map(helper.list) { listData ->
        val hasPager = !listData.endReached &&
                listData.data.isNotEmpty() &&
                !isErrorOrNoInternet(listData.state)

        val hasEndItem = (listData.endReached || isErrorOrNoInternet(listData.state)) &&
                listData.data.size >= endOfListShowCount

        ListData(
            listData.state,
            mutableListOf<ListItem>().apply {
                // A draft is marked last only when no pager row follows it.
                addAll(listData.data.mapIndexed { index, item ->
                    DraftListItem(
                        item = item,
                        position = ListPosition(
                            index = index,
                            first = index == 0,
                            last = !hasPager && index == listData.data.size - 1
                        )
                    )
                })
                // For two drafts and no pager, the rows are Margin, Padding.TOP, draft 0, draft 1,
                // Padding.BOTTOM.
                if (listData.data.isNotEmpty()) {
                    add(0, Margin)
                    add(1, Padding.TOP)
                    if (!hasPager) {
                        add(size, Padding.BOTTOM)
                    }
                }
                // The pager and the end marker never appear together.
                if (hasPager) {
                    add(PageLoader)
                } else if (hasEndItem) {
                    add(EndOfList)
                }
            },
            listData.endReached,
            listData.firstItemChanged
        )
    }

    /**
     * Errors on the first load and on later pages are treated the same.
     */
    private fun isErrorOrNoInternet(state: ListViewModelState): Boolean {
        return state == ListViewModelState.Error || state == ListViewModelState.ErrorInitial
                || state == ListViewModelState.NoInternet
    }

    fun refreshWithSkeleton() {
        helper.refreshWithStateChange()
    }

    override fun refresh() {
        // Without this reset, the reload would continue from the old page index instead of page 0.
        pagesLoaded = 0
        helper.refresh()
    }

    override fun loadPage() {
        helper.loadPage()
    }

    override fun retryPage() {
        helper.retryPage()
    }

    fun loadOrRefresh() {
        // The first call loads without clearing anything, and later calls reload from page zero.
        if (pagesLoaded == 0) {
            helper.loadPage()
        } else {
            refresh()
        }
    }

    fun paginate() {
        return when (pagesLoaded) {
            0 -> {
                return // Initial load has not been done
            }
            else -> loadPage()
        }
    }

    /**
     * Removes the given drafts from the list and deletes them.
     */
    fun deleteDrafts(draftInfoList: List<DraftInfo>): LiveData<Result> = liveData(coroutineContext) {
        // Success is emitted once the drafts are removed from the list; the use case's
        // deleteDrafts call runs afterwards and its outcome is not emitted.
        emit(Result.OnLoading)
        draftInfoList.forEach { draftInfo ->
            helper.remove { it.id == draftInfo.id }
        }
        emit(Result.OnSuccess(Unit))
        messagesUseCase.deleteDrafts(
            draftInfoList.map { it.id }
        )
    }

    /**
     * Removes the drafts belonging to the given conversations from the list.
     */
    fun removeConversationDrafts(ids: List<String>) {
        // Each conversation id removes every listed draft that belongs to that conversation.
        ids.forEach { conversationId ->
            helper.remove { it.conversationId == conversationId }
        }
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
