package com.galdalor.android.client.pfm;

import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.dto.GoalItem;

import java.util.List;

/**
 * Turns PFM response bodies (categories, budgets, saving goals) into objects; null when a body cannot be parsed.
 */
public interface PFMParser {

    List<GoalItem> parseGoals(String goalJson);

    GoalItem parseGoal(String goalItem);

    CategoryItem parseCategory(String categoryJson);

    List<CategoryItem> parseCategories(String categoriesJson);

    List<BudgetItem> parseBudgets(String budgetsJson);

    /** The saving-goals list; the same JSON as {@link #parseGoals(String)}. */
    default List<GoalItem> parseSavingGoals(String goalsJson) {
        return parseGoals(goalsJson);
    }

    /** One saving goal; the same JSON as {@link #parseGoal(String)}. */
    default GoalItem parseSavingGoal(String goalJson) {
        return parseGoal(goalJson);
    }
}
