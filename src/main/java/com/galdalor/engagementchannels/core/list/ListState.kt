package com.galdalor.engagementchannels.core.list

/**
 * The state a [ListRecyclerView] shows (see [ListViewModelState.toListState]).
 */
enum class ListState {
    LoadingInitial,
    Loading,
    Idle,
    ErrorInitial,
    Error,
    Empty,
    NoInternet,
}
