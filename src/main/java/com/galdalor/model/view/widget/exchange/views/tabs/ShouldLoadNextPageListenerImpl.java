/*
 * Forwards the list view's next-page request to the fragment's loadCurrencyList, which fetches the
 * rate list again through the fragment's listener.
 */
package com.galdalor.model.view.widget.exchange.views.tabs;

import com.galdalor.model.view.custom.WidgetListView;

public final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {

    final ExchangeRatesTabFragment fragment;

    public ShouldLoadNextPageListenerImpl(final ExchangeRatesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void shouldLoadNextPage() {
        fragment.loadCurrencyList();
    }
}
