/*
 * Sitemap entry with a name, an ItemType, a BBNavPattern and an ordered list of BBSiteMapItemChild
 * entries, all held in plain mutable fields.
 */
package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.ItemType;

import java.util.ArrayList;
import java.util.List;

@DoNotObfuscate
public class BBSiteMapItem {

    /**
     * Starts as an empty list, which keeps getChildren non-null unless setChildren is given null.
     * The list itself is returned, so adding to it changes this item.
     */
    private List<BBSiteMapItemChild> children = new ArrayList<>();
    private ItemType itemType;
    private String name;
    private BBNavPattern navPattern;

    @NonNull
    public List<BBSiteMapItemChild> getChildren() {
        return children;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public BBNavPattern getNavPattern() {
        return navPattern;
    }

    public void setChildren(List<BBSiteMapItemChild> children) {
        this.children = children;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavPattern(BBNavPattern navPattern) {
        this.navPattern = navPattern;
    }
}
