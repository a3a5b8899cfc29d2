/*
 * Paging hook for the product list that reloads every product through the widget instead of
 * fetching a further page.
 */
package com.galdalor.model.view.widget.products.list;

import com.galdalor.model.view.custom.WidgetListView;

final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {

    final ProductSummaryWidgetView widget;

    ShouldLoadNextPageListenerImpl(final ProductSummaryWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void shouldLoadNextPage() {
        widget.loadProducts();
    }
}
