/*
 * Immutable pair of a month label and its spending total. The adapter binds it to the total row
 * and its diff callback compares it.
 */
package com.galdalor.model.view.widget.transactions.model;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Amount;

public final class MonthTotal {
    @NonNull
    public final CharSequence month;
    @NonNull
    public final Amount total;
    
    public MonthTotal(@NonNull CharSequence month, @NonNull Amount total) {
        this.month = month;
        this.total = total;
    }
}
