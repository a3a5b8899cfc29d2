/*
 * A list item that is either a product row or a product-less banner row, with ItemType supplying
 * the RecyclerView view type and mapping it back in fromId.
 */
package com.galdalor.model.view.widget.products.list.adapter;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.products.Product;

public final class ProductSummaryAdapterItem extends BaseProductAdapterItem {

    private ProductSummaryAdapterItem.ItemType type;

    public ProductSummaryAdapterItem(@Nullable Product product) {
        super(product);
        this.product = product;
        this.type = ItemType.PRODUCT;
    }

    /**
     * Banner items carry a null product, so their category is also null.
     */
    public static ProductSummaryAdapterItem banner() {
        ProductSummaryAdapterItem item = new ProductSummaryAdapterItem(null);
        item.type = ItemType.BANNER;
        return item;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    public ItemType getType() {
        return type;
    }

    public int getViewType() {
        return type.getViewType();
    }

    public boolean isBanner() {
        return type == ItemType.BANNER;
    }

    public enum ItemType {
        PRODUCT(0), BANNER(1);

        int value;

        ItemType(int viewType) {
            this.value = viewType;
        }

        /**
         * Inverse of getViewType for 0 and 1, returning null for any other id; these cases must
         * stay in step with the enum values.
         */
        public static ItemType fromId(int id) {
            switch (id) {
                case 0: {
                    return PRODUCT;
                }
                case 1:
                    return BANNER;
                default: {
                    return null;
                }
            }
        }

        public int getViewType() {
            return value;
        }
    }
}
