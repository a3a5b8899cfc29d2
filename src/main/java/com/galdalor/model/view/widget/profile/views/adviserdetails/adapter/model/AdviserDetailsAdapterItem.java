package com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model;

/**
 * One row of the adviser details list: a label, its value and the kind of action a tap offers
 * ("phone", "email", "address", or "" for none).
 */
public final class AdviserDetailsAdapterItem {

    private final String title;
    private final String subtitle;
    private final String type;

    public AdviserDetailsAdapterItem(String title, String subtitle, String type) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }
}
