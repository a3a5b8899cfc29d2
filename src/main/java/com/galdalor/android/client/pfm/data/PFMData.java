/*
 * Declares the PFM operations: creating, updating and deleting budgets and saving goals, and
 * reading budgets, saving goals and categories. Every method returns void and takes the base URI
 * and data provider as arguments rather than holding them. Each method reports its outcome through
 * the listener passed as its last argument.
 */
package com.galdalor.android.client.pfm.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.Goal;
import com.galdalor.android.client.pfm.listeners.BudgetsListener;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.client.pfm.listeners.CategoryListener;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.pfm.listeners.SavingGoalListener;
import com.galdalor.android.client.pfm.listeners.SavingGoalsListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.Map;

public interface PFMData {

    /**
     * Create, update and delete calls all report through a GenericListener, while each read gets a
     * listener typed to what it loads.
     */
    void createBudget(@NonNull Budget budget, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull GenericListener genericListener);

    void createSavingGoal(@NonNull Goal goal, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull GenericListener genericListener);

    void updateBudgetById(@NonNull String budgetId, @NonNull String budgetName, @NonNull Amount amount, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull GenericListener genericListener);

    void getCategoryById(@NonNull String categoryId, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull CategoryListener categoryListener);

    void deleteSavingGoalById(@NonNull String savingGoalId, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull GenericListener genericListener);

    void getSavingGoalById(@NonNull String savingGoalId,@NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull SavingGoalListener savingGoalListener);

    /**
     * Of the list reads, only this one is scoped by a user id; getBudgets and getCategories take
     * none.
     */
    void getSavingGoals(boolean forceRefresh, @NonNull String userId,@NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull SavingGoalsListener savingGoalsListener);

    void getBudgets(boolean forceRefresh, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull BudgetsListener budgetsListener);

    /**
     * Headers are the only argument in this interface marked nullable, so implementations must
     * accept null here while every other argument is non-null.
     */
    void getCategories(boolean forceRefresh, @Nullable Map<String, String> headers, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull CategoriesListener categoriesListener);

    /**
     * Arguments follow the same id, name, amount order as updateBudgetById.
     */
    void updateSavingGoalById(@NonNull String goalId, @NonNull String budgetName, @NonNull Amount amount, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull GenericListener genericListener);

    void deleteBudgetById(@NonNull String budgetId, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull GenericListener genericListener);
}
