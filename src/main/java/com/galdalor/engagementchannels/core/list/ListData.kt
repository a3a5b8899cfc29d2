package com.galdalor.engagementchannels.core.list

/**
 * A data transfer object holding the list state, its items and paging flags.
 */
data class ListData(
    val state: ListViewModelState,
    val data: List<Any> = emptyList(),
    val endReached: Boolean = false,
    val firstItemChanged: Boolean = false
)
