/*
 * Sums two Amount values so that category map entries can be merged.
 */
package com.galdalor.model.view.widget.transactions.spending;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Amount;

public final class SpendingAnalysisMappingUtil$AddAmounts implements SpendingAnalysisMappingUtil$Add<Amount> {
    @NonNull
    @Override
    public Amount invoke(@NonNull Amount amount1, @NonNull Amount amount2) {
        // The result keeps the first amount's currency code; the second amount's currency is never
        // read.
        return new Amount(amount1.getAmount().add(amount2.getAmount()), amount1.getCurrencyCode());
    }
}
