package com.galdalor.model.view.widget.paymentoverview.views.model;

/**
 * One title/value row of a details list (payment details, e-invoice subscription review).
 */
public class DataCellItem {

    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
