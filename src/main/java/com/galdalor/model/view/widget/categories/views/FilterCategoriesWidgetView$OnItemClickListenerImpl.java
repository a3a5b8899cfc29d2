/*
 * Handles taps in the multi-select filter list: selecting toggles a category's flag and redraws
 * the list, while plain item clicks are ignored.
 */
package com.galdalor.model.view.widget.categories.views;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.model.view.widget.categories.views.adapter.listener.CategoryOnItemClickListener;
import com.galdalor.model.view.widget.categories.views.model.MultiSelectCategory;

public final class FilterCategoriesWidgetView$OnItemClickListenerImpl implements CategoryOnItemClickListener {

    private final FilterCategoriesWidgetView widgetView;

    public FilterCategoriesWidgetView$OnItemClickListenerImpl(FilterCategoriesWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void multiSelectCategory(MultiSelectCategory category) {
        category.setSelected(!category.isSelected());
        // Refreshes every row, since only the flag on the model object changed.
        widgetView.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(Object item) {
        onItemClicked((CategoryItem) item);
    }

    /**
     * Plain clicks do nothing; selection happens only through multiSelectCategory.
     */
    public void onItemClicked(CategoryItem item) {
    }
}
