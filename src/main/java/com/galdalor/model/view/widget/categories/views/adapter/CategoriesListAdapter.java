/*
 * Backs a single-choice category list. updateWith replaces the contents with unique, name-sorted
 * items, skipping the excluded category. While binding, a row matching the in-progress item is
 * flagged as in progress. A row matching categoryToSelect is flagged as selected only when it is
 * not in progress, and both checks compare category ids. setInProgress refreshes only the rows
 * whose state changes.
 */
package com.galdalor.model.view.widget.categories.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.widget.categories.views.adapter.holder.CategoryViewHolder;
import com.galdalor.model.view.widget.categories.views.adapter.listener.CategoryOnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoriesListAdapter extends WidgetListAdapter {

    private List<CategoryItem> categories = new ArrayList<>();
    private CategoryOnItemClickListener onItemClickListener;
    @Nullable
    private CategoryItem categoryInProgress;
    @Nullable
    private CategoryItem categoryToSelect;
    @Nullable
    private CategoryItem excludedCategory;

    public CategoriesListAdapter(CategoryOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categories_list_item,
                viewGroup, false);
        return new CategoryViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        onBindViewHolder((CategoryViewHolder) holder, i);
    }

    public void onBindViewHolder(@NonNull CategoryViewHolder categoryViewHolder, int i) {
        CategoryItem categoryItem = categories.get(i);
        // A row that is in progress is never also shown as selected.
        boolean isInProgress = categoryInProgress != null && categoryInProgress.getCategoryId() == categoryItem.getCategoryId();
        boolean isSelected = !isInProgress && categoryToSelect != null && categoryToSelect.getCategoryId() == categoryItem.getCategoryId();
        categoryViewHolder.bind(categoryItem, isSelected, isInProgress);
        animateItemAppearance(categoryViewHolder, categoryViewHolder.getItemView());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void updateWith(List<CategoryItem> models) {
        // The list is rebuilt from scratch. Duplicates are dropped using equals, and the excluded
        // category is skipped.
        categories.clear();
        for (CategoryItem categoryItem : models) {
            if (!categories.contains(categoryItem) && !categoryItem.equals(excludedCategory)) {
                categories.add(categoryItem);
            }
        }

        // String.compareTo is case-sensitive, so "Bills", "bank" and "Food" sort as "Bills",
        // "Food", "bank", because capitals come first.
        Collections.sort(categories, (o1, o2) -> o1.getCategoryName().compareTo(o2.getCategoryName()));
        notifyDataSetChanged();
    }

    /**
     * True when the row's id matches either the new item or the one currently in progress, and
     * null arguments are skipped.
     */
    private boolean isChanging(CategoryItem categoryItem, int position, CategoryItem categoryInProgress) {
        return categoryItem != null && categories.get(position).getCategoryId() == categoryItem.getCategoryId() ||
                categoryInProgress != null && categories.get(position).getCategoryId() == categoryInProgress.getCategoryId();
    }

    public void setInProgress(@Nullable CategoryItem itemInProgress) {
        // This loop must run before the field is reassigned so that the old row is refreshed too.
        // Moving progress from A to B notifies both the A and B rows.
        for (int i = 0; i < categories.size(); i++) {
            if (isChanging(itemInProgress, i, categoryInProgress)) {
                notifyItemChanged(i);
            }
        }

        categoryInProgress = itemInProgress;
    }

    public void excludeCategory(@Nullable CategoryItem excludedCategory) {
        // Stored so that later updateWith calls keep skipping it. A null argument removes nothing
        // from the current list.
        this.excludedCategory = excludedCategory;
        categories.remove(excludedCategory);
        notifyDataSetChanged();
    }

    @Nullable
    public CategoryItem getInProgress() {
        return categoryInProgress;
    }
}
