package com.galdalor.android.model.inner.items;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.ItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Sitemap node with no setters. Any field, including children, may be null when the source leaves
 * it out.
 */
@DoNotObfuscate
public class BBSiteMapItemChild {

    private String href;
    private ItemType itemType;
    private String title;
    private String itemRef;
    private List<BBSiteMapItemChild> children;

    /**
     * Method to obtain the sitemap item children.
     *
     * @return the list of child sitemap items.
     */
    public List<BBSiteMapItemChild> getChildren() {
        return children;
    }

    /**
     * @return List of all child item ids.
     */
    public List<String> getChildrenId() {
        List<String> childrenId = new ArrayList<>();

        // The children list must be set, since it is iterated without a null check. Child order is
        // kept, and a child without an itemRef adds null.
        for (BBSiteMapItemChild child : getChildren()) {
            childrenId.add(child.getItemRef());
        }
        return childrenId;
    }

    /**
     * Method to obtain the sitemap item href.
     *
     * @return the item href.
     */
    public String getHref() {
        return href;
    }

    /**
     * Method to obtain the sitemap item itemRef.
     *
     * @return the item itemRef.
     */
    public String getItemRef() {
        return itemRef;
    }

    /**
     * Method to obtain the sitemap item type.
     *
     * @return the item type.
     */
    public ItemType getItemType() {
        return itemType;
    }

    /**
     * Method to obtain the sitemap item title.
     *
     * @return the item title.
     */
    public String getTitle() {
        return title;
    }
}
