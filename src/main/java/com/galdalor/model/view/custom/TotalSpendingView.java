package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.CurrencyConverter;

/**
 * The total of a month on top of a transactions or spending list: the amount (spent amounts with
 * a minus sign) and the month under it.
 */
public final class TotalSpendingView extends ConstraintLayout {

    public TotalSpendingView(Context context) {
        this(context, null);
    }

    public TotalSpendingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TotalSpendingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.total_spending_view, this);
    }

    /**
     * A null total shows no amount; a debit total is shown negative.
     */
    public void setContent(@Nullable CharSequence month, @Nullable Amount total,
                           @Nullable CreditDebitIndicator creditDebitIndicator) {
        final TextView subtitle = findViewById(R.id.total_spending_subtitle_text);
        subtitle.setText(month == null ? "" : month);
        String amount = "";
        if (total != null && total.getAmount() != null) {
            amount = CurrencyConverter.getFormattedCurrencyString(
                    new Amount(total.getAmount().abs(), total.getCurrencyCode()), 2, AppConstants.getLocale());
            if (creditDebitIndicator == CreditDebitIndicator.DBIT && total.getAmount().signum() != 0) {
                amount = "- " + amount;
            }
        }
        final TextView amountText = findViewById(R.id.total_spending_amount_text);
        amountText.setText(amount);
    }
}
