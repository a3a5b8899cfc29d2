/*
 * DiffUtil callback that compares two snapshots of the spending adapter. Both snapshots share one
 * layout, sized by SpendingOverviewWithChartAdapter.getItemCount: position 0 is the month total,
 * position 1 is the chart, and each position from 2 up maps to the category entry at position - 2.
 * areItemsTheSame matches rows by identity (month label, the single chart, category name).
 * areContentsTheSame then checks full equality, which lets DiffUtil tell moves apart from content
 * changes.
 */
package com.galdalor.model.view.widget.transactions.spending;

import androidx.recyclerview.widget.DiffUtil;

import com.galdalor.model.view.widget.transactions.model.MonthTotal;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.galdalor.model.view.widget.transactions.spending.model.CategorySpending;

import java.util.List;

public final class SpendingOverviewWithChartAdapter$DiffCallback extends DiffUtil.Callback {
    private final List<CategorySpending> oldCategorySpendingList;
    
    private final List<CategorySpending> newCategorySpendingList;
    
    private final MonthTotal oldTotal;
    
    private final MonthTotal newTotal;
    
    private final List<ChartItem> oldChartData;
    
    private final List<ChartItem> newChartData;
    
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // The ...IsListItem flags mark position 0, the total row; the ...IsChart flags mark
        // position 1, the chart row.
        boolean oldIsListItem = oldItemPosition == 0;
        boolean newIsListItem = newItemPosition == 0;
        boolean oldIsChart = oldItemPosition == 1;
        boolean newIsChart = newItemPosition == 1;
        // When only one side of a pair is a header row, the rows never match; only same-kind pairs
        // reach the equality checks.
        if ((oldIsListItem && newIsListItem)) {
            return oldTotal.equals(newTotal);
        } else if ((oldIsListItem || newIsListItem)) {
            return false;
        } else if ((oldIsChart && newIsChart)) {
            return oldChartData.equals(newChartData);
        } else if ((oldIsChart || newIsChart)) {
            return false;
        } else {
            // Both positions are at least 2 here, so each one indexes its category list at
            // position - 2.
            return oldCategorySpendingList.get(oldItemPosition - 2).equals(newCategorySpendingList.get(newItemPosition - 2));
        }
    }
    
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        boolean oldIsListItem = oldItemPosition == 0;
        boolean newIsListItem = newItemPosition == 0;
        boolean oldIsChart = oldItemPosition == 1;
        boolean newIsChart = newItemPosition == 1;
        if ((oldIsListItem && newIsListItem)) {
            // The total row stays the same item while the month label is unchanged; a new month
            // makes DiffUtil treat it as a replaced row.
            return oldTotal.month.equals(newTotal.month);
        } else if ((oldIsListItem || newIsListItem)) {
            return false;
        } else if ((oldIsChart && newIsChart)) {
            // There is only one chart row, so it is always the same item; changes to its data show
            // up through areContentsTheSame.
            return true;
        } else if ((oldIsChart || newIsChart)) {
            return false;
        } else {
            CategorySpending firstItem = oldCategorySpendingList.get(oldItemPosition - 2);
            CategorySpending secondItem = newCategorySpendingList.get(newItemPosition - 2);
            // Category rows are matched by name, so a category that changes rank in the sorted
            // list becomes a move rather than a removal plus an insertion.
            return firstItem.categoryName.equals(secondItem.categoryName);
        }
    }
    
    public int getNewListSize() {
        // Both sizes include the two header rows, so an empty category list still gives 2.
        return SpendingOverviewWithChartAdapter.getItemCount(this.newCategorySpendingList);
    }
    
    public int getOldListSize() {
        return SpendingOverviewWithChartAdapter.getItemCount(this.oldCategorySpendingList);
    }
    
    public SpendingOverviewWithChartAdapter$DiffCallback(List<CategorySpending> oldCategorySpendingList, List<CategorySpending> newCategorySpendingList, MonthTotal oldTotal, MonthTotal newTotal, List<ChartItem> oldChartData, List<ChartItem> newChartData) {
        this.oldCategorySpendingList = oldCategorySpendingList;
        this.newCategorySpendingList = newCategorySpendingList;
        this.oldTotal = oldTotal;
        this.newTotal = newTotal;
        this.oldChartData = oldChartData;
        this.newChartData = newChartData;
    }
    
}
