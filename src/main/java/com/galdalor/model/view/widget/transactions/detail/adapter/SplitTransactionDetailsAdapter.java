/*
 * Lists the category shares of a split transaction, with one SplitCategoryTxDetailsViewHolder per
 * CategoryAddition. Each row is created from one layout and bound to the addition at its position.
 * The list passed to the constructor is kept and edited in place by setData.
 */
package com.galdalor.model.view.widget.transactions.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;

import java.util.List;

public final class SplitTransactionDetailsAdapter extends RecyclerView.Adapter<SplitCategoryTxDetailsViewHolder> {

    private List<CategoryAddition> categoryAdditionsList;

    /**
     * Kept by reference: it must be non-null for getItemCount and mutable for setData.
     */
    public SplitTransactionDetailsAdapter(List<CategoryAddition> categoryList) {
        this.categoryAdditionsList = categoryList;
    }

    @Override
    public int getItemCount() {
        return categoryAdditionsList.size();
    }

    @NonNull
    @Override
    public SplitCategoryTxDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_split_category_tx_details_item, parent, false);
        return new SplitCategoryTxDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SplitCategoryTxDetailsViewHolder holder, int position) {
        holder.bind(categoryAdditionsList.get(position));
    }

    public void setData(List<CategoryAddition> addidionals) {
        categoryAdditionsList.clear();
        categoryAdditionsList.addAll(addidionals);
        // A full refresh, since the old and new contents are not compared.
        notifyDataSetChanged();
    }
}
