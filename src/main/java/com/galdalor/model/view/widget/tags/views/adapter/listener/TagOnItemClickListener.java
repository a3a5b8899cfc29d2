package com.galdalor.model.view.widget.tags.views.adapter.listener;

import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.tags.views.model.MultiSelectTag;

/**
 * Listener to receive callbacks when user press on an Item on view.
 */
public interface TagOnItemClickListener extends WidgetListItemClickListener<Tag> {

    /**
     * Method that tell the listener that a tag has been multi selected.
     *
     * @param tag tag selected.
     */
    void multiSelectTag(MultiSelectTag tag);

    /**
     * Method that tell the listener that a tag has been selected.
     *
     * @param tag tag selected.
     */
    @Override
    void onItemClicked(Tag tag);
}
