/*
 * Backs the multi-select category list by wrapping each CategoryItem in a MultiSelectCategory that
 * carries a selected flag. updateWith merges new items into the existing list by category id,
 * adding them unselected and leaving current selections intact, and then sorts by name. Selection
 * can be set from a list of items, matched with equals, or from CategoryAddition names, matched by
 * exact name. getSelectedItemsList reads the flags back in display order, and row toggles happen
 * outside this class on the shared models.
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
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.widget.categories.views.adapter.holder.MultiSelectCategoryViewHolder;
import com.galdalor.model.view.widget.categories.views.adapter.listener.CategoryOnItemClickListener;
import com.galdalor.model.view.widget.categories.views.model.MultiSelectCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiSelectCategoriesListAdapter extends WidgetListAdapter {

    private List<MultiSelectCategory> categories = new ArrayList<>();
    private CategoryOnItemClickListener onItemClickListener;



    public MultiSelectCategoriesListAdapter(CategoryOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MultiSelectCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categories_list_item,
                viewGroup, false);
        return new MultiSelectCategoryViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        onBindViewHolder((MultiSelectCategoryViewHolder) holder, i);
    }

    public void onBindViewHolder(@NonNull MultiSelectCategoryViewHolder categoryViewHolder, int i) {
        MultiSelectCategory categoryItem = categories.get(i);
        categoryViewHolder.bind(categoryItem);
        animateItemAppearance(categoryViewHolder, categoryViewHolder.getItemView());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Builds a new list on each call, in the current sorted order, and returns it empty when
     * nothing is selected.
     */
    public List<CategoryItem> getSelectedItemsList() {
        List<CategoryItem> result = new ArrayList<>();

        for (MultiSelectCategory category : categories) {
            if (category.isSelected())
                result.add(category.getCategoryItem());
        }

        return result;
    }

    /**
     * Only the first entry equal to the item is removed. The break stops the for-each from
     * continuing over a list that was just changed, which would otherwise throw
     * ConcurrentModificationException.
     */
    public void excludeCategory(@Nullable CategoryItem categoryItem) {
        if (categoryItem == null)
            return;
        for (MultiSelectCategory multiSelectCategory : categories) {
            if (multiSelectCategory.getCategoryItem().equals(categoryItem)) {
                categories.remove(multiSelectCategory);
                break;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Entries are compared by category id, not equals, so an item with changed fields but the same
     * id counts as present.
     */
    private boolean isItemExistInList(CategoryItem categoryItem) {
        for (MultiSelectCategory category : categories)
            if (category.getCategoryItem().getCategoryId() == (categoryItem.getCategoryId())) {
                return true;
            }

        return false;
    }

    /**
     * The list is not cleared first. If A is already selected and A and B arrive, A keeps its
     * selection and B is added unselected.
     */
    public void updateWith(List<CategoryItem> models) {
        for (CategoryItem categoryItem : models) {
            if (!isItemExistInList(categoryItem))
                categories.add(new MultiSelectCategory(categoryItem, false));
        }

        Collections.sort(categories, (o1, o2) -> o1.getCategoryItem().getCategoryName().compareTo(o2.getCategoryItem().getCategoryName()));
        notifyDataSetChanged();
    }


    /**
     * A null or empty list leaves the current selection as it is. Otherwise every row is set, so
     * loaded rows missing from the list become deselected, and listed items not loaded are
     * ignored.
     */
    public void setSelectedCategories(@Nullable List<CategoryItem> list) {
        if (list == null)
            return;
        if (list.isEmpty())
            return;
        for (MultiSelectCategory category : categories)
            category.setSelected(list.contains(category.getCategoryItem()));

        notifyDataSetChanged();
    }

    /**
     * Like setSelectedCategories, null or empty input changes nothing, and every other row is
     * overwritten.
     */
    public void setSelectedCategoriesWithCategoryAddition(@Nullable List<CategoryAddition> list) {
        if (list == null)
            return;
        if (list.isEmpty())
            return;
        // Rows match on exact, case-sensitive names, so all rows sharing a listed name get
        // selected.
        List<String> categoryName = new ArrayList<>();
        for (CategoryAddition categoryAddition : list)
            categoryName.add(categoryAddition.getCategory());

        for (MultiSelectCategory category : categories)
            category.setSelected(categoryName.contains(category.getCategoryItem().getCategoryName()));
        notifyDataSetChanged();
    }
}
