package com.galdalor.androidretailoriginationcomponent.entities;

/**
 * If your list-items require different list-cell layouts then implement this.
 * Return the same value for list-items that can share the same cell layout.
 */
public interface ViewType {

    /**
     * View type of the list-item.
     *
     * @return viewType of the list-item.
     */
    public int getViewType();
}
