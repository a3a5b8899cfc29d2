package com.galdalor.model.view.widget.help.helplist.views.model;

/**
 * A question of the help list. It travels to the details screen as Gson JSON, where it is read
 * back as a {@link CardItemModel}, so the field names title and subtitle must stay as they are.
 */
public final class FAQItemModel {

    private final int id;
    private final String title;
    private final String subtitle;

    public FAQItemModel(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
