/*
 * Detail names the transaction-detail holder recognises, each compared with a detail's name
 * through getText.
 */
package com.galdalor.model.view.widget.reviewpayment.util;

public enum  TransactionDetailType {
    AMOUNT("Amount"),
    CURRENCY("Currency"),
    IBAN("IBAN");

    private final String status;

    TransactionDetailType(String value) {
        this.status = value;
    }

    public String getText() {
        return this.status;
    }
}
