/*
 * Shows a list of NetworthProduct rows in a RecyclerView, creating a NetworthProductListViewHolder
 * for each row from the same item layout that asset rows use. setData swaps the list reference and
 * redraws every row. The click listener held by the adapter is handed to each holder when the
 * holder is bound.
 */
package com.galdalor.model.view.widget.product360.networth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.client.products.data.NetworthProduct;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

import java.util.List;

public final class NetworthProductListAdapter extends RecyclerView.Adapter {

    private List<NetworthProduct> networthProductsList;
    private WidgetListItemClickListener listItemClickListener;
    private NetworthItem item;

    @NonNull
    @Override
    public NetworthProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_custom_asset_item, parent, false);
        return new NetworthProductListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // NetworthProductListViewHolder instances.
        onBindViewHolder((NetworthProductListViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull NetworthProductListViewHolder holder, int position) {
        // The prefix is always empty here, so product amounts never carry leading text. A listener
        // set after rows are bound only reaches those rows when they are bound again.
        holder.bind(networthProductsList.get(position), "", listItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; both the constructor and setData accept one.
        return networthProductsList != null ? networthProductsList.size() : 0;
    }

    /**
     * Constructor.
     *
     * @param networthProductsList networth products
     */
    public NetworthProductListAdapter(List<NetworthProduct> networthProductsList) {
        this.networthProductsList = networthProductsList;
    }

    /**
     * Sets new data in adapter.
     *
     * @param item                 networth item
     * @param networthProductsList networth products
     */
    public void setData(NetworthItem item, List<NetworthProduct> networthProductsList) {
        // The list is kept by reference, not copied, and notifyDataSetChanged makes all visible
        // rows bind again.
        this.networthProductsList = networthProductsList;
        this.item = item;
        notifyDataSetChanged();
    }

    /**
     * Set up the product item click callback.
     *
     * @param listItemClickListener listener to set
     */
    public void setListItemClickListener(WidgetListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }
}
