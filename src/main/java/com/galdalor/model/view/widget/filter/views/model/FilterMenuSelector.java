/*
 * Lists the filter menu entries. Each one carries an event key and a title string resource.
 * FilterItem holds one of these as its id, so a row knows which detail screen it belongs to.
 */
package com.galdalor.model.view.widget.filter.views.model;

import com.galdalor.model.R;

public enum FilterMenuSelector {

    DATE_FILTER("bb.action.filter.details.date", R.string.transaction_filter_main_date_title),
    TYPE_FILTER("bb.action.filter.details.type", R.string.transaction_filter_main_type_title),
    AMOUNT_FILTER("bb.action.filter.details.amount",
            R.string.transaction_filter_main_amount_title),
    CATEGORIES_FILTER("bb.action.categories.filter.open",
            R.string.transaction_filter_main_categories_title),
    TAGS_FILTER("bb.action.transaction.tags.filter.open",
            R.string.transaction_filter_main_tags_title),
    STATUS_FILTER("bb.action.filter.details.status", R.string.past_payment_filter_main_type_title),
    E_INVOICE_STATUS_FILTER("bb.action.filter.details.e_invoice.status",
            R.string.e_invoice_filter_status_title),
    E_INVOICE_DOCUMENT_TYPE("bb.action.filter.details.e_invoice.document.type",
            R.string.e_invoice_filter_document_type_title),
    ARCHIVE_DOCUMENT_TYPE("bb.action.filter.details.archive.document.type",
            R.string.archive_filter_document_type_title);

    /**
     * Event key, dot-separated like bb.action.filter.details.date; two entries use keys outside
     * the filter.details pattern.
     */
    private final String event;
    /**
     * String resource id for the row title.
     */
    private final int name;

    FilterMenuSelector(String event, int name) {

        this.event = event;
        this.name = name;
    }

    public String getEvent() {
        return event;
    }

    public int getName() {
        return name;
    }
}
