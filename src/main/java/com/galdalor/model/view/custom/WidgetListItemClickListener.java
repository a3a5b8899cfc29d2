package com.galdalor.model.view.custom;

/**
 * Click on one row of a list shown in a {@link WidgetListView}; each adapter narrows the item type.
 *
 * @param <T> the row's item
 */
public interface WidgetListItemClickListener<T> {

    void onItemClicked(T item);
}
