/*
 * Converts an Amount's currency code into a Currency; Currency.getInstance throws for a null or
 * unrecognised ISO 4217 code.
 */
package com.galdalor.model.util;

import com.galdalor.android.common.utils.dto.Amount;

import java.util.Currency;

public final class AmountUtil {

    private AmountUtil() {

    }

    public static Currency getCurrency(Amount amount) {
        return Currency.getInstance(amount.getCurrencyCode());
    }
}
