/*
 * Backs the list of split parts with a mutable list of CategoryAddition and binds each entry to a
 * row holder together with the shared change listener. The list passed to the constructor is kept
 * and changed in place by setData, and getItems returns that same list, so the view's validation
 * and apply click see the amounts the rows write.
 */
package com.galdalor.model.view.widget.splittransaction.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.view.widget.splittransaction.views.listeners.OnSplitTransactionInputChanged;

import java.math.BigDecimal;
import java.util.List;

public final class SplitTransactionAdapter extends RecyclerView.Adapter<SplitTransactionViewHolder> {

    private List<CategoryAddition> mDataSet;
    private OnSplitTransactionInputChanged listener;

    @Override
    public void onBindViewHolder(@NonNull SplitTransactionViewHolder holder, int position) {
        holder.bind(mDataSet.get(position), listener);
    }

    @NonNull
    @Override
    public SplitTransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SplitTransactionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_split_category_item, parent, false));
    }

    public SplitTransactionAdapter(List<CategoryAddition> mDataSet, OnSplitTransactionInputChanged listener) {
        this.mDataSet = mDataSet;
        this.listener = listener;
    }

    /**
     * For example, parts 0.1 and 0.2 sum to exactly 0.3 rather than 0.30000000000000004; an empty
     * list gives 0.
     */
    public double calculateAllAmount() {
        // Summed as decimals to avoid binary rounding errors between parts
        BigDecimal sum = BigDecimal.ZERO;
        for (CategoryAddition additions : mDataSet) {
            sum = sum.add(BigDecimal.valueOf(additions.getAmount()));
        }
        return sum.doubleValue();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public List<CategoryAddition> getItems() {
        return mDataSet;
    }

    /**
     * Copies entries into the existing list rather than replacing it, so references obtained from
     * getItems stay current; notifyDataSetChanged then rebinds every row.
     */
    public void setData(List<CategoryAddition> data) {
        this.mDataSet.clear();
        this.mDataSet.addAll(data);
        notifyDataSetChanged();
    }
}
