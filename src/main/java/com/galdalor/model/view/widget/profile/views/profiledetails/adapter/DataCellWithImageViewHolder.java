/*
 * Row holder that wraps the DataCellWithImage widget from the row layout. It copies an item's id,
 * title, subtitle and icon into that widget and forwards clicks on it to the listener, passing the
 * item currently bound.
 */
package com.galdalor.model.view.widget.profile.views.profiledetails.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.DataCellWithImage;
import com.galdalor.model.view.widget.profile.views.profiledetails.model.DataCellWithImageItem;

public final class DataCellWithImageViewHolder extends RecyclerView.ViewHolder implements
    View.OnClickListener {

  private final DataCellWithImage dataCellWithImage;
  private DataCellWithImageItem item;
  private DataCellWithImageListAdapter.OnIconClickListener onIconClickListener;

  public DataCellWithImageViewHolder(@NonNull View itemView) {
    super(itemView);
    dataCellWithImage = itemView.findViewById(R.id.dataCellWithImage);
  }

  public void bind(DataCellWithImageItem item, DataCellWithImageListAdapter.OnIconClickListener onIconClickListener) {
    // The item and listener are stored again on each bind because RecyclerView reuses holders.
    // This makes onClick report the row's current item.
    this.item = item;
    dataCellWithImage.setId(item.getId());
    dataCellWithImage.setHeaderText(item.getTitle());
    dataCellWithImage.setValueText(item.getSubtitle());
    dataCellWithImage.setIcon(item.getImageRes());
    this.onIconClickListener = onIconClickListener;
    dataCellWithImage.setListener(this);
  }

  @Override
  public void onClick(View v) {
    onIconClickListener.onItemClicked(item);
  }
}
