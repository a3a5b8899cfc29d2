package com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter;

import androidx.annotation.NonNull;

import com.galdalor.model.client.payment.domen.PaymentItem;

/**
 * Structure that contains either a section header or a single payment of the list
 */
public final class PaymentAdapterItem  {

    /**
     * Section header, this is the date for the contained payments
     */
    @NonNull
    private final String date;

    /**
     * Contains information about whether or not this is the header for the section (true)
     */
    private final boolean isHeader;

    /**
     * Raw payment shown by this entry; null for section headers
     */
    @NonNull
    private PaymentItem paymentItem;

    /**
     * Formatted total amount of the section
     */
    @NonNull
    private String totalAmount;

    /**
     * Constructor for the item entries, this contains the section header (date)
     * @param paymentItem    Raw payment object of the entry
     * @param date           Section header that is used to group payments of the same date
     * @param totalAmount    total amount of the payments of the section
     * @param isHeader       identifier that helps to correct definition type of adapter item
     */
    public PaymentAdapterItem(
            PaymentItem paymentItem, @NonNull String date,
            @NonNull String totalAmount,
            boolean isHeader) {
        // The adapter builds headers with a null payment and an empty total. The total is filled
        // in later through setTotalAmount.
        this.paymentItem = paymentItem;
        this.date = date;
        this.isHeader = isHeader;
        this.totalAmount = totalAmount;
    }

    /**
     * Constructor for the item entries, this contains only information about the payment
     *
     * @param paymentItem    Raw payment object of the entry
     */
    public PaymentAdapterItem(@NonNull PaymentItem paymentItem) {
        // Payment rows carry an empty date and a "0.00" total. The date and total that are shown
        // come from the section header instead.
        this.paymentItem = paymentItem;
        this.date = "";
        isHeader = false;
        totalAmount = "0.00";
    }

    /**
     * Returns the section date for this entry
     * @return the section date
     */
    @androidx.annotation.NonNull
    public String getDate() {
        return date;
    }

    /**
     * Returns the raw payment information for this entry.
     * @return the raw information
     */
    @androidx.annotation.NonNull
    public PaymentItem getPaymentItem() {
        return paymentItem;
    }

    /**
     * Returns the total amount for this entry.
     * @return the total amount for this entry.
     */
    @androidx.annotation.NonNull
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns this entry type
     * @return the entry type. True: the entry is a section header;
     *                         False: the entry contains a payment of the section
     */
    public boolean isHeader() {
        // This is fixed at construction. Adapter view types and sticky-header lookups depend on
        // it.
        return isHeader;
    }

    public void setPaymentItem(@androidx.annotation.NonNull PaymentItem paymentItem) {
        this.paymentItem = paymentItem;
    }

    /**
     * The adapter calls this on a header once its section's amounts have been summed.
     */
    public void setTotalAmount(@androidx.annotation.NonNull String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
