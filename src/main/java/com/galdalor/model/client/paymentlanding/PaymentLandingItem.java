/*
 * Mutable value holder for an integer type, a title, a subtitle and an integer drawable id. The
 * constructor sets all four fields, and each field has a plain getter and setter with no
 * validation, so null strings and any int values are stored as given.
 */
package com.galdalor.model.client.paymentlanding;

public final class PaymentLandingItem {
    private int type;
    private String title;
    private String subtitle;
    private int drawableId;

    public PaymentLandingItem(int type, String title, String subtitle, int drawableId) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
