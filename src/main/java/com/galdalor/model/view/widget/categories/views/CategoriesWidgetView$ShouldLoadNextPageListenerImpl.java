/*
 * Asks CategoriesWidgetView for the next page when its list view signals it, reusing the listener
 * kept from the last loadCategories call, which may be null.
 */
package com.galdalor.model.view.widget.categories.views;

import com.galdalor.model.view.custom.WidgetListView;

public final class CategoriesWidgetView$ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {

    private final CategoriesWidgetView widgetView;

    public CategoriesWidgetView$ShouldLoadNextPageListenerImpl(CategoriesWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void shouldLoadNextPage() {
        widgetView.loadCategories(widgetView.listener);
    }
}
