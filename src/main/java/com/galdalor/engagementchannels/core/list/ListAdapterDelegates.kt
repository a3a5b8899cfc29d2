/*
 * Builds adapter delegates for the list's placeholder rows. Each delegate pairs a layout with an
 * empty block and with checks that match items by their marker type.
 */
package com.galdalor.engagementchannels.core.list

import androidx.annotation.LayoutRes
import com.galdalor.engagementchannels.core.R

fun endOfListAdapterDelegate() = ListAdapterDelegate<EndOfList>(
    R.layout.eng_core_layout_list_end,
    { },
    { old, _ -> old is EndOfList },
    { item -> item is EndOfList }
)

/**
 * The reified T lets these type checks work for any marker class. The two-argument check looks
 * only at the old item.
 */
private inline fun <reified T : Any> helperAdapterDelegate(@LayoutRes layoutId: Int) =
    ListAdapterDelegate<T>(
        layoutId,
        { },
        { old, _ -> old is T },
        { item -> item is T }
    )

fun pageLoaderAdapterDelegate() = ListAdapterDelegate<PageLoader>(
    R.layout.eng_core_layout_list_page_loading,
    { },
    { old, _ -> old is PageLoader },
    { item -> item is PageLoader }
)
