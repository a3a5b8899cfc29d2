/*
 * Marks the given adapter as scrolled on the first onScrolled callback, which switches off its row
 * entry animations, and sets it again on each later callback.
 */
package com.galdalor.model.view.widget.products.list.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ProductSummaryScrollListener extends RecyclerView.OnScrollListener {

    final ProductSummaryAdapter adapter;

    public ProductSummaryScrollListener(ProductSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.scrolled = true;
    }
}
