/*
 * Holds the single text view of a header row and sets it from the entry's selector label. The
 * label is a string resource id, so setText resolves the text from resources.
 */
package com.galdalor.model.view.widget.profile.views.menu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.profile.views.menu.model.MenuItemList;

public final class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

  private TextView tvHeaderItem;


  public MenuHeaderViewHolder(@NonNull View itemView) {
    super(itemView);

    tvHeaderItem = itemView.findViewById(R.id.tvHeaderItem);
  }

  public void bind(final MenuItemList item) {
    tvHeaderItem.setText(item.getId().getName());
  }
}
