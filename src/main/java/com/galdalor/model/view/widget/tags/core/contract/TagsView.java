package com.galdalor.model.view.widget.tags.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.transaction.model.Tag;

import java.util.List;

/**
 * What a tags screen must offer for loading, showing the active selection, counters and error
 * notifications. An implementation that has no use for a member may leave it empty, so callers
 * cannot rely on every call changing the screen.
 */
public interface TagsView<T extends TagsContract> extends NativeView<T> {

    /**
     * Shows the loader in the screen
     */
    void showLoader();

    /**
     * Hides the loader from the screen
     */
    void hideLoader();

    /**
     * Should display the tags retrieved from the contract
     */
    void loadTags();

    /**
     * Should set the list of active tag items
     *
     * @param items : List of active tag items
     */
    void setActiveTags(List<Tag> items);

    /**
     * Should display the number of active tags
     *
     * @param number : Number of active tags
     */
    void setNumberOfActiveTags(int number);

    /**
     * Should display the error
     *
     * @param error : Error description
     */
    void showTagsError(String error);

    /**
     * Should show a notification when maximum number of tags is reached
     */
    void showMaxTagsError();

    /**
     * Should show notification when tag selection/ de-selection fails
     */
    void updateViewWithTagSelectionFailed(Tag tag);

    /**
     * Should initialize views with tag item that have been previously added
     *
     * @param item - Tag item
     */
    void initializeViewWithTagItem(List<Tag> item);

    /**
     * Should initialize views with tag item that have been previously added
     *
     * @param item - Tag item
     */
    void initializeViewWithTagItem(String item);
}
