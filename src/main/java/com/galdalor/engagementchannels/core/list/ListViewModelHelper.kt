/*
 * Keeps a paged list in a LiveData of Data snapshots, fetching each page through the given load
 * function on a coroutine and joining it to the shown items with append. loadPage, refresh and
 * refreshWithStateChange all go through the private load, which stores each request so retryPage
 * can run it again. A finished fetch is posted through updateListLiveData, while a failed one
 * posts a NoInternet or Error state. remove and update change the current snapshot without
 * fetching.
 */
package com.galdalor.engagementchannels.core.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdalor.engagementchannels.core.util.NoInternetException
import com.galdalor.engagementchannels.core.util.mutate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ListViewModelHelper<T : Any>(
        private val load: suspend (List<T>) -> (List<T>),
        private val append: suspend (List<T>, List<T>) -> List<T> = { current, fetched ->
            ArrayList<T>().apply {
                addAll(current)
                addAll(fetched)
            }
        },
        private val isLastPage: suspend (List<T>, List<T>) -> Boolean = { _,_ -> false },
        private val coroutineContext: CoroutineContext = Dispatchers.IO) {

    private var lastRequest: (() -> Unit)? = null

    private var endReached = false

    @Volatile
    private var refreshing = false

    val list: LiveData<Data<T>> = MutableLiveData(Data(ListViewModelState.Idle, listOf()))

    private fun load(refresh: Boolean = true) {
        if (endReached) return
        // Skips the call while a refresh or a page load is running, so two fetches never overlap;
        // a refresh leaves the state as it is, so only the refreshing flag marks it.
        if (refreshing || list.value?.state == ListViewModelState.Loading || list.value?.state == ListViewModelState.LoadingInitial) return
        val request: () -> Unit = request@{
            if (refresh) refreshing = true
            if (!refresh) {
                val data = list.value?.data ?: listOf()
                // Set right away rather than posted; with no items yet the state is
                // LoadingInitial, with 20 items it is Loading.
                list.mutate().value = Data(if (data.isEmpty()) ListViewModelState.LoadingInitial else ListViewModelState.Loading, data, endReached)
            }
            MainScope().launch(coroutineContext) {
                // A refresh passes an empty list, so load fetches from the start.
                val currentData = if (refresh) listOf() else list.value?.data ?: listOf()
                val newData = try {
                    load.invoke(currentData)
                } catch (e: NoInternetException) {
                    list.mutate().postValue(Data(ListViewModelState.NoInternet, list.value?.data
                            ?: listOf(), endReached))
                    return@launch
                } catch (e: Exception) {
                    // With no items before the call, the state is ErrorInitial and the data is
                    // cleared; otherwise Error keeps the shown items.
                    list.mutate().postValue(Data(if (currentData.isEmpty()) ListViewModelState.ErrorInitial else ListViewModelState.Error, if (currentData.isEmpty()) listOf() else list.value?.data ?: currentData, endReached))
                    return@launch
                }
                // An empty page ends paging; otherwise isLastPage decides, and its default never
                // ends it.
                endReached = if (newData.isNotEmpty()) isLastPage(currentData, newData) else true
                // True only on a refresh whose first fetched item differs from the first shown
                // one, e.g. shown [a, b] and fetched [c, a].
                val removeAllAndInsert = refresh && list.value?.data?.firstOrNull() != newData.firstOrNull()
                updateListLiveData(if (refresh) currentData else list.value?.data ?: currentData, newData, removeAllAndInsert)
            }.invokeOnCompletion { if (refresh) refreshing = false }
        }
        lastRequest = request
        request()
    }

    fun loadPage() {
        load(false)
    }

    fun refresh() {
        endReached = false
        load(true)
    }

    fun refreshWithStateChange() {
        endReached = false
        // Passes refresh=false, so the fetch appends to the current items and shows a loading
        // state.
        load(false)
    }



    fun remove(predicate: (T) -> Boolean) {
        list.value?.let {
            val filtered = it.data.filterNot(predicate)
            // Removing the last item switches the state to Empty.
            val newState = if (filtered.isEmpty()) {
                ListViewModelState.Empty
            } else {
                it.state
            }
            list.mutate().value = Data(newState, filtered, endReached)
        }
    }

    fun retryPage() {
        endReached = false
        // Runs the stored request with its own refresh flag; before any load it does nothing.
        lastRequest?.invoke()
    }

    fun update(predicate: (T) -> Boolean, newValue: T) {
        list.value?.let {
            val index = it.data.indexOfFirst(predicate)
            // With no match the list is left as it is; only the first match is replaced.
            if (index < 0) return
            val newData = it.data.toMutableList().apply {
                set(index, newValue)
            }
            list.mutate().value = Data(it.state, newData, endReached)
        }
    }

    /**
     * Appends the new fetched data to the current data, transforms the result and posts it to the list
     * @param data The data to be added to the live data state
     * @param removeAllAndInsert flag to identify if the new data invalidates all old data
     */
    suspend fun updateListLiveData(
            currentData: List<T>,
            data: List<T>,
            removeAllAndInsert: Boolean,
            endReached: Boolean = this.endReached,
            transform: (List<T>) -> List<T> = { it }
    ) {
        // Empty only when both lists are empty; any item gives Idle.
        val state = if (currentData.isEmpty() && data.isEmpty()) ListViewModelState.Empty else ListViewModelState.Idle
        list.mutate().postValue(Data(
                state = state,
                data = transform(append(currentData, data)),
                endReached = endReached,
                firstItemChanged = removeAllAndInsert))
    }

    /** The list as loaded: the items themselves, before a view model maps them to list items. */
    data class Data<T>(
        val state: ListViewModelState,
        val data: List<T> = emptyList(),
        val endReached: Boolean = false,
        val firstItemChanged: Boolean = false
    )
}
