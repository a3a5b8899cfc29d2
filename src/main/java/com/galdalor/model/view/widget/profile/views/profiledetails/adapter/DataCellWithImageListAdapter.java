/*
 * RecyclerView adapter that inflates the profile cell layout for each row and binds each
 * DataCellWithImageItem to a DataCellWithImageViewHolder. It passes every holder the single click
 * listener given at construction. The item list is replaced as a whole through setAdapterItems.
 */
package com.galdalor.model.view.widget.profile.views.profiledetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.profile.views.profiledetails.model.DataCellWithImageItem;

import java.util.List;

public final class DataCellWithImageListAdapter extends
    RecyclerView.Adapter<DataCellWithImageViewHolder> {

  private List<DataCellWithImageItem> adapterItems;
  private OnIconClickListener onIconClickListener;

  public DataCellWithImageListAdapter(List<DataCellWithImageItem> adapterItems, OnIconClickListener listener) {
    this.adapterItems = adapterItems;
    this.onIconClickListener = listener;
  }

  @NonNull
  @Override
  public DataCellWithImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
      int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.profile_cell_adapter_item, viewGroup, false);
    return new DataCellWithImageViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull DataCellWithImageViewHolder holder, int i) {
    holder.bind(adapterItems.get(i), onIconClickListener);
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return adapterItems != null ? adapterItems.size() : 0;
  }

  public void setAdapterItems(List<DataCellWithImageItem> adapterItems) {
    // A null list is ignored and the current rows stay. Any non-null list, even an empty one,
    // replaces them and redraws every row, because no per-item changes are computed.
    if (adapterItems != null) {
      this.adapterItems = adapterItems;
      notifyDataSetChanged();
    }
  }

  public interface OnIconClickListener extends WidgetListItemClickListener<DataCellWithImageItem> {

    @Override
    void onItemClicked(DataCellWithImageItem data);
  }
}
