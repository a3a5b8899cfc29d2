/*
 * Budget contract that adds update and delete by BudgetItem, a lookup of category totals by
 * transaction date, and a threshold color to BudgetsContract. The remaining methods are redeclared
 * from BudgetsContract with their signatures unchanged. Results of the asynchronous calls come
 * back through the listener passed to each call.
 */
package com.galdalor.model.view.widget.budgets;

import androidx.annotation.NonNull;

import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.listeners.BudgetsListener;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.widget.budgets.core.contract.BudgetsContract;
import com.galdalor.android.widget.budgets.core.contract.Mode;

public interface BudgetsContractExtended extends BudgetsContract {

    /**
     * The result comes back through genericListener, not as a return value.
     */
    void updateBudget(@NonNull BudgetItem budgetItem, @NonNull GenericListener genericListener);

    void deleteBudget(@NonNull BudgetItem budgetItem, @NonNull GenericListener listener);

    /**
     * The date is passed as a string, and the declaration fixes no format for it.
     */
    void getTransactionCategoryTotals(String transactionDate);

    /**
     * Returns a color as an int.
     */
    int getThresholdColor();

    @Override
    Mode getMode();

    @Override
    void showEditBudget(@NonNull BudgetItem budgetDto);

    @Override
    void getBudgets(boolean forceRefresh, @NonNull BudgetsListener budgetsListener);

    @Override
    void createBudget(@NonNull Budget budget, @NonNull GenericListener listener);

    /**
     * The spent percentage is passed as a String, next to the spent Amount.
     */
    @Override
    void updateBudgetById(@NonNull String budgetId, @NonNull String spentPercentage, @NonNull Amount budgetSpentAmount, @NonNull GenericListener listener);

    @Override
    void getSpendingAmountPerCategory(@NonNull CategoryTotalsRequest request, @NonNull CategoryTotalsListener listener);

    @Override
    void showCreateBudget();

    @Override
    void deleteBudgetById(@NonNull String id, @NonNull GenericListener listener);

    @Override
    void showBudgetDetails(@NonNull BudgetItem budgetItem);
}
