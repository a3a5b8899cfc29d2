/*
 * Holds the data for a payment-type request: creditor account, amount, currency, a standing-order
 * flag and a language code. It is a plain mutable holder with no serialization code of its own.
 */
package com.galdalor.model.client.payment.domen;

import com.galdalor.model.util.LanguageUtil;

import java.math.BigDecimal;

public final class PaymentTypeOrderRequest {
    /**
     * Set from LanguageUtil.getLanguage() when each instance is created. Only the constructor that
     * takes a language replaces this value, and it does so after this initializer has run.
     */
    private String language = LanguageUtil.getLanguage();
    private String creditorAccount;
    private BigDecimal amount;
    private Currency currency;
    private boolean isStandingOrder;

    public PaymentTypeOrderRequest() {}

    /**
     * Keeps the default language from LanguageUtil, while the standing-order flag is set from the
     * argument.
     */
    public PaymentTypeOrderRequest(String creditorAccount, BigDecimal amount, Currency currency, boolean isStandingOrder) {
        this.creditorAccount = creditorAccount;
        this.amount = amount;
        this.currency = currency;
        this.isStandingOrder = isStandingOrder;
    }

    /**
     * Sets the language from the argument and leaves isStandingOrder at false, the boolean
     * default.
     */
    public PaymentTypeOrderRequest(String language, String creditorAccount, BigDecimal amount, Currency currency) {
        this.language = language;
        this.creditorAccount = creditorAccount;
        this.amount = amount;
        this.currency = currency;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCreditorAccount() {
        return creditorAccount;
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Returns false unless the flag came from the constructor that takes it or from
     * setIsStandingOrder.
     */
    public boolean getIsStandingOrder() {
        return isStandingOrder;
    }

    public String getLanguage() {
        return language;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCreditorAccount(String creditorAccount) {
        this.creditorAccount = creditorAccount;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setIsStandingOrder(boolean isStandingOrder) {
        this.isStandingOrder = isStandingOrder;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
