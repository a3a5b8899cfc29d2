/*
 * Display operations the split-transaction screen offers: it takes the original transaction and
 * the list of category additions to show, updates the counter of active parts, switches the empty
 * state and loader, and reports a failed selection or too many categories.
 */
package com.galdalor.model.view.widget.splittransaction.core.contract;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.categories.model.CategoryAddition;

import java.util.List;

public interface SplitTransactionView<T extends SplitTransactionContract> extends NativeView<T> {

    void hideLoader();

    void initializeViewWithCategoriesItem(List<CategoryAddition> categories);

    void initializeViewWithCategoryItem(TransactionItem transactionItem);

    void loadCategories();

    void setActiveCategories(List<CategoryAddition> additions);

    void setNumberOfActiveCategories(int number);

    void showEmptyState(boolean active);

    void showLoader();

    void showMaxCategoriesError();

    void updateViewWithCategoriesSelectionFailed(CategoryAddition category);
}
