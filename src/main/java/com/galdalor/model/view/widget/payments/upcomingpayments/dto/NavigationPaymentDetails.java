/*
 * Carries what a payment-details screen needs: one payment, credit card or e-invoice, plus a
 * product, a photo-scan success flag and a navigation type code. Each constructor fills only the
 * payload it takes and leaves the other references null. A caller reads whichever getter matches
 * the type it set. The product is set only through its setter, because no constructor assigns it.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.dto;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.payment.domen.PaymentItem;

public final class NavigationPaymentDetails {

    private Product product;
    private PaymentItem item;
    private CreditCards creditCard;
    private EInvoice eInvoiceItem;
    /**
     * Stays false unless a caller sets it, since no constructor touches it.
     */
    private boolean successPhotoScan = false;

    // One of the NavigationTypePaymentDetails constants, -1 when not set
    private int type;

    /**
     * The single-payload constructors here and below leave the type at -1, so a caller must call
     * setType if a code is needed.
     */
    public NavigationPaymentDetails(PaymentItem item) {
        this.item = item;
        this.type = -1;
    }

    public NavigationPaymentDetails(EInvoice eInvoiceItem) {
        this.eInvoiceItem = eInvoiceItem;
        this.type = -1;
    }

    public NavigationPaymentDetails(CreditCards creditCard) {
        this.creditCard = creditCard;
        this.type = -1;
    }

    /**
     * Carries a type with no payment; the item, card and e-invoice all stay null.
     */
    public NavigationPaymentDetails(int type) {
        this.item = null;
        this.type = type;
    }

    public NavigationPaymentDetails(PaymentItem item, int type) {
        this.item = item;
        this.type = type;
    }

    /**
     * The only constructor that pairs a payment with a credit card.
     */
    public NavigationPaymentDetails(PaymentItem item, CreditCards creditCard, int type) {
        this.item = item;
        this.creditCard = creditCard;
        this.type = type;
    }

    public NavigationPaymentDetails(EInvoice eInvoiceItem, int type) {
        this.eInvoiceItem = eInvoiceItem;
        this.type = type;
    }

    public NavigationPaymentDetails(CreditCards creditCard, int type) {
        this.creditCard = creditCard;
        this.type = type;
    }

    public CreditCards getCreditCard() {
        return creditCard;
    }

    public PaymentItem getItem() {
        return item;
    }

    public Product getProduct() {
        return product;
    }

    public int getType() {
        return type;
    }

    public EInvoice geteInvoiceItem() {
        return eInvoiceItem;
    }

    public boolean isSuccessPhotoScan() {
        return successPhotoScan;
    }

    public void setCreditCard(CreditCards creditCard) {
        this.creditCard = creditCard;
    }

    public void setItem(PaymentItem item) {
        this.item = item;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSuccessPhotoScan(boolean successPhotoScan) {
        this.successPhotoScan = successPhotoScan;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void seteInvoiceItem(EInvoice eInvoiceItem) {
        this.eInvoiceItem = eInvoiceItem;
    }
}
