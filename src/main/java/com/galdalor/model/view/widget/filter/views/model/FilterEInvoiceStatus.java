/*
 * Maps the three short e-invoice filter statuses to string resources. getDocumentStatus resolves
 * an id to a constant, and getStatus yields its label.
 */
package com.galdalor.model.view.widget.filter.views.model;

import android.content.Context;

import com.galdalor.model.R;

public enum FilterEInvoiceStatus {

    WAITING_PAYMENT("WAITING", R.string.filter_e_invoice_waiting_payment),
    EXECUTED("EXECUTED", R.string.filter_e_invoice_executed),
    REJECTED("REJECTED", R.string.filter_e_invoice_rejected);

    private final String id;
    private final int name;

    FilterEInvoiceStatus(String id, int name) {
        this.id = id;
        this.name = name;
    }

    /**
     * WAITING_PAYMENT's id is "WAITING", so "waiting" matches it; "WAITING_PAYMENT" matches no id
     * and still ends there only through the fallback.
     */
    public static FilterEInvoiceStatus getDocumentStatus(String filterId) {

        if (WAITING_PAYMENT.getId().equalsIgnoreCase(filterId)) {
            return WAITING_PAYMENT;
        } else if (EXECUTED.getId().equalsIgnoreCase(filterId)) {
            return EXECUTED;
        } else if (REJECTED.getId().equalsIgnoreCase(filterId)) {
            return REJECTED;
        } else {
            // Unknown and null ids default to WAITING_PAYMENT.
            return WAITING_PAYMENT;
        }
    }

    public static String getStatus(Context context,
            FilterEInvoiceStatus filterEInvoiceStatus) {
        return context.getString(filterEInvoiceStatus.getName());
    }

    public String getId() {
        return id;
    }

    public int getName() {
        return name;
    }
}
