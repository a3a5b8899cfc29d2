/*
 * Single-method callback a row uses to report its tapped menu item.
 */
package com.galdalor.model.view.widget.more.views.adapter;

import com.galdalor.model.client.menuitem.MenuItem;

public interface OnSelectedMoreAdapterItem {
    void onSelectedMoreAdapterItem(MenuItem item);
}
