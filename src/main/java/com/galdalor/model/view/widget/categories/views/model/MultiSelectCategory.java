/*
 * Pairs a CategoryItem with a selected flag and with the TransactionCategory display data looked
 * up from the item's category name, for use by the multi-select row holder.
 */
package com.galdalor.model.view.widget.categories.views.model;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;

public final class MultiSelectCategory {

    private boolean isSelected = false;
    private CategoryItem categoryItem;
    private TransactionCategory transactionCategory;

    /**
     * Both constructors look the TransactionCategory up once from the name, so categoryItem must
     * be non-null; this constructor starts unselected.
     */
    public MultiSelectCategory(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
        transactionCategory = TransactionCategoryUtil.getCategory(categoryItem.getCategoryName());
        isSelected = false;
    }

    public MultiSelectCategory(CategoryItem categoryItem, boolean isSelected) {
        this.categoryItem = categoryItem;
        transactionCategory = TransactionCategoryUtil.getCategory(categoryItem.getCategoryName());
        this.isSelected = isSelected;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public TransactionCategory getTransactionCategory() {
        return transactionCategory;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Replacing the item does not look its TransactionCategory up again; call
     * setTransactionCategory as well when the category name changes.
     */
    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTransactionCategory(TransactionCategory transactionCategory) {
        this.transactionCategory = transactionCategory;
    }
}
