package com.microblink.entities.recognizers.photopay;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.recognizers.BaseRecognitionResult;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base for payment results that hold an amount and a currency in the result holder, under the keys
 * "Amount" and "Currency".
 */
public abstract class AmountCurrencyResult extends BaseRecognitionResult {

    public AmountCurrencyResult(long nativeContext, boolean isEmpty, boolean immutable) {
        super(nativeContext, isEmpty, immutable);
    }

    public AmountCurrencyResult(@NonNull Parcel in) {
        super(in);
    }

    /**
     * Returns the extracted amount of the payment
     *
     * @return the extracted amount in base unit. E.g. 100 eur is returned as 10000 eur cents
     */
    public int getAmount() {
        // A result with no "Amount" entry reads as 0. An empty result therefore looks like a zero
        // amount.
        return getResultHolder().getInt("Amount", 0);
    }

    /**
     * Returns the currency of the amount.
     *
     * @return the currency of the amount
     */
    @Nullable
    public String getCurrency() {
        return getResultHolder().getString("Currency");
    }

    /**
     * Parses the extracted amount with respect to the number of decimal places of the
     * base amount unit scaling factor.
     *
     * @return The amount divided by 100. E.g. 100 eur is returned as 1.00 eur.
     */
    @NonNull
    public BigDecimal getParsedAmount() {
        int rawAmount = getAmount();
        // Any int divided by 100 is exact with at most two decimals, so setScale only pads and
        // HALF_UP never rounds. For example, 12345 gives 123.45 and 10000 gives 100.00.
        return new BigDecimal(rawAmount).divide(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP);
    }
}
