/*
 * Holds a transaction item, a payment item and a topic string, all set together by the constructor
 * and read back through getters. Nothing here checks for null, so any of the three may be null.
 */
package com.galdalor.model.view.widget.messagescenter.ui.model;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.model.client.payment.domen.PaymentItem;

public final class InquiryComplaintData {
    TransactionItem transactionItem;
    PaymentItem paymentItem;
    String topic;

    public InquiryComplaintData(TransactionItem transactionItem, PaymentItem paymentItem, String topic) {
        this.transactionItem = transactionItem;
        this.paymentItem = paymentItem;
        this.topic = topic;
    }

    public PaymentItem getPaymentItem() {
        return paymentItem;
    }

    public String getTopic() {
        return topic;
    }

    public TransactionItem getTransactionItem() {
        return transactionItem;
    }
}
