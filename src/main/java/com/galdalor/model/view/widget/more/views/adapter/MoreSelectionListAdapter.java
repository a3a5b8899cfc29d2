/*
 * Supplies menu items to a RecyclerView, one MoreViewHolder per item. The row layout is chosen
 * from the type given to the constructor. Each bind hands the holder its item and the shared click
 * listener.
 */
package com.galdalor.model.view.widget.more.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.menuitem.MenuItem;
import com.galdalor.model.view.widget.more.views.adapter.holder.MoreViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class MoreSelectionListAdapter extends RecyclerView.Adapter<MoreViewHolder> {

    public static final int ADAPTER_VERTICAL = 0;
    private final int type;
    /**
     * Starts empty, so getItemCount returns 0 before any items are set.
     */
    private List<MenuItem> adapterItems = new ArrayList<>();
    private OnSelectedMoreAdapterItem onClickListener;

    public MoreSelectionListAdapter(int type) {
        this.type = type;
    }

    @Override
    @NonNull
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutByType(type), parent, false);

        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        holder.bind(adapterItems.get(position), onClickListener);
    }

    @Override
    public int getItemCount() {
        return adapterItems != null ? adapterItems.size() : 0;
    }

    /**
     * A null list is ignored and the previous items stay. A non-null list is stored by reference,
     * so later changes to it show up in the adapter.
     */
    public void setAdapterItems(List<MenuItem> items) {
        if (items != null) {
            adapterItems = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Type 0 (ADAPTER_VERTICAL) picks the card layout. Any other type falls back to the plain item
     * layout.
     */
    private int getLayoutByType(int type) {
        int layoutRes = R.layout.payment_landing_adapter_item;
        switch (type) {
            case ADAPTER_VERTICAL:
                layoutRes = R.layout.payment_landing_adapter_item_card;
                break;
        }
        return layoutRes;
    }

    public void setOnClickListener(OnSelectedMoreAdapterItem onClickListener) {
        this.onClickListener = onClickListener;
    }
}
