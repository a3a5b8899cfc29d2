/*
 * Turns a flat list of premiums into adapter rows grouped by the month and year of each payment
 * date, with a title row before each group. The list is first sorted in place with
 * PremiumDateComparator, so dated premiums run newest first. InsuranceUtils then keys each premium
 * as "MM.yyyy", and premiums with a missing or unparseable date are dropped. An insertion-ordered
 * map keeps the groups in sorted order, and each key is reformatted into the title that its header
 * and item rows carry.
 */
package com.galdalor.model.view.widget.insurancepremiums.list.group;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.client.insurances.model.Premium;
import com.galdalor.model.util.DateTimeFormatterUtils;
import com.galdalor.model.view.widget.insurancepremiums.list.adapter.PremiumAdapterItem;
import com.galdalor.model.view.widget.insurancepremiums.utils.InsuranceUtils;
import com.galdalor.model.view.widget.insurancepremiums.utils.PremiumDateComparator;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * class is used to group transactions by Months.
 */
public final class InsuranceGroupByMonth implements IInsuranceGroup {

    private static final String TAG = InsuranceGroupByMonth.class.getSimpleName();

    /**
     * Supplies the date format that the sort comparator uses to parse payment dates.
     */
    private final DateTimeFormatterUtils dateTimeFormatterUtils;

    /**
     * Default constructor.
     */
    public InsuranceGroupByMonth() {
        this.dateTimeFormatterUtils = new DateTimeFormatterUtils();
    }

    /**
     * Populate the transaction pojo with the specific text.
     *
     * @param premiums    model to be transformed
     * @param currentText section title already shown; a group with the same title gets no header
     * @param context     context
     */
    @Override
    public List<PremiumAdapterItem> groupTransaction(List<Premium> premiums, String currentText, Context context) {

        final List<PremiumAdapterItem> groupedTransactions = new ArrayList<>();

        // Sorts the caller's list itself, not a copy; premiums with an empty or unparseable date
        // sort first but are then skipped by the empty-key check below.
        Collections.sort(premiums, new PremiumDateComparator(dateTimeFormatterUtils.getSimpleDateOnlyFormat()));

        // LinkedHashMap keeps first-seen order: dates 2024-03-15, 2024-03-02 and 2024-01-20 give
        // the key 03.2024 holding two premiums, then 01.2024 holding one.
        final Map<String, List<Premium>> transactionsGroupedByDate = new LinkedHashMap<>();

        final List<String> groupKeys = new ArrayList<>();

        for (Premium premium : premiums) {
            final String dateInMonths = InsuranceUtils.getTransactionMonthAndYearDate(premium);
            if (!TextUtils.isEmpty(dateInMonths)) {
                if (!transactionsGroupedByDate.containsKey(dateInMonths)) {
                    groupKeys.add(dateInMonths);
                    final List<Premium> premissions = new ArrayList<>();
                    premissions.add(premium);
                    transactionsGroupedByDate.put(dateInMonths, premissions);
                } else {
                    transactionsGroupedByDate.get(dateInMonths).add(premium);
                }
            }
        }

        for (Map.Entry<String, List<Premium>> entry : transactionsGroupedByDate.entrySet()) {

            // If the key cannot be reparsed, the error is logged and the title stays empty rather
            // than aborting the whole list.
            String month = "";
            try {
                // Reformats the "MM.yyyy" key with the "MMMM yyyy" pattern, so the year is kept.
                // "03.2023" and "03.2024" therefore get different title texts.
                month = DateUtils.getDateInSpecificFormat(entry.getKey(), "MM.yyyy", "MMMM yyyy");
            } catch (ParseException e) {
                BBLogger.error(TAG, e);
            }

            final String formattedText = month;

            // Skips the header when this group's title matches the one passed in, so a section
            // that continues is not titled twice; its items are still added.
            if (currentText == null || !currentText.equals(formattedText)) {
                // Header rows wrap an empty Premium and are flagged true; item rows carry their
                // own premium and are flagged false.
                PremiumAdapterItem titleSection =
                        new PremiumAdapterItem(new Premium(), formattedText, true);

                groupedTransactions.add(titleSection);
            }

            final List<Premium> transactions = transactionsGroupedByDate.get(entry.getKey());
            Objects.requireNonNull(transactions);
            for (Premium premiums1 : transactions) {
                PremiumAdapterItem currentItem =
                        new PremiumAdapterItem(premiums1, formattedText, false);
                groupedTransactions.add(currentItem);
            }
        }

        return groupedTransactions;
    }
}
