/*
 * Names each filter domain together with its selected-filter event key.
 */
package com.galdalor.model.view.widget.filter.views.model;

public enum FilterType {

    TRANSACTION("TRANSACTION", "bb.action.transaction.selected-filter"),
    PAST_PAYMENT("PAST_PAYMENT", "bb.action.pastpayment.selected-filter"),
    E_INVOICE("E_INVOICE", "bb.action.edocument.selected-filter"),
    ARCHIVE_DOCUMENT("ARCHIVE_DOCUMENT", "bb.action.document.selected-filter");

    private final String id;
    private final String name;

    /**
     * The first constructor argument becomes name and the second becomes id, so
     * TRANSACTION.getId() returns "bb.action.transaction.selected-filter".
     */
    FilterType(String name, String id) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
