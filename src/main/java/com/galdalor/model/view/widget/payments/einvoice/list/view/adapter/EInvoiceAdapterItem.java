package com.galdalor.model.view.widget.payments.einvoice.list.view.adapter;

import androidx.annotation.NonNull;

import com.galdalor.model.client.einvoice.model.EInvoice;

/**
 * Adapter model.
 * It adds a header item that stands for the date or can add a EInvoice item.
 */
public final class EInvoiceAdapterItem {

    private final boolean isHeader;

    /**
     * Header items built by the list adapter hold null here, so only non-header items should be
     * read through getEDocumentItem.
     */
    @NonNull
    private EInvoice eInvoiceItem;

    @NonNull
    private final String date;

    @NonNull
    private String totalAmount;

    /**
     * Constructor for <b>header items</b>.
     *
     * @param eInvoiceItem {@link EInvoice}.
     * @param date  a {@link String} that represents the date.
     * @param totalAmount a {@link String} the total amount.
     * @param isHeader a {@link Boolean} to confirm if header.
     */
    public EInvoiceAdapterItem(final EInvoice eInvoiceItem,
                               @NonNull final String date,
                               @NonNull final String totalAmount,
                               final boolean isHeader) {
        // The list adapter uses this with a null invoice and an empty total for each month header.
        this.eInvoiceItem = eInvoiceItem;
        this.date = date;
        this.isHeader = isHeader;
        this.totalAmount = totalAmount;
    }

    /**
     * Constructor for <b>EInvoice items</b>.
     *
     * @param eInvoiceItemArg the {@link EInvoice}
     */
    public EInvoiceAdapterItem(@NonNull final EInvoice eInvoiceItemArg) {
        // Item rows carry no date and a fixed "0.00" total; only header rows carry a real date and
        // total.
        eInvoiceItem = eInvoiceItemArg;
        date = "";
        isHeader = false;
        totalAmount = "0.00";
    }

    @NonNull
    public String getDate() {
        return date;
    }

    @NonNull
    public EInvoice getEDocumentItem() {
        return eInvoiceItem;
    }

    @NonNull
    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setEDocumentItem(@NonNull final EInvoice eInvoiceItem) {
        this.eInvoiceItem = eInvoiceItem;
    }

    public void setTotalAmount(@NonNull final String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
