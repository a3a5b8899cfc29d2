/*
 * Binds menu entries into a RecyclerView with two row kinds: entries flagged text-only become
 * header rows and all others become clickable item rows. The view type is the ordinal of the
 * matching enum constant, and both onCreateViewHolder and onBindViewHolder compare against the
 * same ordinals to pick the layout and the holder cast. The list given to the constructor is held
 * as is, not copied.
 */
package com.galdalor.model.view.widget.profile.views.menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.profile.views.menu.listener.OnMenuItemClick;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuAdapterItemType;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;

import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter {

  private List<MenuItemList> mDataSet;
  private OnMenuItemClick listener;

  public MenuAdapter(final List<MenuItemList> dataSet, final OnMenuItemClick listener) {
    mDataSet = dataSet;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return mDataSet.size();
  }

  @Override
  public int getItemViewType(int position) {
    // For example, an entry built with onlyText true gives HEADER.ordinal(), which is 0, and any
    // other entry gives ITEM.ordinal(), which is 1.
    if (mDataSet.get(position).isOnlyText()) {
      return MenuAdapterItemType.HEADER.ordinal();
    } else {
      return MenuAdapterItemType.ITEM.ordinal();
    }
  }

  public List<MenuItemList> getItems() {
    return mDataSet;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    MenuItemList model = mDataSet.get(position);
    // Branches on the holder's own type, so the cast always matches the holder class that
    // onCreateViewHolder made for that view type.
    if (holder.getItemViewType() == MenuAdapterItemType.HEADER.ordinal()) {
      ((MenuHeaderViewHolder) holder).bind(model);
    } else {
      ((MenuViewHolder) holder).bind(model, listener);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == MenuAdapterItemType.HEADER.ordinal()) {
      return new MenuHeaderViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.adapter_menu_header_item, parent, false));
    } else {
      return new MenuViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.adapter_menu_item, parent, false));
    }
  }

  public void setData(final List<MenuItemList> data) {
    // Clears and refills the held list in place, which also changes the list first passed to the
    // constructor.
    mDataSet.clear();
    mDataSet.addAll(data);
    notifyDataSetChanged();
  }
}
