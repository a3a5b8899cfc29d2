package com.galdalor.model.view.widget.transactions.utils;

import android.text.TextUtils;

import com.galdalor.android.client.transactions.dto.TransactionItem;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders transactions newest first, by their raw date string parsed with the given format.
 */
public class TransactionDateComparator implements Comparator<TransactionItem>, Serializable {

    private final SimpleDateFormat dateFormat;

    public TransactionDateComparator(final SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public int compare(final TransactionItem transaction1, final TransactionItem transaction2) {
        try {
            final String transaction1DateString = TransactionUtils.getTransactionRawDate(transaction1);
            // A missing or empty date on either side, or an unparsable one, makes the pair compare
            // equal.
            if (TextUtils.isEmpty(transaction1DateString)) return 0;

            final String transaction2DateString = TransactionUtils.getTransactionRawDate(transaction2);
            if (TextUtils.isEmpty(transaction2DateString)) return 0;

            final Date transactionDate1 = dateFormat.parse(transaction1DateString);
            final Date transactionDate2 = dateFormat.parse(transaction2DateString);

            // Reversed operands give descending order.
            return transactionDate2.compareTo(transactionDate1);
        } catch (ParseException ignored) {
            return 0;
        }
    }
}
