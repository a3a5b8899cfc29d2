/*
 * Lets DiffUtil work out how a list of products changed. Identity is the product id and content is
 * compared with equals. A null list counts as empty.
 */
package com.galdalor.model.view.widget.cardsettings.views.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.galdalor.android.client.productsummary.dto.products.Product;

import java.util.List;
import java.util.Objects;

/**
 * Compares two lists of products: the same product is the same id.
 */
public final class ProductsDiffUtil extends DiffUtil.Callback {

    private final List<Product> oldList;
    private final List<Product> newList;

    public ProductsDiffUtil(List<Product> oldList, List<Product> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so its items are never read.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two products with null ids also count as the same item.
        return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Without an equals override on Product, only the same instance counts as unchanged.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
