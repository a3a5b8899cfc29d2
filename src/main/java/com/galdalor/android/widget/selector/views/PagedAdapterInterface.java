/*
 * The adapter operations that PagedRecyclerView needs for paging.
 */
package com.galdalor.android.widget.selector.views;

import java.util.List;

public interface PagedAdapterInterface {
    void setItems(List items);

    void addItems(List items);

    int getItemCount();
}
