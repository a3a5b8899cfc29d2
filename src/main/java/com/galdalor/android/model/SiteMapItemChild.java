/*
 * One entry of a sitemap section: its item type, the id of the item it refers to, its href and
 * title, and nested entries, any of which may be null.
 */
package com.galdalor.android.model;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.List;

@DoNotObfuscate
public interface SiteMapItemChild {

    @Nullable
    ItemType getItemType();

    @Nullable
    String getItemRef();

    @Nullable
    String getHref();

    @Nullable
    String getTitle();

    @Nullable
    List<SiteMapItemChild> getChildren();

}
