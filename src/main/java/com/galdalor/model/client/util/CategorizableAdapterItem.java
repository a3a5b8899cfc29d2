package com.galdalor.model.client.util;

import androidx.annotation.Nullable;

/**
 *
 * Using this class you can make it so
 * a category, of any object, is assigned to the item,
 * this way it can be sorted and categorized as needed
 *
 */
public class CategorizableAdapterItem {

    /**
     * May be null. A null category on an earlier item never starts a new category in
     * AdapterItemsCategorizer.
     */
    @Nullable
    private Object category;

    public CategorizableAdapterItem(@Nullable Object category) {
        this.category = category;
    }

    @Nullable
    public Object getCategory() {
        return category;
    }

    /**
     * Both flags start false. An item alone in its category can end up with both set.
     */
    private boolean firstInCategory;
    private boolean lastInCategory;

    public boolean isFirstInCategory() {
        return firstInCategory;
    }

    public boolean isLastInCategory() {
        return lastInCategory;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public CategorizableAdapterItem setFirstInCategory(boolean firstInCategory) {
        this.firstInCategory = firstInCategory;
        return this;
    }

    public CategorizableAdapterItem setLastInCategory(boolean lastInCategory) {
        this.lastInCategory = lastInCategory;
        return this;
    }

}
