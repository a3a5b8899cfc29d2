package com.galdalor.engagementchannels.core.list

/**
 * The state of a list as its view model sees it.
 */
enum class ListViewModelState {
    /** The first page is loading. */
    LoadingInitial,

    /** A further page is loading. */
    Loading,

    /** Nothing is loading. */
    Idle,

    /** The first page failed. */
    ErrorInitial,

    /** A further page failed. */
    Error,

    /** The list has no items. */
    Empty,

    /** The last load failed for want of a connection. */
    NoInternet,
}
