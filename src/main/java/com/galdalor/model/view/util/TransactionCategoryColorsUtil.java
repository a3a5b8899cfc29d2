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
        // R ids are not compile-time constants in this build, so ifs replace the switch.
        if (categoryColor == R.color.bars) {
            return R.color.bars_alpha;
        }
        if (categoryColor == R.color.bills) {
            return R.color.bills_alpha;
        }
        if (categoryColor == R.color.car) {
            return R.color.car_alpha;
        }
        if (categoryColor == R.color.cash) {
            return R.color.cash_alpha;
        }
        if (categoryColor == R.color.education) {
            return R.color.education_alpha;
        }
        if (categoryColor == R.color.finances) {
            return R.color.finances_alpha;
        }
        if (categoryColor == R.color.groceries) {
            return R.color.groceries_alpha;
        }
        if (categoryColor == R.color.health) {
            return R.color.health_alpha;
        }
        if (categoryColor == R.color.kids) {
            return R.color.kids_alpha;
        }
        if (categoryColor == R.color.other) {
            return R.color.other_alpha;
        }
        if (categoryColor == R.color.other_income) {
            return R.color.other_income_alpha;
        }
        if (categoryColor == R.color.salary) {
            return R.color.salary_alpha;
        }
        if (categoryColor == R.color.savings) {
            return R.color.savings_alpha;
        }
        if (categoryColor == R.color.shopping) {
            return R.color.shopping_alpha;
        }
        if (categoryColor == R.color.sport) {
            return R.color.sport_alpha;
        }
        if (categoryColor == R.color.transfers) {
            return R.color.transfers_alpha;
        }
        categoryColor = R.color.uncategorised_alpha;
        return categoryColor;
    }
}
