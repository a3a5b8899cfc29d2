/*
 * Lists budgets as BudgetViewHolder rows. The click listener and threshold color given to the
 * constructor reach every holder: the listener when a holder is created, the color on each bind.
 * updateWith replaces the whole list, sorts it by category name and redraws. delete removes one
 * budget by id and animates only that row.
 */
package com.galdalor.model.view.widget.budgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BudgetsListAdapter extends WidgetListAdapter {

    /**
     * The adapter's own list: updateWith copies into it before sorting, so the caller's list keeps
     * its order.
     */
    private List<BudgetItem> budgets = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    @ColorInt
    private int thresholdHold;

    @NonNull
    @Override
    public BudgetViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.budgets_list_item, parent, false);

        return new BudgetViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BudgetViewHolder instances.
        onBindViewHolder((BudgetViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull final BudgetViewHolder holder, final int position) {
        holder.bind(budgets.get(position), thresholdHold);
        animateItemAppearance(holder, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return budgets.size();
    }

    public BudgetsListAdapter(OnItemClickListener onItemClickListener, @ColorInt int thresholdHold) {
        this.onItemClickListener = onItemClickListener;
        this.thresholdHold = thresholdHold;
    }

    private static int compareByCategoryName(final BudgetItem a, final BudgetItem b) {
        // Uses case-sensitive String.compareTo, so "Z" sorts before "a", and a null category name
        // on the left throws NullPointerException during the sort.
        return a.getCategoryName().compareTo(b.getCategoryName());
    }

    public void delete(BudgetItem budget) {
        // Only the first matching id is removed, no match changes nothing, and a budget with a
        // null id throws NullPointerException.
        for (int i = 0; i < budgets.size(); i++) {
            if (budget.getId().equals(budgets.get(i).getId())) {
                budgets.remove(i);
                // Removes by index and notifies with that same index, so the list and the view
                // stay in step.
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void updateWith(List<BudgetItem> newBudgets) {
        budgets.clear();
        budgets.addAll(newBudgets);
        Collections.sort(budgets, BudgetsListAdapter::compareByCategoryName);

        // The whole list is redrawn, unlike the single-row notice that delete sends.
        notifyDataSetChanged();
    }

    /**
     * Narrows the shared widget listener type for the budget rows. The item passed is the holder's
     * BudgetItem, which can be null before the first bind.
     */
    public interface OnItemClickListener extends WidgetListItemClickListener {
        @Override
        void onItemClicked(Object item);
    }
}
