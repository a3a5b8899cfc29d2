package com.galdalor.model.view.widget.product360.networth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithOutStickyAdapter;

import java.util.List;

/**
 * Flat list of net worth items. Each row shows an amount with an optional prefix and forwards taps
 * to one shared listener.
 */
public final class NetworthAssetsListAdapter extends WidgetListWithOutStickyAdapter {
    /**
     * Held by reference, not copied, so clear() empties the caller's list too. It is null after
     * setData(null), which shows zero rows.
     */
    private List<NetworthItem> networthAssetsAdapterItems;

    /**
     * Prefix used to show the prefix before users asset account balance amount.
     */
    private String prefix = "";

    private WidgetListItemClickListener listItemClickListener;

    @NonNull
    @Override
    public NetworthAssetsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_custom_asset_item, parent, false);
        return new NetworthAssetsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NetworthAssetsViewHolder.
        onBindViewHolder((NetworthAssetsViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull NetworthAssetsViewHolder holder, int position) {
        // Prefix and listener are read at bind time, so changes to either reach only rows bound
        // afterwards.
        holder.bind(networthAssetsAdapterItems.get(position), prefix, listItemClickListener);
        animateItemAppearance(holder, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return networthAssetsAdapterItems != null ? networthAssetsAdapterItems.size() : 0;
    }

    /**
     * Constructor.
     *
     * @param networthAssetsAdapterItems networth assets items
     */
    public NetworthAssetsListAdapter(@NonNull List<NetworthItem> networthAssetsAdapterItems) {
        this.networthAssetsAdapterItems = networthAssetsAdapterItems;
    }

    /**
     * Clear adapter data.
     */
    public void clear() {
        if (networthAssetsAdapterItems != null) {
            networthAssetsAdapterItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Get prefix.
     *
     * @return prefix to show before amount
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets new data in adapter.
     *
     * @param networthAssetsAdapterItems networth assets
     */
    public void setData(List<NetworthItem> networthAssetsAdapterItems) {
        this.networthAssetsAdapterItems = networthAssetsAdapterItems;
        notifyDataSetChanged();
    }

    /**
     * Set prefix.
     *
     * @param prefix prefix to show before amount
     */
    public void setPrefix(String prefix) {
        // Does not notify the list; rows already on screen keep the old prefix until they are
        // rebound.
        this.prefix = prefix;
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
