/*
 * Declares the contract a categories view talks to. It extends CategoriesContract with a mode,
 * paged category fetches with or without a filter map, selection and filter-apply callbacks, the
 * transaction being edited and a maximum category count. The views in this package call
 * getCategories, getTransactionItem, onCategorySelected and applyFilter.
 */
package com.galdalor.model.view.widget.categories.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.widget.categories.core.Mode;
import com.galdalor.android.widget.categories.core.contract.CategoriesContract;

import java.util.List;
import java.util.Map;

public interface CategoriesContractExtended extends CategoriesContract {

    Mode getMode();

    void getCategories(final boolean shouldLoadNextPageUsingOffset, final @NonNull Map filters, final @NonNull CategoriesListener listener);

    void getCategories(final boolean shouldLoadNextPageUsingOffset, @NonNull CategoriesListener listener);

    void applyFilter(List<CategoryItem> selectedItemsList);

    TransactionItem getTransactionItem();

    void onCategorySelected(CategoryItem categoryItem);

    void onSubcategorySelected(CategoryItem subcategoryItem);

    int getMaxCategoriesValue();
}
