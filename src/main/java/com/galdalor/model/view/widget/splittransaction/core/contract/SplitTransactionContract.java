/*
 * Operations the split-transaction view calls on its backing contract: it reads the transaction
 * being split and the cap on parts, reports each edit of the part amounts, and submits the final
 * list of category additions.
 */
package com.galdalor.model.view.widget.splittransaction.core.contract;

import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.categories.model.CategoryAddition;

import java.util.List;

public interface SplitTransactionContract extends NativeContract {

    void apply(List<CategoryAddition> additions);

    void changeAddition(List<CategoryAddition> additions);

    void getCategories(final CategoriesListener listener);

    int getMaxCategoriesNumber();

    TransactionItem getTransactionItem();
}
