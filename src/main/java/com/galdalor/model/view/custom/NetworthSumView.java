/*
 * Shows a subtitle and a currency-formatted net worth amount in the two text views of an inflated
 * layout. Callers only use the setContent overloads, which always set the subtitle first and then
 * either a formatted amount or an empty amount.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.products.data.NetworthAmount;
import com.galdalor.model.util.NumberUtil;

public final class NetworthSumView extends ConstraintLayout {

    public NetworthSumView(Context context) {
        this(context, null);
    }

    public NetworthSumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworthSumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout as this view's children, so the text view lookups below work from
        // construction onward.
        View.inflate(context, R.layout.total_spending_view, this);
    }

    /**
     * Looks up the text view on each call, so the inflated layout must contain this id.
     */
    private void setAmount(CharSequence amountText) {
        final TextView totalSpendingAmountText = findViewById(R.id.total_spending_amount_text);
        totalSpendingAmountText.setText(amountText);
    }

    private void setSubtitle(CharSequence subtitleText) {
        final TextView totalSpendingSubtitleText = findViewById(R.id.total_spending_subtitle_text);
        totalSpendingSubtitleText.setText(subtitleText);
    }

    /**
     * Passes false, so a zero amount is still formatted and shown.
     */
    public void setContent(@Nullable final NetworthAmount networthAmount, String subtitle) {
        setContent(networthAmount, subtitle, false);
    }

    /**
     * A null amount, or a zero value with hideZeroAmount true, leaves amount as "" and clears the
     * text. A zero value with hideZeroAmount false is formatted with its currency.
     */
    public void setContent(@Nullable final NetworthAmount networthAmount, String subtitle, boolean hideZeroAmount) {
        setSubtitle(subtitle);
        String amount = "";
        if (networthAmount == null) {
            amount += "";
        } else if (!hideZeroAmount || !NumberUtil.isZeroValue(networthAmount.getValue())) {
            amount += CurrencyUtil.formatAmount(networthAmount.getValue(), networthAmount.getCurrency());
        }
        setAmount(amount);
    }
}
