/*
 * Holds the overall total and the per-category items of the reply. Either may be null when absent,
 * so callers must check both before use.
 */
package com.galdalor.android.client.transactions.dto;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.util.List;

/**
 * The category-totals reply: {total{amount,currencyCode}, items[CategoryItem]}.
 */
public class CategoryTotalResponse extends Additions {

    @Nullable
    private Amount total;

    @Nullable
    private List<CategoryItem> items;

    @Nullable
    public Amount getTotal() {
        return total;
    }

    public void setTotal(@Nullable Amount total) {
        this.total = total;
    }

    @Nullable
    public List<CategoryItem> getItems() {
        return items;
    }

    /**
     * The given list is stored as it is, not copied, so later changes by the caller show through
     * getItems.
     */
    public void setItems(@Nullable List<CategoryItem> items) {
        this.items = items;
    }
}
