package com.galdalor.model.view.widget.categories.views.adapter.listener;

import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.categories.views.model.MultiSelectCategory;

public interface CategoryOnItemClickListener extends WidgetListItemClickListener {

    @Override
    void onItemClicked(Object item);
    /**
     *  Multi Item Selection callback for touch event
     * @param multiSelectCategory items object.
     */
    void multiSelectCategory(MultiSelectCategory multiSelectCategory);

}
