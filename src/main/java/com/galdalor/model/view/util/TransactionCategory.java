/*
 * Defines the fixed set of transaction categories, each pairing a raw category string (dbsId) with
 * title, color and icon resources. TransactionCategoryUtil.getCategory maps incoming strings onto
 * these constants by the same texts. The color resource id can be passed to
 * TransactionCategoryColorsUtil to get a transparent variant. Only getTitle and getColor need a
 * Context; the other getters return raw resource ids.
 */
package com.galdalor.model.view.util;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.galdalor.model.R;

public enum TransactionCategory {

    /**
     * UNCATEGORISED shares its color and icon with OTHER, so the two render alike, and
     * getTransparentCategoryColor maps both to other_alpha rather than uncategorised_alpha.
     */
    UNCATEGORISED("Uncategorised", // DBS ID
            R.string.transactions_category_uncategorised, // title
            R.color.other, // color
            R.drawable.ic_pfm_other), // image

    SPLIT_CATEGORY("Split",
            R.string.category_split,
            R.color.dark_grey1,
            R.drawable.ic_split_transaction),

    SALARY("Salary",
            R.string.category_salary,
            R.color.salary,
            R.drawable.ic_pfm_salary),

    OTHER_INCOME("Other Income",
            R.string.category_other_income,
            R.color.other_income,
            R.drawable.ic_pfm_other_income),

    TRANSFERS("Transfers",
            R.string.category_transfers,
            R.color.transfers,
            R.drawable.ic_pfm_transfers),

    GROCERIES("Groceries",
            R.string.category_groceries,
            R.color.groceries,
            R.drawable.ic_pfm_groceries),

    /**
     * The string and constant say Utilities, but the color and icon are the bills ones, so
     * getTransparentCategoryColor matches R.color.bills here and returns bills_alpha.
     */
    UTILITIES("Utilities",
            R.string.category_utilities,
            R.color.bills,
            R.drawable.ic_pfm_bills),

    BARS_AND_RESTAURANTS("Bars & Restaurants",
            R.string.category_bars_restaurants,
            R.color.bars,
            R.drawable.ic_pfm_bars),

    HEALTH_AND_PERSONAL_CARE("Health & Personal care",
            R.string.category_health_personal_care,
            R.color.health,
            R.drawable.ic_pfm_health),

    SAVING_AND_INVESTMENTS("Savings & Investments",
            R.string.category_savings_investments,
            R.color.savings,
            R.drawable.ic_pfm_savings),

    FINANCES_AND_INSURANCE("Finances & Insurance",
            R.string.category_finances_insurance,
            R.color.finances,
            R.drawable.ic_pfm_finances),

    SHOPPING("Shopping",
            R.string.category_shopping,
            R.color.shopping,
            R.drawable.ic_pfm_shopping),

    KIDS("Kids",
            R.string.category_kids,
            R.color.kids,
            R.drawable.ic_pfm_kids),

    EDUCATION("Education",
            R.string.category_education,
            R.color.education,
            R.drawable.ic_pfm_education),

    CAR_AND_TRANSPORT("Car & Transport",
            R.string.category_car_transport,
            R.color.car,
            R.drawable.ic_pfm_car),

    SPORT_AND_LEISURE("Sport & Leisure",
            R.string.category_sport_leisure,
            R.color.sport,
            R.drawable.ic_pfm_sport),

    OTHER("Other",
            R.string.category_other,
            R.color.other,
            R.drawable.ic_pfm_other),

    CASH("Cash",
            R.string.category_cash,
            R.color.cash,
            R.drawable.ic_pfm_cash);

    /**
     * Must equal, character for character, the matching case in
     * TransactionCategoryUtil.getCategory; a mismatch sends that string to UNCATEGORISED instead.
     */
    private final String dbsId;
    private final int titleResId;
    private final int colorResId;
    private final int imageResId;

    TransactionCategory(String dbsId,
                        @StringRes int titleResId,
                        @ColorRes int colorResId,
                        @DrawableRes int imageResId) {
        this.dbsId = dbsId;
        this.titleResId = titleResId;
        this.colorResId = colorResId;
        this.imageResId = imageResId;
    }

    public String getDbsId() {
        return dbsId;
    }

    @StringRes
    public final int getTitleResId() {
        return titleResId;
    }

    /**
     * Resolves through the given context, so the text follows that context's locale, while dbsId
     * stays fixed.
     */
    public final String getTitle(@NonNull Context context) {
        return context.getString(titleResId);
    }

    @ColorRes
    public final int getColorResId() {
        return colorResId;
    }

    /**
     * Resolves colorResId through the context's resources without a theme and gives an ARGB int;
     * code that compares against R.color ids needs getColorResId instead.
     */
    @ColorInt
    public final int getColor(@NonNull Context context) {
        return context.getResources().getColor(colorResId);
    }

    @DrawableRes
    public final int getImageResId() {
        return imageResId;
    }
}
