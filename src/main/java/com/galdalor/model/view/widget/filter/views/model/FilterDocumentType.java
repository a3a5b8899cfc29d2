/*
 * Maps e-document type filter ids to display string resources and back. Each id is spelled like
 * its constant name except E_NOTICE, whose label resource is the payment-notice one.
 */
package com.galdalor.model.view.widget.filter.views.model;

import android.content.Context;

import com.galdalor.model.R;

public enum FilterDocumentType {

    ALL("ALL", R.string.filter_document_type_all),
    E_INVOICE("E_INVOICE", R.string.filter_document_type_e_invoice),
    E_PROFORMA("E_PROFORMA", R.string.filter_document_type_e_proforma),
    E_NOTICE("E_NOTICE", R.string.filter_document_type_e_payment_notice),
    E_CREDIT_NOTE("E_CREDIT_NOTE", R.string.filter_document_type_e_credit_note),
    E_DEBIT_NOTE("E_DEBIT_NOTE", R.string.filter_document_type_e_debit_note);

    private final String id;
    private final int name;

    FilterDocumentType(String id, int name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Case-insensitive match against each constant's id, checked in declaration order.
     */
    public static FilterDocumentType getDocumentType(String filterId) {

        if (ALL.getId().equalsIgnoreCase(filterId)) {
            return ALL;
        } else if (E_INVOICE.getId().equalsIgnoreCase(filterId)) {
            return E_INVOICE;
        } else if (E_PROFORMA.getId().equalsIgnoreCase(filterId)) {
            return E_PROFORMA;
        } else if (E_NOTICE.getId().equalsIgnoreCase(filterId)) {
            return E_NOTICE;
        } else if (E_CREDIT_NOTE.getId().equalsIgnoreCase(filterId)) {
            return E_CREDIT_NOTE;
        } else if (E_DEBIT_NOTE.getId().equalsIgnoreCase(filterId)) {
            return E_DEBIT_NOTE;
        } else {

            // The fallback is E_INVOICE, not ALL: "xyz" or null gives E_INVOICE, while "all" gives
            // ALL.
            return E_INVOICE;
        }
    }

    public static String getStatus(Context context, FilterDocumentType documentType) {
        return context.getString(documentType.getName());
    }

    public String getId() {
        return id;
    }

    public int getName() {
        return name;
    }
}
