/*
 * Declares what a budgets widget offers its view: opening the create, details and edit screens,
 * and loading or changing budgets and per-category spending. None of the data methods return a
 * value, so each one reports its outcome through the listener passed in. The view reads the active
 * screen through getMode.
 */
package com.galdalor.android.widget.budgets.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.listeners.BudgetsListener;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.rendering.android.NativeContract;

public interface BudgetsContract extends NativeContract {

    void showCreateBudget();

    void showBudgetDetails(@NonNull BudgetItem budgetItem);

    void showEditBudget(@NonNull BudgetItem budgetItem);

    /**
     * When ignoreCache is true, the caller is asking for budgets to be loaded again rather than
     * served from a cache.
     */
    void getBudgets(boolean ignoreCache, @NonNull BudgetsListener listener);

    void getSpendingAmountPerCategory(@NonNull CategoryTotalsRequest request,
                                      @NonNull CategoryTotalsListener listener);

    void createBudget(@NonNull Budget budget, @NonNull GenericListener listener);

    void updateBudgetById(@NonNull String budgetId, @NonNull String budgetName,
                          @NonNull Amount targetAmount, @NonNull GenericListener listener);

    void deleteBudgetById(@NonNull String budgetId, @NonNull GenericListener listener);

    /**
     * Returns the budgets Mode from this package, not the categories enum that has the same name.
     */
    Mode getMode();
}
