/*
 * Asks FilterCategoriesWidgetView for the next page when its list view signals it, reusing the
 * listener from the last loadCategories call, which may be null.
 */
package com.galdalor.model.view.widget.categories.views;

import com.galdalor.model.view.custom.WidgetListView;

public final class FilterCategoriesWidgetView$ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {

    private final FilterCategoriesWidgetView widgetView;

    public FilterCategoriesWidgetView$ShouldLoadNextPageListenerImpl(FilterCategoriesWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void shouldLoadNextPage() {
        widgetView.loadCategories(widgetView.listener);
    }
}
