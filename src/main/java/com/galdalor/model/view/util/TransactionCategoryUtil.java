/*
 * Turns a raw category string into its TransactionCategory constant, and treats null, empty and
 * unrecognised text as uncategorised.
 */
package com.galdalor.model.view.util;

import static com.galdalor.model.view.util.TransactionCategory.*;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class TransactionCategoryUtil {

    /**
     * Throws so the class cannot be instantiated, even through reflection; it holds only static
     * methods.
     */
    private TransactionCategoryUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the TransactionCategory enum
     * When the category is empty it will return UNCATEGORISED
     *
     * @param categoryStr Category name
     * @return Broad category
     * @see TransactionCategory
     */
    @NonNull
    public static TransactionCategory getCategory(String categoryStr) {
        // TextUtils.isEmpty covers null as well as "", and this check must come before the switch,
        // because switching on a null String throws NullPointerException.
        if (TextUtils.isEmpty(categoryStr)) {
            return UNCATEGORISED;
        }
        // Matching is exact and case sensitive through String.equals: "Salary" gives SALARY, but
        // "salary" or "Salary " falls to default. Each case text equals a constant's dbsId, so a
        // new constant needs a case here too.
        switch (categoryStr) {
            case "Salary":
                return SALARY;
            case "Other Income":
                return OTHER_INCOME;
            case "Transfers":
                return TRANSFERS;
            case "Groceries":
                return GROCERIES;
            case "Utilities":
                return UTILITIES;
            case "Bars & Restaurants":
                return BARS_AND_RESTAURANTS;
            case "Health & Personal care":
                return HEALTH_AND_PERSONAL_CARE;
            case "Savings & Investments":
                return SAVING_AND_INVESTMENTS;
            case "Finances & Insurance":
                return FINANCES_AND_INSURANCE;
            case "Shopping":
                return SHOPPING;
            case "Kids":
                return KIDS;
            case "Education":
                return EDUCATION;
            case "Car & Transport":
                return CAR_AND_TRANSPORT;
            case "Sport & Leisure":
                return SPORT_AND_LEISURE;
            case "Other":
                return OTHER;
            case "Cash":
                return CASH;
            case "Split":
                return SPLIT_CATEGORY;
            case "Uncategorised":
            default:
                return UNCATEGORISED;
        }
    }
}
