/*
 * Pages notifications into a list screen and applies read and delete actions to it. Each load asks
 * the use case for the page numbered `pagesLoaded`, drops entries already shown and records the
 * page size, which decides when paging ends. The helper's raw list is then mapped into display
 * items, with at most one trailing loader or end-of-list marker. Mark-read and delete actions call
 * the use case and then patch the helper's list in place, so no reload is needed. Both refresh
 * paths reset the page counter before delegating to the helper.
 */
package com.galdalor.engagementchannels.notifications.notificationlist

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
import com.galdalor.engagementchannels.notifications.NotificationsUseCase
import com.galdalor.engagementchannels.notifications.dto.GetNotificationsRequest
import com.galdalor.engagementchannels.notifications.dto.Notification
import com.galdalor.engagementchannels.notifications.dto.copyReadNotification
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class NotificationListViewModel(
    private val notificationsUseCase: NotificationsUseCase,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
    private val pageSize: Int = 20,
    private val endOfListShowCount: Int = 3
) : ViewModel(), ListViewModel {

    /**
     * Zero-based page index sent with the next request. It grows only on success, so a failed page
     * is requested again with the same index.
     */
    private var pagesLoaded = 0

    /**
     * Size of the latest page before duplicates are removed. With the default size of 20, a
     * 20-item page lets paging continue and a 7-item page ends it.
     */
    private var lastPageSize = 0

    private val helper = ListViewModelHelper<Notification>(
        load = { list ->
            val request = GetNotificationsRequest {
                page = pagesLoaded
                size = pageSize
            }

            when (val result = notificationsUseCase.getNotifications(request)) {
                is Result.OnSuccess -> {
                    pagesLoaded++
                    @Suppress("UNCHECKED_CAST")
                    val page = result.response as List<Notification>
                    lastPageSize = page.size
                    // Drops notifications already in the list, which can happen when items shift
                    // between pages. `lastPageSize` is taken before this filter, so duplicates
                    // never end paging early.
                    page.filter { !list.contains(it) }
                }
                is Result.OnFailure -> {
                    // A missing connection gets its own exception type, so it can be told apart
                    // from other failures.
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

    private val _list = Transformations.map(helper.list) {
        // The loader needs existing data, more pages to come and no error state. An empty first
        // load therefore shows no loader.
        val showLoader = !it.endReached &&
            it.data.isNotEmpty() && !isErrorOrNoInternet(it.state)

        // With the default `endOfListShowCount` of 3, an ended list of 2 items shows no marker,
        // while 3 or more items get one.
        val showEndOfList = (it.endReached || isErrorOrNoInternet(it.state)) &&
            it.data.size >= endOfListShowCount

        val list = mutableListOf<Any>()

        list.addAll(
            it.data.mapIndexed { index, notification ->
                NotificationListItem(
                    notification,
                    position = ListPosition(
                        index = index,
                        first = index == 0,
                        last = !showLoader && index == it.data.size - 1
                    )
                )
            }
        )

        // The loader and the end marker never appear together, because the loader requires an
        // unfinished list with no error.
        if (showLoader) {
            list.add(PageLoader)
        } else if (showEndOfList) {
            list.add(EndOfList)
        }

        ListData(
            state = it.state,
            data = list,
            endReached = it.endReached,
            firstItemChanged = it.firstItemChanged
        )
    }

    private fun isErrorOrNoInternet(state: ListViewModelState) =
        state == ListViewModelState.Error ||
            state == ListViewModelState.ErrorInitial ||
            state == ListViewModelState.NoInternet

    override val list: LiveData<ListData> = _list

    fun markNotificationsAsRead(ids: List<String>) {
        // The server call is not awaited. The local list is patched straight away whatever the
        // call returns.
        MainScope().launch(coroutineContext) {
            notificationsUseCase.markNotificationsAsRead(ids)
        }

        ids.forEach { notificationId ->
            helper.list.value?.data?.firstOrNull { it.id == notificationId }?.let {
                helper.update(predicate = { it.id == notificationId }, newValue = it.copyReadNotification())
            }
        }
    }

    /**
     * Emits loading first, then the result. Local notifications are marked read only after the
     * server reports success.
     */
    fun markAllNotificationsAsRead() = liveData(coroutineContext) {
        emit(Result.OnLoading)
        when (val readAllResponse = notificationsUseCase.markAllNotificationsAsRead()) {
            is Result.OnSuccess -> {
                emit(Result.OnSuccess(readAllResponse.response))
                helper.list.value?.data?.filter { !it.isRead }?.forEach {
                    helper.update(
                        predicate = { notification -> notification.id == it.id },
                        newValue = it.copyReadNotification()
                    )
                }
            }
            is Result.OnFailure -> emit(Result.OnFailure(readAllResponse.errorResponse))
            else -> Unit
        }
    }

    fun deleteNotification(id: String) = liveData(coroutineContext) {
        emit(Result.OnLoading)
        when (val deleteResponse = notificationsUseCase.deleteNotification(id)) {
            is Result.OnSuccess -> {
                emit(Result.OnSuccess(deleteResponse.response))
                // The item is removed locally only after the server confirms the delete.
                helper.remove { it.id == id }
            }
            is Result.OnFailure -> emit(Result.OnFailure(deleteResponse.errorResponse))
            else -> Unit
        }
    }

    override fun loadPage() {
        helper.loadPage()
    }

    override fun retryPage() {
        helper.retryPage()
    }

    override fun refresh() {
        // Resets the counter so the next load starts again at page 0.
        pagesLoaded = 0
        helper.refresh()
    }

    fun refreshWithSkeleton() {
        pagesLoaded = 0
        helper.refreshWithStateChange()
    }
}
