/*
 * Formats amounts as locale-aware strings with two decimal places followed by a space and the
 * currency code, and finds where a currency code sits in a currency list.
 */
package com.galdalor.model.client.internalpayment.country.util;

import android.text.TextUtils;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.util.CurrencyConverter;

import java.math.BigDecimal;
import java.util.List;

public final class CurrencyUtil
{

    private CurrencyUtil()
    {
    }

    public static String formatAmount(Double value, String currencyCode)
    {
        // String.valueOf goes through the double's shortest decimal text, so 0.1 becomes
        // BigDecimal 0.1 rather than its long binary expansion; a null Double becomes the text
        // "null", which BigDecimal rejects with NumberFormatException.
        BigDecimal bigDecimalValue = new BigDecimal(String.valueOf(value));

        Amount amount = new Amount(bigDecimalValue, currencyCode);

        StringBuilder builder = new StringBuilder();
        String formattedAmount = CurrencyConverter.getFormattedCurrencyString(amount, 2, AppConstants.getLocale());

        builder.append(formattedAmount);
        builder.append(" ");
        builder.append(currencyCode);

        return builder.toString();
    }

    public static String formatAmount(String value, String currencyCode)
    {

        // Null or empty text returns an empty string without formatting or appending the code; any
        // other non-numeric text makes BigDecimal throw NumberFormatException.
        if (TextUtils.isEmpty(value))
        {
            return "";
        }

        BigDecimal bigDecimalValue = new BigDecimal(value);

        Amount amount = new Amount(bigDecimalValue, currencyCode);

        StringBuilder builder = new StringBuilder();
        String formattedAmount = CurrencyConverter.getFormattedCurrencyString(amount, 2, AppConstants.getLocale());

        builder.append(formattedAmount);
        builder.append(" ");
        builder.append(currencyCode);

        return builder.toString();
    }

    /**
     * Returns the index of the first currency whose code equals currencyCode exactly
     * (case-sensitive), or -1 when the list is null or nothing matches.
     */
    public static int getIndexOfCurrencyCode(final List<Currency> currencyList, final String currencyCode)
    {
        int index = -1;

        if (currencyList != null)
        {
            for (int i = 0; i < currencyList.size(); i++)
            {
                if (currencyList.get(i).getCode().equals(currencyCode))
                {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

}
