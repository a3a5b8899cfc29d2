/*
 * Defines what a tags view asks of its controller: selecting and removing a tag with the outcome
 * reported through a callback, fetching tags through a listener, applying a filter, and reading
 * the tag limit.
 */
package com.galdalor.model.view.widget.tags.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.transaction.TagsListener;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.view.widget.tags.views.listeners.OnSelectTagCallback;

import java.util.List;

public interface TagsContract extends NativeContract {

    void onSelectedTag(Tag tag, OnSelectTagCallback callback);

    void applyFilter(List<Tag> selectedTags);

    int getMaxTagNumber();

    void onRemoveTag(Tag tag, OnSelectTagCallback callback);

    void getTags(TagsListener tagsListener);
}
