package com.galdalor.model.view.util;

import android.annotation.SuppressLint;

import com.galdalor.model.R;

public final class TransactionCategoryColorsUtil {

    private TransactionCategoryColorsUtil() {
    }

    /**
     * Return the transparent alpha variant of a transaction category color.
     * Unknown colors map to the uncategorised alpha color.
     *
     * @param categoryColor the color of transaction category.
     * @return the transparent color
     */
    @SuppressLint("NonConstantResourceId")
    public static int getTransparentCategoryColor(int categoryColor) {
        // Takes a color resource id, as from getColorResId(), not a resolved ARGB value. A value
        // from getColor(context) never matches and lands in default. Switching on R.color ids
        // needs them to be compile-time constants.
        switch (categoryColor) {
            case R.color.bars:
                categoryColor = R.color.bars_alpha;
                break;
            case R.color.bills:
                categoryColor = R.color.bills_alpha;
                break;
            case R.color.car:
                categoryColor = R.color.car_alpha;
                break;
            case R.color.cash:
                categoryColor = R.color.cash_alpha;
                break;
            case R.color.education:
                categoryColor = R.color.education_alpha;
                break;
            case R.color.finances:
                categoryColor = R.color.finances_alpha;
                break;
            case R.color.groceries:
                categoryColor = R.color.groceries_alpha;
                break;
            case R.color.health:
                categoryColor = R.color.health_alpha;
                break;
            case R.color.kids:
                categoryColor = R.color.kids_alpha;
                break;
            // Both OTHER and UNCATEGORISED carry R.color.other, so both get other_alpha.
            // uncategorised_alpha comes only from unmatched ids, such as SPLIT_CATEGORY's
            // dark_grey1.
            case R.color.other:
                categoryColor = R.color.other_alpha;
                break;
            case R.color.other_income:
                categoryColor = R.color.other_income_alpha;
                break;
            case R.color.salary:
                categoryColor = R.color.salary_alpha;
                break;
            case R.color.savings:
                categoryColor = R.color.savings_alpha;
                break;
            case R.color.shopping:
                categoryColor = R.color.shopping_alpha;
                break;
            case R.color.sport:
                categoryColor = R.color.sport_alpha;
                break;
            case R.color.transfers:
                categoryColor = R.color.transfers_alpha;
                break;
            default:
                categoryColor = R.color.uncategorised_alpha;
        }
        return categoryColor;
    }
}
