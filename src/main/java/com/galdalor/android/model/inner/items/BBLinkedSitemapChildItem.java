/*
 * Wraps one BBSiteMapItemChild together with its place in the sitemap: the parent child entry, the
 * sibling entries, the owning BBSiteMapItem, and root and root-ancestor flags. Construction fills
 * only the wrapped child, a copy of its itemRef, isRoot as false and an empty sibling list. The
 * parent and site map item stay null, and isRootAncestor stays false, until their setters run.
 */
package com.galdalor.android.model.inner.items;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@DoNotObfuscate
public class BBLinkedSitemapChildItem {

    private boolean isRoot;
    private boolean isRootAncestor;
    private String itemRef;

    private BBSiteMapItemChild parentSitemapItem;
    private List<BBSiteMapItemChild> siblingSitemapItem;

    private BBSiteMapItem siteMapItem;
    private BBSiteMapItemChild siteMapItemChild;

    /**
     * The child must not be null, because its itemRef is read here.
     */
    public BBLinkedSitemapChildItem(BBSiteMapItemChild siteMapItemChild) {
        this.siteMapItemChild = siteMapItemChild;
        // itemRef is copied once, so a later setSiteMapItemChild leaves it unchanged until
        // setItemRef is called.
        this.itemRef = siteMapItemChild.getItemRef();
        this.isRoot = false;
        this.siblingSitemapItem = new ArrayList<>();
    }

    public String getItemRef() {
        return itemRef;
    }

    public BBSiteMapItemChild getParentSitemapItem() {
        return parentSitemapItem;
    }

    /**
     * Returns the list itself, so callers can add siblings in place.
     */
    public List<BBSiteMapItemChild> getSiblingSitemapItem() {
        return siblingSitemapItem;
    }

    public BBSiteMapItem getSiteMapItem() {
        return siteMapItem;
    }

    public BBSiteMapItemChild getSiteMapItemChild() {
        return siteMapItemChild;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isRootAncestor() {
        return isRootAncestor;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
    }

    public void setParentSitemapItem(BBSiteMapItemChild parentSitemapItem) {
        this.parentSitemapItem = parentSitemapItem;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setRootAncestor(boolean rootAncestor) {
        isRootAncestor = rootAncestor;
    }

    public void setSiblingSitemapItem(List<BBSiteMapItemChild> siblingSitemapItem) {
        this.siblingSitemapItem = siblingSitemapItem;
    }

    public void setSiteMapItem(BBSiteMapItem siteMapItem) {
        this.siteMapItem = siteMapItem;
    }

    public void setSiteMapItemChild(BBSiteMapItemChild siteMapItemChild) {
        this.siteMapItemChild = siteMapItemChild;
    }
}
