/*
 * Maps each view-model list state one to one onto the ListState entry of the same name. The when
 * has no else branch, so it must cover every state.
 */
package com.galdalor.engagementchannels.core.list

fun ListViewModelState.toListState() = when (this) {
    ListViewModelState.LoadingInitial -> ListState.LoadingInitial
    ListViewModelState.Loading -> ListState.Loading
    ListViewModelState.Idle -> ListState.Idle
    ListViewModelState.ErrorInitial -> ListState.ErrorInitial
    ListViewModelState.Error -> ListState.Error
    ListViewModelState.Empty -> ListState.Empty
    ListViewModelState.NoInternet -> ListState.NoInternet
}
