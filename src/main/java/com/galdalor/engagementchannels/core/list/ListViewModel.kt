package com.galdalor.engagementchannels.core.list

import androidx.lifecycle.LiveData

/**
 * A view model serving a paged list.
 */
interface ListViewModel {

    val list: LiveData<ListData>

    fun loadPage()

    fun retryPage()

    fun refresh()
}
