/*
 * Row holder for clickable menu entries. bind stores the current entry and listener on the holder
 * and sets the title from the selector's string resource. One debounced click listener, created
 * with the holder, reads those two fields only when clicked, so a recycled row reports whichever
 * entry it was last bound to.
 */
package com.galdalor.model.view.widget.profile.views.menu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.widget.profile.views.menu.listener.OnMenuItemClick;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;

public final class MenuViewHolder extends RecyclerView.ViewHolder {

  MenuItemList item;
  OnMenuItemClick listener;
  private final DebouncedOnClickListener debounceClickListener = new MenuViewHolderClickListener(this);
  private final TextView tvTitle;

  public MenuViewHolder(@NonNull View itemView) {
    super(itemView);

    tvTitle = itemView.findViewById(R.id.tvTitle);
  }

  public void bind(final MenuItemList item, final OnMenuItemClick listener) {
    this.item = item;
    this.listener = listener;

    tvTitle.setText(item.getId().getName());
    tvTitle.setOnClickListener(debounceClickListener);
  }
}
