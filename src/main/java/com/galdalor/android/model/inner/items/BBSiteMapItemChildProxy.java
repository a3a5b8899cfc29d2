package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.SiteMapItemChild;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class around {@link BBSiteMapItemChild} exposing the deeper BBSiteMap properties as a {@link SiteMapItemChild}.
 */
@DoNotObfuscate
public class BBSiteMapItemChildProxy implements SiteMapItemChild {

    /**
     * Use saved sitemap child item ref attribute.
     */
    @Nullable
    private String itemRef;

    /**
     * Use saved sitemap child item title attribute.
     */
    @Nullable
    private String title;

    /**
     * Use saved sitemap child item href attribute.
     */
    @Nullable
    private String href;

    /**
     * Use saved sitemap child type attribute.
     */
    @Nullable
    private ItemType itemType;

    /**
     * Saved sitemap child array.
     */
    @Nullable
    private List<SiteMapItemChild> children;

    /**
     * Parse the sitemap attributes.
     *
     * @param child the sitemap item
     */
    public BBSiteMapItemChildProxy(@NonNull BBSiteMapItemChild child) {
        // Values are read once here, and the proxy keeps no reference to the source child.
        this.itemRef = child.getItemRef();
        this.title = child.getTitle();
        this.href = child.getHref();
        this.itemType = child.getItemType();
        // Always a fresh list, so getChildren never returns null despite @Nullable. A leaf ends up
        // with an empty list.
        this.children = new ArrayList<>();
        // Wraps the whole subtree recursively. Every leaf, being null or empty, logs this warning
        // with its itemRef, so a tree logs one warning per leaf.
        if (child.getChildren() != null && !child.getChildren().isEmpty()) {
            for (BBSiteMapItemChild subChild : child.getChildren()) {
                children.add(new BBSiteMapItemChildProxy(subChild));
            }
        } else {
            BBLogger.warning("BBSiteMapItemChildProxy", "Following sitemap item contains empty or null children array : "
                    + this.itemRef);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public List<SiteMapItemChild> getChildren() {
        return children;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public String getHref() {
        return href;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public String getItemRef() {
        return itemRef;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public String getTitle() {
        return title;
    }
}
