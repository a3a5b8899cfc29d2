/*
 * Turns per-category spending data into view models for the spending screen. toCategoryAveragesMap
 * divides each item's total by the period to build a monthly average per TransactionCategory.
 * toCategorySpendingList keeps the positive totals, attaches those averages, merges items that map
 * to the same category and sorts by total. toChartItems then turns that list into chart entries in
 * the same order. addToCategoryMap is the shared merge step, with AddAmounts or
 * mergeCategorySpending as the combine rule, and every public result is unmodifiable.
 */
package com.galdalor.model.view.widget.transactions.spending;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.dto.CategoryItem;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.galdalor.model.view.widget.transactions.spending.model.CategorySpending;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SpendingAnalysisMappingUtil {
    /**
     *
     * @throws UnsupportedOperationException
     */
    private SpendingAnalysisMappingUtil() {
        // The private constructor throws, so the class cannot be instantiated even through
        // reflection and only its static methods are used.
        throw new UnsupportedOperationException();
    }
    
    // Stores the value, or merges it with the value already mapped to the category.
    private static <T> void addToCategoryMap(Map<TransactionCategory, T> map, @NonNull TransactionCategory category, @NonNull T toAdd, @NonNull SpendingAnalysisMappingUtil$Add<T> add) {
        // A key mapped to null counts as absent, so the new value is stored as is. Otherwise the
        // stored value is passed to add as the first argument, so its fields win wherever the
        // merge keeps only one side.
        map.put(category, (map.get(category) != null) ? add.invoke(map.get(category), toAdd) : toAdd);
    }
    
    private static CategorySpending mergeCategorySpending(CategorySpending categorySpending1, CategorySpending categorySpending2) {
        // Keeps the name, id, icon, colour, average and period of the first entry and sums only
        // the totals. The second entry's average is dropped, which matches toCategoryAveragesMap,
        // where averages were already summed per category.
        return new CategorySpending(categorySpending1.categoryName, categorySpending1.dbsCategoryId, categorySpending1.categoryIcon, categorySpending1.categoryColor,
                new SpendingAnalysisMappingUtil$AddAmounts().invoke(categorySpending1.total, categorySpending2.total), categorySpending1.average,
                categorySpending1.averagePeriodInMonths);
    }
    
    private static int compareByTotalDescending(CategorySpending category1, CategorySpending category2) {
        // The arguments are swapped so that larger totals sort first. For example, comparing
        // totals 120 and 50 returns a negative value, which puts 120 ahead.
        return category2.total.getAmount().compareTo(category1.total.getAmount());
    }
    
    @NonNull
    public static Map<TransactionCategory, Amount> toCategoryAveragesMap(@NonNull List<CategoryItem> list, int period) {
        Map<TransactionCategory, Amount> map = new HashMap();
        
        for (CategoryItem categoryItem : list) {
            Amount totalAmount = categoryItem.getTotalAmount();
            // Each item is rounded half-up to two decimals before any merge, so a total of 100.00
            // over 3 months gives 33.33. A period of 0 makes BigDecimal.divide throw
            // ArithmeticException.
            Amount average = new Amount(totalAmount.getAmount().divide(new BigDecimal(period), 2, RoundingMode.HALF_UP), totalAmount.getCurrencyCode());
            // When several items map to one TransactionCategory, their averages are summed.
            addToCategoryMap(map, TransactionCategoryUtil.getCategory(categoryItem.getCategory()), average, new SpendingAnalysisMappingUtil$AddAmounts());
        }
        
        return Collections.unmodifiableMap(map);
    }
    
    @NonNull
    private static CategorySpending toCategorySpending(@NonNull TransactionCategory category, @NonNull Amount total, @NonNull Amount average, int averagePeriodInMonths, @NonNull Context context) {
        return new CategorySpending(category.getTitle(context), category.getDbsId(), category.getImageResId(), category.getColorResId(), total, average, averagePeriodInMonths);
    }
    
    @NonNull
    public static List<CategorySpending> toCategorySpendingList(@NonNull List<CategoryItem> list, @NonNull Map<TransactionCategory, Amount> averages, int averagePeriodInMonths, @NonNull Context context) {
        Map<TransactionCategory, CategorySpending> map = new HashMap();
        
        for (CategoryItem categoryItem : list) {
            Amount totalAmount = categoryItem.getTotalAmount();
            // Zero and negative totals are dropped, so such categories get neither a row nor a
            // chart entry.
            if (totalAmount.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                TransactionCategory mappedCategory = TransactionCategoryUtil.getCategory(categoryItem.getCategory());
                Amount average = averages.get(mappedCategory);
                // A category with no average gets zero in the item's own currency instead of null.
                if (average == null) {
                    average = new Amount(BigDecimal.ZERO, totalAmount.getCurrencyCode());
                }
                
                CategorySpending categorySpending = toCategorySpending(mappedCategory, totalAmount, average, averagePeriodInMonths, context);
                // Items that map to the same category merge into one row whose total is the sum of
                // theirs.
                addToCategoryMap(map, mappedCategory, categorySpending, (categorySpending1, categorySpending2) -> mergeCategorySpending(categorySpending1, categorySpending2));
            }
        }
        
        List<CategorySpending> sortedList = new ArrayList(map.values());
        // HashMap iteration order is unspecified, so the relative order of equal totals is not
        // fixed.
        Collections.sort(sortedList, (categorySpending1, categorySpending2) -> compareByTotalDescending(categorySpending1, categorySpending2));
        return Collections.unmodifiableList(sortedList);
    }
    
    @NonNull
    private static ChartItem toChartItem(@NonNull CategorySpending categorySpending, @NonNull Context context) {
        // Builds the subtitle from the spending_average string. It fills in the plural months text
        // for averagePeriodInMonths and the average formatted with the app locale.
        String description = context.getString(R.string.spending_average, new Object[]{context.getResources().getQuantityString(R.plurals.months, categorySpending.averagePeriodInMonths, new Object[]{categorySpending.averagePeriodInMonths}), CurrencyConverter.getFormattedCurrencyStringForBudget(categorySpending.average, 0, AppConstants.getLocale())});
        return new ChartItem(categorySpending.categoryName, (CharSequence) description, categorySpending.total, categorySpending.categoryIcon, categorySpending.categoryColor);
    }
    
    @NonNull
    public static List<ChartItem> toChartItems(@NonNull List<CategorySpending> categorySpendingList, @NonNull Context context) {
        // The output keeps the input order, and the adapter relies on this to map a tapped chart
        // item back to its category by index.
        List<ChartItem> list = new ArrayList(categorySpendingList.size());
        
        for (final CategorySpending categorySpending : categorySpendingList) {
            list.add(toChartItem(categorySpending, context));
        }
        
        return Collections.unmodifiableList(list);
    }
    
}
