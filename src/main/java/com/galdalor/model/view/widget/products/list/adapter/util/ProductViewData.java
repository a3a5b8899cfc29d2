/*
 * Mutable holder for the text and amounts that one product row displays, filled through setters by
 * ProductViewDataUtil. Every field may be null. The two formatted getters render the stored Amount
 * with CurrencyConverter and the locale from AppConstants, and return null when the amount is
 * unset, so a row can leave a missing value out instead of formatting it.
 */
package com.galdalor.model.view.widget.products.list.adapter.util;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.util.CurrencyConverter;

public final class ProductViewData {
    @Nullable
    private String name;
    @Nullable
    private String formattedProductNumber;
    @Nullable
    private Amount amount;
    /**
     * For investment accounts this holds a unit count wrapped in an Amount with an empty currency,
     * not money.
     */
    @Nullable
    private Amount balance;
    @Nullable
    private String balanceTypeLabel;

    @Nullable
    public String getFormattedProductNumber() {
        return formattedProductNumber;
    }

    public void setFormattedProductNumber(@Nullable String formattedProductNumber) {
        this.formattedProductNumber = formattedProductNumber;
    }

    @Nullable
    public Amount getAmount() {
        return amount;
    }

    public void setAmount(@Nullable Amount amount) {
        this.amount = amount;
    }

    @Nullable
    public Amount getBalance() {
        return balance;
    }

    public void setBalance(@Nullable Amount balance) {
        this.balance = balance;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getBalanceTypeLabel() {
        return balanceTypeLabel;
    }

    @Nullable
    public void setBalanceTypeLabel(String balanceTypeLabel) {
        this.balanceTypeLabel = balanceTypeLabel;
    }

    /**
     * Formatting happens on each call and is not cached, so the locale in effect when the row
     * binds is the one used.
     */
    @Nullable
    public String getFormattedAmount() {
        if (this.getAmount() == null) {
            return null;
        }
        return CurrencyConverter.getFormattedCurrencyString(this.getAmount(), AppConstants.getLocale());
    }

    @Nullable
    public String getFormattedBalance() {
        if (this.getBalance() == null) {
            return null;
        }
        return CurrencyConverter.getFormattedCurrencyString(this.getBalance(), AppConstants.getLocale());
    }
}
