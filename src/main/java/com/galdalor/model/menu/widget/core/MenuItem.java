package com.galdalor.model.menu.widget.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The MenuItem class represents a single item in an application's menu. This object includes the item's title
 * and its associated navigation event names.
 */
public final class MenuItem {
    private final String title;
    private final List<String> navigationEventNames;
    private final Drawable icon;
    private final String section;

    /**
     * The constructor for this class.
     *
     * @param title                  The item name.
     * @param navigationEventNames   The navigation event names used for opening a page from the menu.
     * @param icon                   The drawable to set as an item icon.
     * @param section                The section the page belongs to.
     */
    public MenuItem(String title, List<String> navigationEventNames, Drawable icon, String section) {

        // Nothing is validated or copied; the list is kept as passed, and MenuWidget passes a
        // mutable LinkedList.
        this.title = title;
        this.navigationEventNames = navigationEventNames;
        this.icon = icon;
        this.section = section;
    }

    public Drawable getIcon() {
        return icon;
    }

    public List<String> getNavigationEventNames() {
        return navigationEventNames;
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public String toString() {
        // One value per line; a missing icon or section prints as "null".
        return title + "\n" + navigationEventNames + "\n" + icon + "\n" + section;
    }
}
