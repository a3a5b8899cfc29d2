/*
 * View side of the budgets contract, typed by the contract it talks to, and able to show a single
 * budget item.
 */
package com.galdalor.android.widget.budgets.core.contract;

import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.rendering.android.NativeView;

public interface BudgetsView<T extends BudgetsContract> extends NativeView<T> {

    void updateViewWithBudget(BudgetItem budgetItem);
}
