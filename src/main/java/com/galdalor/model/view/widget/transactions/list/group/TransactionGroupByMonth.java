/*
 * Converts a transaction list into month-grouped adapter rows. When the first item's
 * "externalProductKindId" addition equals "kind4" (ignoring case), the whole list is returned in
 * its given order as header-less rows. Otherwise it sorts the list in place, buckets items by the
 * month-year key from TransactionUtils while dropping items with an empty key, turns each key from
 * MM.yyyy into a "MMMM yyyy" title, and emits a header row followed by that month's items. A title
 * equal to prevHeaderTitle gets no header row.
 */
package com.galdalor.model.view.widget.transactions.list.group;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.DateTimeFormatterUtils;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.galdalor.model.view.widget.transactions.utils.TransactionDateComparator;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/*
 * Group List Of items By Month
 */
public final class TransactionGroupByMonth implements ITransactionGroup {

    private static final String TAG = "TransactionGroupByMonth";

    private final DateTimeFormatterUtils dateTimeFormatterUtils = new DateTimeFormatterUtils();
    /**
     * Wraps each item as a non-header row with a null header, keeping the input order;
     * groupTransaction uses this for the "kind4" case.
     */
    public List<TransactionsAdapterItem> getListAdapterItems(List<TransactionItem> transactionItems) {
        List<TransactionsAdapterItem> transactionsListAdapterItems = new ArrayList<>();
        for (TransactionItem item : transactionItems) {
            TransactionsAdapterItem adapterItem = new TransactionsAdapterItem(item, null,
                    false);
            transactionsListAdapterItems.add(adapterItem);
        }
        return transactionsListAdapterItems;
    }

    @Override
    public List<TransactionsAdapterItem> groupTransaction(List<TransactionItem> transactionItems, String prevHeaderTitle,
                                                          Context context) {
        final List<TransactionsAdapterItem> listItems = new ArrayList<>();
        // Only the first item is checked, so its kind decides whether the entire list is grouped
        // or returned flat.
        if (transactionItems != null && transactionItems.size() >= 1 && transactionItems.get(0).getAdditions() != null && transactionItems.get(0).getAdditions().containsKey("externalProductKindId") &&
                (Objects.requireNonNull(transactionItems.get(0).getAdditions().get("externalProductKindId"))
                        .equalsIgnoreCase("kind4")))
            return getListAdapterItems(transactionItems);


        final TransactionDateComparator transactionDateComparator = new TransactionDateComparator(dateTimeFormatterUtils
                .getSimpleDateOnlyFormat());
        // The sort mutates the caller's list, and because the LinkedHashMap keeps insertion order,
        // the month sections appear in this sorted order.
        Collections.sort(transactionItems, transactionDateComparator);
        final Map<String, List<TransactionItem>> monthlyTransactionItemsMap = new LinkedHashMap<>();
        final List<String> monthlyHeadersList = new ArrayList<>();

        for (TransactionItem transactionItem : transactionItems) {
            String transactionDatePerMonth = TransactionUtils.getTransactionMonthAndYearDate(transactionItem);
            // Items with an empty month-year key belong to no month and are skipped, so they
            // produce no row at all.
            if (!TextUtils.isEmpty(transactionDatePerMonth)) {
                if (!monthlyTransactionItemsMap.containsKey(transactionDatePerMonth)) {
                    monthlyHeadersList.add(transactionDatePerMonth);
                    final List<TransactionItem> dayTransactionItems = new ArrayList<>();
                    dayTransactionItems.add(transactionItem);
                    monthlyTransactionItemsMap.put(transactionDatePerMonth, dayTransactionItems);
                } else {
                    monthlyTransactionItemsMap.get(transactionDatePerMonth).add(transactionItem);
                }
            }
        }

        Set<Map.Entry<String, List<TransactionItem>>> monthlyTransactions = monthlyTransactionItemsMap.entrySet();
        for (Map.Entry<String, List<TransactionItem>> entry : monthlyTransactions) {
            String viewHeader;
            String header = entry.getKey();
            try {
                // The key is read with the "MM.yyyy" pattern and shown with "MMMM yyyy", so the
                // same month of two years gets two headers.
                viewHeader = DateUtils.getDateInSpecificFormat(header, "MM.yyyy", "MMMM yyyy");
            } catch (ParseException pe) {
                // If the key cannot be parsed, the header title becomes an empty string, and the
                // header row and items are still emitted with that title.
                viewHeader = "";
                BBLogger.error(TAG,pe);
            }

            // add item for header only if it no there already
            if (prevHeaderTitle == null || !prevHeaderTitle.equals(viewHeader)) {
                // The header row uses a blank TransactionItem with the true flag and the formatted
                // month title.
                listItems.add(new TransactionsAdapterItem(new TransactionItem(), viewHeader, true));
            }
            // The key always comes from the map's own entry set, so the lookup finds a list and
            // requireNonNull does not throw.
            for (TransactionItem item : Objects.requireNonNull(monthlyTransactionItemsMap.get(header))) {
                listItems.add(new TransactionsAdapterItem(item, viewHeader, false));
            }
        }
        return listItems;
    }
}
