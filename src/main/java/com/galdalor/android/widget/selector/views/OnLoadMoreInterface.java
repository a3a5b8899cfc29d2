/*
 * Receives the items loaded for a page so they can be added to the list.
 */
package com.galdalor.android.widget.selector.views;

import java.util.List;

public interface OnLoadMoreInterface {
    void onLoadMore(List items);
}
