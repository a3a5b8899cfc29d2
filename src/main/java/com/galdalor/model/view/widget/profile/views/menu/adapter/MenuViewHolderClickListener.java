/*
 * Forwards a debounced click on a menu row to the holder's listener, passing the entry bound at
 * that moment. A null listener means the click is dropped.
 */
package com.galdalor.model.view.widget.profile.views.menu.adapter;

import android.view.View;

import com.galdalor.model.util.DebouncedOnClickListener;

public final class MenuViewHolderClickListener extends DebouncedOnClickListener {

  final MenuViewHolder holder;

  public MenuViewHolderClickListener(MenuViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onDebouncedClick(View v) {
    if (holder.listener != null) {
      holder.listener.onItem(holder.item);
    }
  }
}
