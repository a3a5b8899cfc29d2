package com.galdalor.model.view.widget.filter.views.details.status;

import androidx.annotation.NonNull;

/**
 * One choice of a filter list (a status or a document type): its id as sent to the server, the
 * text shown, and whether it is ticked.
 */
public final class FilterSelectItem {

    private final String id;
    private final String title;
    private boolean selected;

    public FilterSelectItem(@NonNull String id, @NonNull String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
