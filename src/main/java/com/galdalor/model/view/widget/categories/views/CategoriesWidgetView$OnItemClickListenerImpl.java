/*
 * Handles taps on rows of the single-select category list by passing the tapped category to the
 * contract, blocking further taps while an update is pending.
 */
package com.galdalor.model.view.widget.categories.views;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.model.view.widget.categories.views.adapter.listener.CategoryOnItemClickListener;
import com.galdalor.model.view.widget.categories.views.model.MultiSelectCategory;

public final class CategoriesWidgetView$OnItemClickListenerImpl implements CategoryOnItemClickListener {

    private final CategoriesWidgetView widgetView;

    public CategoriesWidgetView$OnItemClickListenerImpl(CategoriesWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onItemClicked(Object item) {
        onItemClicked((CategoryItem) item);
    }

    public void onItemClicked(CategoryItem item) {
        // A category already marked in progress means an update is pending, so the tap is dropped.
        if (widgetView.adapter.getInProgress() != null) {
            return;
        }
        // Only with a transaction to update is the row locked; without one, taps are never
        // blocked.
        if (widgetView.getContract().getTransactionItem() != null) {
            widgetView.adapter.setInProgress(item);
        }
        widgetView.getContract().onCategorySelected(item);
    }

    @Override
    public void multiSelectCategory(MultiSelectCategory category) {
    }
}
