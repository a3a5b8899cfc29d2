/*
 * RecyclerView adapter that shows a list of FilterItem rows. It inflates adapter_filter_item for
 * each holder and binds every row to its item and the one shared click listener.
 */
package com.galdalor.model.view.widget.filter.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.filter.views.listeners.OnFilterItemClickListener;
import com.galdalor.model.view.widget.filter.views.model.FilterItem;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
    private List<FilterItem> mDataSet;
    private OnFilterItemClickListener listener;

    /**
     * The cast holds because onCreateViewHolder only ever produces FilterViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((FilterViewHolder) holder).bind(mDataSet.get(position), listener);
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_filter_item, parent, false));
    }

    public FilterAdapter(final List<FilterItem> mDataSet, final OnFilterItemClickListener listener) {
        this.mDataSet = mDataSet;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    /**
     * Clears and refills the list given at construction rather than replacing it, so the caller's
     * list is changed too. Passing the adapter's own list leaves it empty, because clear runs
     * before addAll.
     */
    public void setData(final List<FilterItem> addition) {
        mDataSet.clear();
        mDataSet.addAll(addition);
        notifyDataSetChanged();
    }
}
