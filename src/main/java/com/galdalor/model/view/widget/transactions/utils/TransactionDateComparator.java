/*
 * Sorts transaction items by their raw date strings, newest first, parsing them with the formatter
 * given at construction. compare fetches each raw string through TransactionUtils. parseOrNull
 * turns missing, empty or unparsable strings into null before they are ordered.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.text.TextUtils;

import com.galdalor.android.client.transactions.dto.TransactionItem;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class TransactionDateComparator implements Comparator<TransactionItem>, Serializable {

    private final SimpleDateFormat dateFormat;

    public TransactionDateComparator(final SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public int compare(final TransactionItem transaction1, final TransactionItem transaction2) {
        // A missing, empty or unparsable date sorts first and compares equal to another such
        // date, so the order stays transitive.
        final Date transactionDate1 = parseOrNull(TransactionUtils.getTransactionRawDate(transaction1));
        final Date transactionDate2 = parseOrNull(TransactionUtils.getTransactionRawDate(transaction2));
        if (transactionDate1 == null || transactionDate2 == null) {
            // Each side maps to 0 when undated and 1 when dated, so an undated item against a
            // dated one gives 0 - 1 = -1.
            return (transactionDate1 == null ? 0 : 1) - (transactionDate2 == null ? 0 : 1);
        }
        // The operands are swapped so that later dates compare as smaller and come first.
        return transactionDate2.compareTo(transactionDate1);
    }

    private Date parseOrNull(final String date) {
        try {
            // An empty string skips parsing, and a ParseException also yields null.
            return TextUtils.isEmpty(date) ? null : dateFormat.parse(date);
        } catch (ParseException ignored) {
            return null;
        }
    }
}
