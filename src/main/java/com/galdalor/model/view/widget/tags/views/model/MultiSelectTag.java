/*
 * Pairs a tag with a mutable selected flag for a multi-select list. Both the tag and the flag can
 * be replaced after construction, and the one-argument constructor starts unselected.
 */
package com.galdalor.model.view.widget.tags.views.model;

import com.galdalor.model.client.transaction.model.Tag;

/**
 * Container for objects on Multiselect View.
 */
public final class MultiSelectTag {

    private boolean isSelected;

    private Tag tagItem;

    public MultiSelectTag(Tag tagItem) {
        this.tagItem = tagItem;
        isSelected = false;
    }

    public MultiSelectTag(Tag tagItem, boolean isSelected) {
        this.tagItem = tagItem;
        this.isSelected =isSelected;
    }

    public Tag getTagItem() {
        return tagItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagItem(Tag tagItem) {
        this.tagItem = tagItem;
    }
}
