/*
 * Forwards a chosen popup entry's id, with the holder's current product, to the holder's listener,
 * skipping the call when no listener is set, and returns false so the click is reported as not
 * consumed.
 */
package com.galdalor.model.view.widget.products.list.adapter.holder;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final BaseProductViewHolder viewHolder;

    public MyMenuItemClickListener(BaseProductViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (viewHolder.onItemSelectListener != null) {
            viewHolder.onItemSelectListener.onThreeDotsClick(item.getItemId(), viewHolder.adapterItem.getProduct());
        }
        return false;
    }
}
