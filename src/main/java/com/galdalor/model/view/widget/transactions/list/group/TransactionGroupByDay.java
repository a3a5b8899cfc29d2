/*
 * Groups transactions into day sections for the list: it sorts the given list in place by date,
 * buckets items by booking day text in first-seen order, and emits for each day a header row
 * followed by that day's item rows tagged with the same header. A day whose header equals
 * prevHeaderTitle gets no header row, only its items. Items whose booking date fails to parse are
 * logged and left out.
 */
package com.galdalor.model.view.widget.transactions.list.group;

import android.content.Context;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.DateTimeFormatterUtils;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.galdalor.model.view.widget.transactions.utils.TransactionDateComparator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Group List Of items By Day
 */
public final class TransactionGroupByDay implements ITransactionGroup {

    private static final String TAG = "TransactionGroupByDay";

    private final DateTimeFormatterUtils dateTimeFormatterUtils = new DateTimeFormatterUtils();

    @Override
    public List<TransactionsAdapterItem> groupTransaction(List<TransactionItem> transactionItems, String prevHeaderTitle,
                                                          Context context) {
        final List<TransactionsAdapterItem> listItems = new ArrayList<>();
        // The comparator is built from the date-only format, so it orders items by date text
        // without time of day.
        final TransactionDateComparator transactionDateComparator = new TransactionDateComparator(dateTimeFormatterUtils
                .getSimpleDateOnlyFormat());
        // The sort mutates the caller's list; the LinkedHashMap below keeps keys in insertion
        // order, so the section order follows this sorted order.
        Collections.sort(transactionItems, transactionDateComparator);
        final Map<String, List<TransactionItem>> dayTransactionItemsMap = new LinkedHashMap<>();
        final List<String> dayHeadersList = new ArrayList<>();

        for (TransactionItem transactionItem : transactionItems) {
            try {
                // The booking date is read as yyyy-MM-dd and rewritten as dd.MM.yyyy, and that
                // text serves as both the map key and the visible header.
                String transactionDatePerDay = DateUtils
                        .getDayInSpecificFormat(transactionItem.getBookingDate(), "yyyy-MM-dd",
                                "dd.MM.yyyy", context);
                if (!dayTransactionItemsMap.containsKey(transactionDatePerDay)) {
                    dayHeadersList.add(transactionDatePerDay);
                    final List<TransactionItem> dayTransactionItems = new ArrayList<>();
                    dayTransactionItems.add(transactionItem);
                    dayTransactionItemsMap.put(transactionDatePerDay, dayTransactionItems);
                } else {
                    dayTransactionItemsMap.get(transactionDatePerDay).add(transactionItem);
                }
            } catch (ParseException pe) {
                // A date that fails to parse only skips this item; the loop continues with the
                // rest.
                BBLogger.error(TAG,pe);
            }
        }

        Set<Map.Entry<String, List<TransactionItem>>> dayTransactions = dayTransactionItemsMap.entrySet();
        for (Map.Entry<String, List<TransactionItem>> entry : dayTransactions) {
            String header = entry.getKey();
            // add item for header only if it no there already
            if (prevHeaderTitle == null || !prevHeaderTitle.equals(header)) {
                // A header row carries a blank TransactionItem and the true flag, with the day
                // text as its title.
                listItems.add(new TransactionsAdapterItem(new TransactionItem(), header, true));
            }
            // The day's items follow their header, in sorted order, each tagged with that header.
            for (TransactionItem item : dayTransactionItemsMap.get(header)) {
                listItems.add(new TransactionsAdapterItem(item, header, false));
            }
        }
        return listItems;
    }
}
