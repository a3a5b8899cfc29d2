/*
 * Maps detailed e-invoice status ids to their display string resources. Each id matches its
 * constant name exactly. getDocumentLongStatus turns an id into a constant, and getStatus turns a
 * constant into localized text.
 */
package com.galdalor.model.view.widget.filter.views.model;

import android.content.Context;

import com.galdalor.model.R;

public enum FilterEInvoiceLongStatus {

    E_INVOICE_WAITING_FOR_PAYMENT("E_INVOICE_WAITING_FOR_PAYMENT",
            R.string.e_invoice_long_status_waiting_for_payment),
    E_INVOICE_PAID_OVER_SDD("E_INVOICE_PAID_OVER_SDD",
            R.string.e_invoice_long_status_paid_over_sdd),
    E_INVOICE_NOTICE("E_INVOICE_NOTICE", R.string.e_invoice_long_status_notice),
    E_INVOICE_PAYMENT_SENT("E_INVOICE_PAYMENT_SENT", R.string.e_invoice_long_status_payment_sent),
    E_INVOICE_MARKED_AS_PAID("E_INVOICE_MARKED_AS_PAID",
            R.string.e_invoice_long_status_marked_as_paid),
    E_INVOICE_IN_REJECTION("E_INVOICE_IN_REJECTION", R.string.e_invoice_long_status_in_rejection),
    E_INVOICE_REJECTED("E_INVOICE_REJECTED", R.string.e_invoice_long_status_rejected);

    private final String id;
    private final int name;

    FilterEInvoiceLongStatus(String id, int name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Compares the id case-insensitively with each constant's id in declaration order, so
     * "e_invoice_rejected" gives E_INVOICE_REJECTED.
     */
    public static FilterEInvoiceLongStatus getDocumentLongStatus(String filterId) {

        if (E_INVOICE_WAITING_FOR_PAYMENT.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE_WAITING_FOR_PAYMENT;
        } else if (E_INVOICE_PAID_OVER_SDD.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE_PAID_OVER_SDD;
        } else if (E_INVOICE_NOTICE.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE_NOTICE;
        } else if (E_INVOICE_PAYMENT_SENT.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE_PAYMENT_SENT;
        } else if (E_INVOICE_MARKED_AS_PAID.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE_MARKED_AS_PAID;
        } else if (E_INVOICE_IN_REJECTION.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE_IN_REJECTION;
        } else if (E_INVOICE_REJECTED.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE_REJECTED;
        } else {
            // Unknown or null ids become E_INVOICE_WAITING_FOR_PAYMENT, so an unmatched id and an
            // explicit waiting status look alike to the caller.
            return E_INVOICE_WAITING_FOR_PAYMENT;
        }
    }

    /**
     * Looks up the constant's string resource through the given Context; the result depends on the
     * active locale.
     */
    public static String getStatus(Context context,
            FilterEInvoiceLongStatus filterEInvoiceLongStatus) {
        return context.getString(filterEInvoiceLongStatus.getName());
    }

    public String getId() {
        return id;
    }

    public int getName() {
        return name;
    }
}
