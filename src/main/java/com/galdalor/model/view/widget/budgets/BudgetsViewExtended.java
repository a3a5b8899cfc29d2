/*
 * Budget view that adds a button loader toggle, an update of the spent amount, and updates after a
 * budget is deleted, created or updated to BudgetsView. updateViewWithBudget is redeclared from
 * BudgetsView unchanged.
 */
package com.galdalor.model.view.widget.budgets;

import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.widget.budgets.core.contract.BudgetsContract;
import com.galdalor.android.widget.budgets.core.contract.BudgetsView;

public interface BudgetsViewExtended<B extends BudgetsContract>  extends BudgetsView<B> {

    /**
     * The flag is a boxed Boolean, so the type itself does not rule out null.
     */
    void updateButtonLoader(Boolean b);

    void updateSpentAmount(Amount amount);

    void updateViewWithBudgetDeleted(BudgetItem budgetDto);

    void updateViewWithBudgetCreated(Budget budget);

    void updateViewWithBudgetUpdated(BudgetItem budgetDto);

    @Override
    void updateViewWithBudget(BudgetItem budget);
}
