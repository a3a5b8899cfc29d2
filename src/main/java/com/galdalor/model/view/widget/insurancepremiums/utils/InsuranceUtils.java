package com.galdalor.model.view.widget.insurancepremiums.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.model.client.insurances.model.Premium;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.text.ParseException;

/**
 * This class is used to provide the methods for the date management and formatting.
 */

public final class InsuranceUtils {

    /**
     * Gets the transaction date as formatted date.
     *
     * @param premium to get date for
     * @return formatted string date for transaction
     */
    public static String getTransactionMonthAndYearDate(@NonNull Premium premium) {
        String transactionDate;
        String formattedDate;

        transactionDate = premium.getPaymentDate();

        // The result is the "MM.yyyy" grouping key, e.g. "2024-03-15" becomes "03.2024". An empty
        // or unparseable date returns "", which callers treat as having no month.
        if (!TextUtils.isEmpty(transactionDate)) {
            try {
                formattedDate = DateUtils.getDateInSpecificFormat(
                        transactionDate, "yyyy-MM-dd",
                        "MM.yyyy");
            } catch (ParseException e) {
                formattedDate = "";
            }
            return formattedDate;
        } else {
            return "";
        }
    }


}
